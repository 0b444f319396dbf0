/*
 * Wraps a layout whose root is itself a single TextView, so the holder's only field, text1, is the
 * same object as its root. inflate loads the layout and defers to bind. bind performs no child
 * lookup and therefore has no missing-view error path.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

public final class LayoutMergeSummaryLineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LayoutMergeSummaryLineBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMergeSummaryLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMergeSummaryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_merge_summary_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMergeSummaryLineBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a NullPointerException labelled rootView
    // before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root cast to TextView; a root of any other type throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new LayoutMergeSummaryLineBinding((TextView) rootView, text1);
  }
}
