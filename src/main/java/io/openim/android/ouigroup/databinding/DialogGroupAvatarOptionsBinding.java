/*
 * View binding for R.layout.dialog_group_avatar_options. bind finds four option views under a
 * given root and, if every one exists, wraps them with the root LinearLayout in a holder of final
 * fields. The inflate overloads inflate the layout and go through bind, so a layout missing any of
 * the IDs fails when the binding is created, not when a view is first used.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouigroup.R;

public final class DialogGroupAvatarOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionCancel;

  @NonNull
  public final LinearLayout optionChooseAlbum;

  @NonNull
  public final LinearLayout optionSaveImage;

  @NonNull
  public final LinearLayout optionTakePhoto;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DialogGroupAvatarOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionCancel, @NonNull LinearLayout optionChooseAlbum,
      @NonNull LinearLayout optionSaveImage, @NonNull LinearLayout optionTakePhoto) {
    this.rootView = rootView;
    this.optionCancel = optionCancel;
    this.optionChooseAlbum = optionChooseAlbum;
    this.optionSaveImage = optionSaveImage;
    this.optionTakePhoto = optionTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupAvatarOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupAvatarOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added to the parent by hand, so bind gets
    // the layout's own root and not the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.dialog_group_avatar_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupAvatarOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup break out at the first missing view, while id still holds
    // that view's ID for the error message.
    missingId: {
      id = R.id.optionCancel;
      TextView optionCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionCancel == null) {
        break missingId;
      }

      id = R.id.optionChooseAlbum;
      LinearLayout optionChooseAlbum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionChooseAlbum == null) {
        break missingId;
      }

      id = R.id.optionSaveImage;
      LinearLayout optionSaveImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionSaveImage == null) {
        break missingId;
      }

      id = R.id.optionTakePhoto;
      LinearLayout optionTakePhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionTakePhoto == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new DialogGroupAvatarOptionsBinding((LinearLayout) rootView, optionCancel,
          optionChooseAlbum, optionSaveImage, optionTakePhoto);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
