/*
 * Wraps the group section header row: a LinearLayout root with a chevron image and a title text.
 * bind finds the chevron, then the title, and the root itself is exposed twice, through getRoot
 * and through the sectionHeaderRoot field, which hold the same object.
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

public final class ItemContactGroupSectionHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout sectionHeaderRoot;

  @NonNull
  public final TextView sectionTitle;

  private ItemContactGroupSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chevron, @NonNull LinearLayout sectionHeaderRoot,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.sectionHeaderRoot = sectionHeaderRoot;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactGroupSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached header with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactGroupSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching happens below, and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_contact_group_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactGroupSectionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one throws with its resource name.
    int id;
    // A failed lookup leaves id at that view's ID, so if the chevron is missing the message names
    // chevron and the title is never searched.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // No lookup here: this field is the root view itself, so it cannot be missing and id keeps
      // the chevron's value until the next step.
      LinearLayout sectionHeaderRoot = (LinearLayout) rootView;

      // The resource ID is section_title, while the field is named sectionTitle.
      id = R.id.section_title;
      TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Only reached once both lookups succeed; the root is cast twice, once for rootView and once
      // already for sectionHeaderRoot.
      return new ItemContactGroupSectionHeaderBinding((LinearLayout) rootView, chevron,
          sectionHeaderRoot, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
