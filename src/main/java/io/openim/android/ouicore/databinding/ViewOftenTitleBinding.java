/*
 * View binding for a title row whose LinearLayout root holds an included back button, a title
 * TextView and a right-hand TextView button. bind finds each child by id in order. The back view
 * is wrapped in its own ViewBackBinding rather than stored as a raw view. If any id is missing,
 * bind throws a NullPointerException with that id's resource name.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

import androidx.viewbinding.ViewBindings;

public final class ViewOftenTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRightButton;

  private ViewOftenTitleBinding(@NonNull LinearLayout rootView, @NonNull ViewBackBinding back,
      @NonNull TextView title, @NonNull TextView titleRightButton) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.titleRightButton = titleRightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOftenTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOftenTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView keeps the returned view the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_often_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOftenTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // Fetched as a plain View, because ViewBackBinding.bind does the ImageView cast itself.
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      // This runs before the title lookups, so a back view that is not an ImageView throws
      // ClassCastException even when later ids are also missing.
      ViewBackBinding binding_back = ViewBackBinding.bind(back);

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleRightButton;
      TextView titleRightButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleRightButton == null) {
        break missingId;
      }

      return new ViewOftenTitleBinding((LinearLayout) rootView, binding_back, title,
          titleRightButton);
    }
    // Reached only through a break, with id still holding the lookup that failed, for example the
    // title id when back was found but title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
