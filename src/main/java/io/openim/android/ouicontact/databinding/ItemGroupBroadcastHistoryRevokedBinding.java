/*
 * Gives typed access to a FrameLayout row and its one TextView, revokedText, from the
 * item_group_broadcast_history_revoked layout. The inflate overloads create the view tree and
 * always hand it to bind, which finds the child by ID; bind can also wrap a view that was inflated
 * elsewhere.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouicontact.R;

public final class ItemGroupBroadcastHistoryRevokedBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView revokedText;

  private ItemGroupBroadcastHistoryRevokedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView revokedText) {
    this.rootView = rootView;
    this.revokedText = revokedText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBroadcastHistoryRevokedBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below rootView, so an ID set on the root itself would not
    // match.
    int id = R.id.revokedText;
    TextView revokedText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (revokedText == null) {
      // Failing here keeps revokedText non-null for every caller; getResourceName turns the int ID
      // into a readable name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ItemGroupBroadcastHistoryRevokedBinding((FrameLayout) rootView, revokedText);
  }

  @NonNull
  public static ItemGroupBroadcastHistoryRevokedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBroadcastHistoryRevokedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not parent; parent is still
    // passed so the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.item_group_broadcast_history_revoked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
