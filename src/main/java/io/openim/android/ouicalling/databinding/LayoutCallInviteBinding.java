/*
 * Wraps the root FrameLayout of layout_call_invite and exposes no child views, so getRoot is its
 * only accessor. An instance comes from inflate, which inflates the layout and then calls bind, or
 * from bind applied to an existing view.
 */
package io.openim.android.ouicalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicalling.R;

public final class LayoutCallInviteBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutCallInviteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_call_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallInviteBinding bind(@NonNull View rootView) {
    // The runtime check is needed because the non-null annotation is not enforced; it throws
    // NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new LayoutCallInviteBinding((FrameLayout) rootView);
  }
}
