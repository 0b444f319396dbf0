/*
 * Keeps the Discover tab's views in final fields so callers can reach them without looking each
 * one up. The constructor only stores the five views it is given, and getRoot hands back the outer
 * LinearLayout as the single entry point to the whole tree.
 */
package com.lorvovo.chat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for R.layout.fragment_discover (Discover tab): the moments and scan rows, the QR card and the moments notice badge.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This badge is typed as a plain View, so only View methods such as visibility are available on
   * it without a cast.
   */
  @NonNull
  public final View momentsNoticeBadge;

  @NonNull
  public final LinearLayout qrCard;

  @NonNull
  public final LinearLayout rowMoments;

  @NonNull
  public final LinearLayout rowScan;

  public FragmentDiscoverBinding(@NonNull LinearLayout rootView, @NonNull View momentsNoticeBadge, @NonNull LinearLayout qrCard, @NonNull LinearLayout rowMoments, @NonNull LinearLayout rowScan) {
    this.rootView = rootView;
    this.momentsNoticeBadge = momentsNoticeBadge;
    this.qrCard = qrCard;
    this.rowMoments = rowMoments;
    this.rowScan = rowScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
