// Stand-in for CameraLibrary's JCameraView (library not served): an empty black camera area.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JCameraView extends FrameLayout {
  public JCameraView(Context context) {
    this(context, null);
  }

  public JCameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.BLACK);
  }
}
