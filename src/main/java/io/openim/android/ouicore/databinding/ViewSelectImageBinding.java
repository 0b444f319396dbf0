/*
 * View binding for a selectable image cell: a RelativeLayout root holding an ImageView and a
 * CheckBox. bind looks the image up first and then the check box. When both are found it returns
 * the binding. A missing view ends the lookup at once with a NullPointerException naming that
 * view's id, so the image is reported when both are missing.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSelectImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CheckBox select;

  private ViewSelectImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull CheckBox select) {
    this.rootView = rootView;
    this.img = img;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached and the view is added by hand afterwards, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      // The cast runs on the lookup result, so a view of another type with this id throws
      // ClassCastException rather than being treated as missing.
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.select;
      // Looked up only after img was found; if img is missing, this lookup never runs.
      CheckBox select = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The root cast happens last, after both children are confirmed present.
      return new ViewSelectImageBinding((RelativeLayout) rootView, img, select);
    }
    // id still holds whichever lookup failed last, so the message names the select view only when
    // img was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
