// Stand-in for Android-PickerView's WheelView (library not served): keeps the colours it is given, draws nothing itself.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
  private int dividerColor;
  private int textColorCenter;
  private int textColorOut;
  private final List<Object> items = new ArrayList<>();
  private int currentItem;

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

  public void setTextColorOut(int textColorOut) {
    this.textColorOut = textColorOut;
    invalidate();
  }
}
