/*
 * Binds the left-hand image message layout, keeping typed references to thirteen views found under
 * a FrameLayout root. Inflating through either inflate overload, or passing an existing root to
 * bind, leads to the same lookup sequence in bind. The constructor runs only once every view has
 * been found, so callers never see a null field. The first absent ID ends the sequence with a
 * NullPointerException whose message names that ID's resource.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouicore.widget.CirclePgBar;

/**
 * Created only through bind; the fields are final and hold whichever views the lookups returned.
 */
public final class LayoutMsgImgLeftBinding {
  /**
   * Private root, returned by getRoot; the other fields all refer to views beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final CirclePgBar circleBar;

  @NonNull
  public final ImageView content;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout contentGroup;

  @NonNull
  public final TextView durationLeft;

  @NonNull
  public final TextView groupMsgReadCountBadge;

  @NonNull
  public final TextView imageCaption;

  /**
   * Declared as a plain View, so any view type carrying this ID satisfies the binding.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView readVanishNum;

  @NonNull
  public final SendStateView sendState;

  /**
   * Reached only from bind with thirteen non-null child views, which it stores unchanged.
   */
  private LayoutMsgImgLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull CirclePgBar circleBar, @NonNull ImageView content,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout contentGroup,
      @NonNull TextView durationLeft, @NonNull TextView groupMsgReadCountBadge,
      @NonNull TextView imageCaption, @NonNull View mask, @NonNull TextView nickName,
      @NonNull ImageView playBtn, @NonNull TextView readVanishNum,
      @NonNull SendStateView sendState) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.circleBar = circleBar;
    this.content = content;
    this.contentFrame = contentFrame;
    this.contentGroup = contentGroup;
    this.durationLeft = durationLeft;
    this.groupMsgReadCountBadge = groupMsgReadCountBadge;
    this.imageCaption = imageCaption;
    this.mask = mask;
    this.nickName = nickName;
    this.playBtn = playBtn;
    this.readVanishNum = readVanishNum;
    this.sendState = sendState;
  }

  /**
   * Gives back the FrameLayout root that bind was given.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static LayoutMsgImgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgImgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so that bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.layout_msg_img_left, parent, false);
    // parent must not be null when this is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgImgLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Worked case: if avatar and circleBar are found but content is missing, id equals
    // R.id.content when the break fires, and the exception after the block names that entry.
    missingId: {
      id = R.id.avatar;
      // Each cast assumes the layout declares that ID with this view type. A different type there
      // throws ClassCastException rather than the missing-view exception.
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.circleBar;
      CirclePgBar circleBar = (CirclePgBar) ViewBindings.findChildViewById(rootView, id);
      if (circleBar == null) {
        break missingId;
      }

      id = R.id.content;
      ImageView content = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      ConstraintLayout contentGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.durationLeft;
      TextView durationLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationLeft == null) {
        break missingId;
      }

      id = R.id.groupMsgReadCountBadge;
      TextView groupMsgReadCountBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupMsgReadCountBadge == null) {
        break missingId;
      }

      id = R.id.imageCaption;
      TextView imageCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageCaption == null) {
        break missingId;
      }

      id = R.id.mask;
      // No cast is applied, so only presence is checked for this child.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.readVanishNum;
      TextView readVanishNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum == null) {
        break missingId;
      }

      id = R.id.sendState;
      SendStateView sendState = (SendStateView) ViewBindings.findChildViewById(rootView, id);
      if (sendState == null) {
        break missingId;
      }

      // The root cast to FrameLayout fails with ClassCastException if the layout's top view is
      // another type.
      return new LayoutMsgImgLeftBinding((FrameLayout) rootView, avatar, circleBar, content,
          contentFrame, contentGroup, durationLeft, groupMsgReadCountBadge, imageCaption, mask,
          nickName, playBtn, readVanishNum, sendState);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not a known resource.
    // Otherwise it yields the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
