/*
 * Binds the item_group_show layout, a LinearLayout root holding an AvatarImage and two TextViews
 * for title and description, to typed fields. inflate creates the tree and passes its root to
 * bind. bind resolves avatar, description and title in that order and throws a
 * NullPointerException naming the first one absent.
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
import io.openim.android.ouicore.widget.AvatarImage;

public final class ItemGroupShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private ItemGroupShowBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root. With attachToParent true, the root is added
    // to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_group_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id most recently searched, so when a lookup returns null and breaks out,
    // the message names that view. For example, if description is missing, title is never
    // searched.
    missingId: {
      id = R.id.avatar;
      // A view with this id that is not an AvatarImage fails the cast with ClassCastException
      // rather than the null check.
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ItemGroupShowBinding((LinearLayout) rootView, avatar, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
