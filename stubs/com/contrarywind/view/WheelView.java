// Stand-in for Android-PickerView's WheelView (library not served): keeps the colours it is given, draws nothing itself.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
  private int dividerColor;
  private int textColorCenter;
  private int textColorOut;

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

  public void setTextColorOut(int textColorOut) {
    this.textColorOut = textColorOut;
    invalidate();
  }
}
