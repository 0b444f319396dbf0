/*
 * Binds the left-hand merged-message card layout, keeping typed references to six views under a
 * FrameLayout root. Both inflate overloads inflate the layout and hand it to bind, the only place
 * an instance is created. bind checks each child in turn and constructs the binding only after all
 * are found. If one is absent, it throws NullPointerException with that child's resource name, so
 * callers can rely on every field being non-null.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.AvatarImage;

/**
 * Final fields set once by the private constructor; no other state is kept.
 */
public final class LayoutMsgMergeLeftBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView groupMsgReadCountBadge;

  @NonNull
  public final LinearLayout mergeCard;

  @NonNull
  public final LinearLayout mergeSummaryLinesContainer;

  @NonNull
  public final TextView mergeTitle;

  @NonNull
  public final TextView nickName;

  /**
   * Called only from bind with six located child views, which it stores as given.
   */
  private LayoutMsgMergeLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull TextView groupMsgReadCountBadge, @NonNull LinearLayout mergeCard,
      @NonNull LinearLayout mergeSummaryLinesContainer, @NonNull TextView mergeTitle,
      @NonNull TextView nickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.groupMsgReadCountBadge = groupMsgReadCountBadge;
    this.mergeCard = mergeCard;
    this.mergeSummaryLinesContainer = mergeSummaryLinesContainer;
    this.mergeTitle = mergeTitle;
    this.nickName = nickName;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgMergeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgMergeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is always the layout's own root whether or
    // not a parent is given.
    View root = inflater.inflate(R.layout.layout_msg_merge_left, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgMergeLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Labeled block: for example, if avatar, groupMsgReadCountBadge and mergeCard are found but
    // mergeSummaryLinesContainer is not, the break leaves id at R.id.mergeSummaryLinesContainer.
    // The message then names that entry.
    missingId: {
      id = R.id.avatar;
      // The cast assumes the layout declares this ID as an AvatarImage; a different type throws
      // ClassCastException.
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.groupMsgReadCountBadge;
      TextView groupMsgReadCountBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupMsgReadCountBadge == null) {
        break missingId;
      }

      id = R.id.mergeCard;
      LinearLayout mergeCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mergeCard == null) {
        break missingId;
      }

      id = R.id.mergeSummaryLinesContainer;
      LinearLayout mergeSummaryLinesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mergeSummaryLinesContainer == null) {
        break missingId;
      }

      id = R.id.mergeTitle;
      TextView mergeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mergeTitle == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a FrameLayout.
      return new LayoutMsgMergeLeftBinding((FrameLayout) rootView, avatar, groupMsgReadCountBadge,
          mergeCard, mergeSummaryLinesContainer, mergeTitle, nickName);
    }
    // getResourceName gives the package:type/entry name of the failed ID, or throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
