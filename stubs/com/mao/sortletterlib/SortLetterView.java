// Stand-in for sortletterlib's SortLetterView (library not served): a vertical index bar of letters that reports the touched letter.
package com.mao.sortletterlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SortLetterView extends View {
  /** Listener as the app's lambdas and method references call it: letter, then its index. */
  public interface OnLetterChangedListener {
    void onLetterChanged(String letter, int position);
  }

  /** Listener under the name the app's merged callback classes implement: index, then letter. */
  public interface a_2 extends OnLetterChangedListener {
    void g(int position, String letter);

    @Override
    default void onLetterChanged(String letter, int position) {
      g(position, letter);
    }
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private String letters = "";
  private OnLetterChangedListener listener;
  private int current = -1;

  public SortLetterView(Context context) {
    this(context, null);
  }

  public SortLetterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.GRAY);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
  }

  public void setLetters(String letters) {
    this.letters = letters == null ? "" : letters;
    current = -1;
    invalidate();
  }

  public void setOnLetterChangedListener(OnLetterChangedListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int n = letters.length();
    if (n == 0) {
      return;
    }
    float cell = (float) getHeight() / n;
    for (int i = 0; i < n; i++) {
      canvas.drawText(String.valueOf(letters.charAt(i)), getWidth() / 2f, cell * i + cell * 0.75f, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int n = letters.length();
    if (n == 0 || getHeight() == 0) {
      return super.onTouchEvent(event);
    }
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      current = -1;
      return true;
    }
    int index = Math.max(0, Math.min(n - 1, (int) (event.getY() / getHeight() * n)));
    if (index != current) {
      current = index;
      if (listener != null) {
        listener.onLetterChanged(String.valueOf(letters.charAt(index)), index);
      }
    }
    return true;
  }
}
