/*
 * Binds a layout_merge_summary_line view whose root is itself the only TextView, so text1 and
 * getRoot() return the same object. inflate builds and optionally attaches the view, then hands it
 * to bind.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouiconversation.R;

public final class LayoutMergeSummaryLineBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LayoutMergeSummaryLineBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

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
    // Setting attachToParent to true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_merge_summary_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMergeSummaryLineBinding bind(@NonNull View rootView) {
    // With no child lookup, this is the only check that can fail on a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID search happens: a root that is not a TextView fails with a ClassCastException.
    TextView text1 = (TextView) rootView;

    return new LayoutMergeSummaryLineBinding((TextView) rootView, text1);
  }
}
