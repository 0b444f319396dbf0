/*
 * Binds the long-press menu layout, whose root is a LinearLayout, and keeps references to three
 * menu rows and two divider views. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up the five children in order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;

/**
 * Built only by bind, so all five child fields are non-null once an instance exists.
 */
public final class LayoutMsgLongpressMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind checks only that a view with this ID exists.
   */
  @NonNull
  public final View dividerAboveDeleteMessage;

  @NonNull
  public final View dividerAboveSendMessage;

  @NonNull
  public final LinearLayout menuDeleteMessage;

  @NonNull
  public final LinearLayout menuSendMessage;

  @NonNull
  public final LinearLayout menuViewProfile;

  /**
   * Invoked only by bind after all five lookups succeed.
   */
  private LayoutMsgLongpressMenuBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerAboveDeleteMessage, @NonNull View dividerAboveSendMessage,
      @NonNull LinearLayout menuDeleteMessage, @NonNull LinearLayout menuSendMessage,
      @NonNull LinearLayout menuViewProfile) {
    this.rootView = rootView;
    this.dividerAboveDeleteMessage = dividerAboveDeleteMessage;
    this.dividerAboveSendMessage = dividerAboveSendMessage;
    this.menuDeleteMessage = menuDeleteMessage;
    this.menuSendMessage = menuSendMessage;
    this.menuViewProfile = menuViewProfile;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgLongpressMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgLongpressMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but false defers attaching to the next step,
    // so bind always sees the layout's root.
    View root = inflater.inflate(R.layout.layout_msg_longpress_menu, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgLongpressMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Labeled block: a failed lookup breaks here with id holding the ID that was not found.
    // Finishing all five lookups reaches the return instead.
    missingId: {
      id = R.id.divider_above_delete_message;
      // Searches only the descendants of rootView and returns null when none has this ID.
      View dividerAboveDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveDeleteMessage == null) {
        break missingId;
      }

      id = R.id.divider_above_send_message;
      View dividerAboveSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveSendMessage == null) {
        break missingId;
      }

      id = R.id.menu_delete_message;
      LinearLayout menuDeleteMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuDeleteMessage == null) {
        break missingId;
      }

      id = R.id.menu_send_message;
      LinearLayout menuSendMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuSendMessage == null) {
        break missingId;
      }

      id = R.id.menu_view_profile;
      LinearLayout menuViewProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuViewProfile == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutMsgLongpressMenuBinding((LinearLayout) rootView, dividerAboveDeleteMessage,
          dividerAboveSendMessage, menuDeleteMessage, menuSendMessage, menuViewProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
