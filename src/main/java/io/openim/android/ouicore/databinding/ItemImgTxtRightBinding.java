/*
 * Binds the item_img_txt_right layout to typed fields: an AvatarImage img and two TextViews, right
 * and txt, under a LinearLayout root. inflate creates the tree and hands its root to bind. bind
 * resolves img, right and txt in order and throws a NullPointerException naming the first id that
 * is absent.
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

public final class ItemImgTxtRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage img;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView txt;

  private ItemImgTxtRightBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage img,
      @NonNull TextView right, @NonNull TextView txt) {
    this.rootView = rootView;
    this.img = img;
    this.right = right;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgTxtRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgTxtRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the layout root. The root is added to parent
    // only afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_img_txt_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgTxtRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id just searched, so after a break it identifies the missing view. For
    // example, with right absent, txt is never looked up.
    missingId: {
      id = R.id.img;
      AvatarImage img = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root cast requires a LinearLayout top
      // element.
      return new ItemImgTxtRightBinding((LinearLayout) rootView, img, right, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
