/*
 * Binds the forward-type menu layout, rooted in a LinearLayout, to its three text entries for
 * cancel, merge and one-by-one forwarding. Inflating and binding an existing view both end in
 * bind, which resolves every entry once and throws with the first id it cannot find.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;

public final class LayoutForwardTypeMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forwardCancel;

  @NonNull
  public final TextView forwardMerge;

  @NonNull
  public final TextView forwardOneByOne;

  private LayoutForwardTypeMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forwardCancel, @NonNull TextView forwardMerge,
      @NonNull TextView forwardOneByOne) {
    this.rootView = rootView;
    this.forwardCancel = forwardCancel;
    this.forwardMerge = forwardMerge;
    this.forwardOneByOne = forwardOneByOne;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForwardTypeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForwardTypeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that adding to the parent happens in the next step only when
    // asked; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_forward_type_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForwardTypeMenuBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order cancel, merge, one-by-one, so when several entries are absent
    // the message names the earliest of them.
    missingId: {
      id = R.id.forward_cancel;
      TextView forwardCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forwardCancel == null) {
        break missingId;
      }

      id = R.id.forward_merge;
      TextView forwardMerge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forwardMerge == null) {
        break missingId;
      }

      id = R.id.forward_one_by_one;
      TextView forwardOneByOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forwardOneByOne == null) {
        break missingId;
      }

      return new LayoutForwardTypeMenuBinding((LinearLayout) rootView, forwardCancel, forwardMerge,
          forwardOneByOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
