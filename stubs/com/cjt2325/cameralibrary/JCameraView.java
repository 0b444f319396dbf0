// Stand-in for CameraLibrary's JCameraView (library not served): an empty black camera area; a tap "takes" a plain picture.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
  public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
  public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
  public static final int BUTTON_STATE_BOTH = 0x103;

  private JCameraListener cameraListener;
  private ClickListener leftClickListener;
  private int features = BUTTON_STATE_BOTH;

  public JCameraView(Context context) {
    this(context, null);
  }

  public JCameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.BLACK);
    // No camera device here: a tap hands over a plain grey picture of the view's size.
    setOnClickListener(v -> {
      if (cameraListener != null && features != BUTTON_STATE_ONLY_RECORDER) {
        Bitmap picture = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        cameraListener.captureSuccess(picture);
      }
    });
  }

  public void setFeatures(int state) {
    features = state;
  }

  /**
   * Ignores the path and never records, so recordSuccess is never called; the library saves
   * recorded video there.
   */
  public void setSaveVideoPath(String path) {
  }

  public void setJCameraLisenter(JCameraListener listener) {
    cameraListener = listener;
  }

  /** The "back" button of the camera bar. */
  public void setLeftClickListener(ClickListener listener) {
    // Nothing here ever calls this listener, while the library's back button does.
    leftClickListener = listener;
  }

  public void onResume() {
  }

  public void onPause() {
  }
}
