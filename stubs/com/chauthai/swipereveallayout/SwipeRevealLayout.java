// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served): a row whose front child slides to show the child behind it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Has no touch handling, so a row moves only through open and close, and the animation flag is
 * ignored; the library's layout follows swipes and animates when asked.
 */
public class SwipeRevealLayout extends FrameLayout {
  public static final int STATE_CLOSE = 0;
  public static final int STATE_OPEN = 2;

  public interface DragStateChangeListener {
    void onDragStateChanged(int state);
  }

  private DragStateChangeListener dragStateChangeListener;
  private boolean lockDrag;
  private boolean opened;

  public SwipeRevealLayout(Context context) {
    super(context);
  }

  public SwipeRevealLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDragStateChangeListener(DragStateChangeListener listener) {
    this.dragStateChangeListener = listener;
  }

  public void setLockDrag(boolean lock) {
    this.lockDrag = lock;
  }

  public boolean isDragLocked() {
    return lockDrag;
  }

  public boolean isOpened() {
    return opened;
  }

  /** Slides the front (last) child aside by the width of the child behind it. */
  public void open(boolean animation) {
    setOpened(true);
  }

  public void close(boolean animation) {
    setOpened(false);
  }

  private void setOpened(boolean open) {
    opened = open;
    if (getChildCount() >= 2) {
      View front = getChildAt(getChildCount() - 1);
      View behind = getChildAt(0);
      front.setTranslationX(open ? -behind.getWidth() : 0);
    }
    if (dragStateChangeListener != null) {
      dragStateChangeListener.onDragStateChanged(open ? STATE_OPEN : STATE_CLOSE);
    }
  }
}
