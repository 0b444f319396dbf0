/*
 * Wraps the label section header row: a LinearLayout root with a right-arrow image, a chevron
 * image and a title text. bind looks up arrow_right, then chevron, then section_title; the
 * labelSectionHeaderRoot field is the root itself, so it and getRoot return the same object.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouicontact.R;

public final class ItemContactLabelSectionHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout labelSectionHeaderRoot;

  @NonNull
  public final TextView sectionTitle;

  private ItemContactLabelSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowRight, @NonNull ImageView chevron,
      @NonNull LinearLayout labelSectionHeaderRoot, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.chevron = chevron;
    this.labelSectionHeaderRoot = labelSectionHeaderRoot;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactLabelSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached header with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactLabelSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_contact_label_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactLabelSectionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one throws with its resource name.
    int id;
    // Lookup order decides the error: if both arrow_right and chevron are missing, id still holds
    // arrow_right at the break, so only that name is reported.
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // Taken straight from the root rather than searched, so it cannot fail and leaves id at the
      // chevron's value.
      LinearLayout labelSectionHeaderRoot = (LinearLayout) rootView;

      // Shares the section_title ID with the group section header, so both bindings fill the same
      // field name from their own layouts.
      id = R.id.section_title;
      TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed and the root casts to LinearLayout.
      return new ItemContactLabelSectionHeaderBinding((LinearLayout) rootView, arrowRight, chevron,
          labelSectionHeaderRoot, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
