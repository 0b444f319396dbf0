// Stand-in for the WaterMarkView library view (not served): a transparent overlay that draws nothing.
package me.aurelion.x.ui.view.watermark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaterMarkView extends View {
  public WaterMarkView(Context context) {
    this(context, null);
  }

  public WaterMarkView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
