/*
 * Wraps a one-item row layout: a LinearLayout root holding the TextView with ID
 * label_new_group_text. inflate builds the tree and calls bind, which finds that text view and
 * stores it with the root in final fields.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouicontact.R;

public final class ItemContactLabelNewGroupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelNewGroupText;

  private ItemContactLabelNewGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelNewGroupText) {
    this.rootView = rootView;
    this.labelNewGroupText = labelNewGroupText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactLabelNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactLabelNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_contact_label_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactLabelNewGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one throws with its resource name.
    int id;
    missingId: {
      // This is the single required child, so any failure here names label_new_group_text in the
      // message.
      id = R.id.label_new_group_text;
      TextView labelNewGroupText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNewGroupText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemContactLabelNewGroupBinding((LinearLayout) rootView, labelNewGroupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
