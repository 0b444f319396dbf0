// Stand-in for Android-PickerView's WheelView (library not served): draws the current option with its neighbours in the
// colours it is given; a vertical drag moves it to another option.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
  /**
   * Until set, these three colours are 0, which is fully transparent, so that text and the
   * dividers do not show; the library's wheel starts with default colours from its attributes.
   */
  private int dividerColor;
  private int textColorCenter;
  private int textColorOut;
  private final List<Object> items = new ArrayList<>();
  private int currentItem;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float downY;
  private int downItem;

  public WheelView(Context context) {
    this(context, null);
  }

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDividerColor(int dividerColor) {
    this.dividerColor = dividerColor;
    invalidate();
  }

  public void setTextColorCenter(int textColorCenter) {
    this.textColorCenter = textColorCenter;
    invalidate();
  }

  /** The options shown (the library takes them through a WheelAdapter). */
  public void setItems(List<Object> values) {
    items.clear();
    items.addAll(values);
    invalidate();
  }

  public void setCurrentItem(int currentItem) {
    this.currentItem = currentItem;
    invalidate();
  }

  public int getCurrentItem() {
    return currentItem;
  }

  /** Draws the current option in the middle, its neighbours above and below, with a divider pair. */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float rowHeight = getHeight() / 5f;
    float middle = getHeight() / 2f;
    paint.setTextSize(rowHeight * 0.45f);
    paint.setTextAlign(Paint.Align.CENTER);
    for (int offset = -2; offset <= 2; offset++) {
      int index = currentItem + offset;
      if (index < 0 || index >= items.size()) {
        continue;
      }
      paint.setColor(offset == 0 ? textColorCenter : textColorOut);
      canvas.drawText(String.valueOf(items.get(index)), getWidth() / 2f, middle + offset * rowHeight + rowHeight * 0.15f, paint);
    }
    paint.setColor(dividerColor);
    canvas.drawLine(0, middle - rowHeight / 2, getWidth(), middle - rowHeight / 2, paint);
    canvas.drawLine(0, middle + rowHeight / 2, getWidth(), middle + rowHeight / 2, paint);
  }

  /** Dragging up by one row (a fifth of the height, as drawn) moves to the next option, down to the previous one. */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = event.getY();
      downItem = currentItem;
      return true;
    }
    // A drag jumps straight to the nearest option with no fling or scroll animation and tells no
    // selection listener, while the library's wheel scrolls smoothly and notifies its
    // OnItemSelectedListener.
    float rowHeight = getHeight() / 5f;
    if (rowHeight > 0 && !items.isEmpty()) {
      int moved = Math.round((downY - event.getY()) / rowHeight);
      setCurrentItem(Math.max(0, Math.min(items.size() - 1, downItem + moved)));
    }
    return true;
  }

  public void setTextColorOut(int textColorOut) {
    this.textColorOut = textColorOut;
    invalidate();
  }
}
