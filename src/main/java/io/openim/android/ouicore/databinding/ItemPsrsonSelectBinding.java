/*
 * Binds the item_psrson_select layout to typed view references: an InterceptLinearLayout root
 * holding an avatar, identity, menu and nickName labels, an inner item row and a select CheckBox.
 * Both inflate overloads end in bind, the one place the views are looked up, so an instance exists
 * only after all six children were found. Callers either inflate a fresh tree or hand an already
 * inflated root to bind, then read the public final fields and place the row through getRoot.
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

public final class ItemPsrsonSelectBinding implements ViewBinding {
  @NonNull
  private final InterceptLinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView identity;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView menu;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final CheckBox select;

  private ItemPsrsonSelectBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull AvatarImage avatar, @NonNull TextView identity, @NonNull LinearLayout item,
      @NonNull TextView menu, @NonNull TextView nickName, @NonNull CheckBox select) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.identity = identity;
    this.item = item;
    this.menu = menu;
    this.nickName = nickName;
    this.select = select;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsrsonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsrsonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout root itself;
    // with true, LayoutInflater would return the parent instead. The parent is still passed so its
    // layout params apply to the root.
    View root = inflater.inflate(R.layout.item_psrson_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsrsonSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // Views are looked up in a fixed order, avatar first and select last, and the first one not
    // found ends the search with id still holding that view's id.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = ViewBindings.findChildViewById(rootView, id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.menu;
      TextView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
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

      // The cast requires the root to be an InterceptLinearLayout; binding any other root type
      // throws ClassCastException.
      return new ItemPsrsonSelectBinding((InterceptLinearLayout) rootView, avatar, identity, item,
          menu, nickName, select);
    }
    // Example: avatar is found, identity is not, so id stays R.id.identity and getResourceName
    // yields a package:id/identity style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
