/*
 * Binds the layout_bottompop_v3 layout, a LinearLayout root with a cancel TextView and videoCall
 * and voiceCall rows, to typed references. Both inflate overloads route through bind, which looks
 * the three children up in that order and fails on the first one absent. Callers read the public
 * fields to attach handlers and use getRoot as the content view.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

public final class LayoutBottompopV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as LinearLayout, not TextView, so text can't be set on it without reaching into its
   * children.
   */
  @NonNull
  public final LinearLayout videoCall;

  @NonNull
  public final LinearLayout voiceCall;

  private LayoutBottompopV3Binding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout videoCall, @NonNull LinearLayout voiceCall) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.videoCall = videoCall;
    this.voiceCall = voiceCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottompopV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottompopV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than the parent, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_bottompop_v3, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottompopV3Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookup order is cancel, videoCall, voiceCall; if cancel is missing the two call rows are
    // never checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.videoCall;
      LinearLayout videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.voiceCall;
      LinearLayout voiceCall = ViewBindings.findChildViewById(rootView, id);
      if (voiceCall == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new LayoutBottompopV3Binding((LinearLayout) rootView, cancel, videoCall, voiceCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
