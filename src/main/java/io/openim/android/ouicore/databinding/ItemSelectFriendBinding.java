/*
 * Binds the item_select_friend layout to typed references: an InterceptLinearLayout root with an
 * avatar, an inner item row, a nickName label and a select CheckBox. Both inflate overloads end in
 * bind, so every instance holds all four children, found in a fixed order. Callers inflate or bind
 * once, then use the public fields to fill the row and getRoot to add it to a list or container.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouicore.widget.InterceptLinearLayout;

public final class ItemSelectFriendBinding implements ViewBinding {
  @NonNull
  private final InterceptLinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final CheckBox select;

  private ItemSelectFriendBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull AvatarImage avatar, @NonNull LinearLayout item, @NonNull TextView nickName,
      @NonNull CheckBox select) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.item = item;
    this.nickName = nickName;
    this.select = select;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    // Returns the concrete InterceptLinearLayout, so callers can use its own methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static ItemSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout root itself comes back; the parent is passed
    // only for its layout params.
    View root = inflater.inflate(R.layout.item_select_friend, parent, false);
    if (attachToParent) {
      // If attachToParent is true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFriendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // Example: avatar and item found, nickName missing, so the block breaks with id equal to
    // R.id.nickName and select is never looked up.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.select;
      CheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Requires the root to be an InterceptLinearLayout; another type throws ClassCastException.
      return new ItemSelectFriendBinding((InterceptLinearLayout) rootView, avatar, item, nickName,
          select);
    }
    // The numeric id becomes its resource name, so the exception text identifies the layout entry
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
