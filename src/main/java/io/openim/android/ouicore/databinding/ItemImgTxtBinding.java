/*
 * Binds the item_img_txt layout to typed fields: an AvatarImage img, a plain ImageView img2, and
 * the TextViews roleTag and txt, all under a LinearLayout root. inflate creates the tree and
 * passes its root to bind. bind resolves img, img2, roleTag and txt in that order and throws a
 * NullPointerException naming the first missing id.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.widget.AvatarImage;

public final class ItemImgTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AvatarImage, while img2 is a plain ImageView. bind casts each view to its own type, so
   * swapping their ids in the layout breaks binding with ClassCastException.
   */
  @NonNull
  public final AvatarImage img;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView roleTag;

  @NonNull
  public final TextView txt;

  private ItemImgTxtBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage img,
      @NonNull ImageView img2, @NonNull TextView roleTag, @NonNull TextView txt) {
    this.rootView = rootView;
    this.img = img;
    this.img2 = img2;
    this.roleTag = roleTag;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind. Attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_img_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgTxtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the id most recently searched. For example, if roleTag is missing, txt is never
    // searched and the message names roleTag.
    missingId: {
      id = R.id.img;
      AvatarImage img = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.roleTag;
      TextView roleTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roleTag == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ItemImgTxtBinding((LinearLayout) rootView, img, img2, roleTag, txt);
    }
    // Converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
