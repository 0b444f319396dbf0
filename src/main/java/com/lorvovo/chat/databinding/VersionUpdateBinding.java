/*
 * Holds the views of the version update sheet: the title and version line, a scrollable changelog,
 * and the close and upgrade buttons. It only stores the references passed to its constructor, and
 * getRoot returns the outer LinearLayout.
 */
package com.lorvovo.chat.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View holder for R.layout.dialog_version_update_bottom_sheet, the version update sheet.
 */
public final class VersionUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * btnUpgrade is a MaterialButton from the Material Components library, while btnClose is a plain
   * ImageButton.
   */
  @NonNull
  public final MaterialButton btnUpgrade;

  @NonNull
  public final TextView changelog;

  /**
   * Both the changelog text and its NestedScrollView are kept, so a caller can fill the text and
   * handle the scroll position separately.
   */
  @NonNull
  public final NestedScrollView changelogScroll;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionLine;

  public VersionUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull MaterialButton btnUpgrade, @NonNull TextView changelog, @NonNull NestedScrollView changelogScroll, @NonNull TextView title, @NonNull TextView versionLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpgrade = btnUpgrade;
    this.changelog = changelog;
    this.changelogScroll = changelogScroll;
    this.title = title;
    this.versionLine = versionLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
