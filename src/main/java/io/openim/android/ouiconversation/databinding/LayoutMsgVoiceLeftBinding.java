/*
 * Inflates the layout_msg_voice_left resource, or wraps a view already inflated from it, and
 * resolves seven child views by ID into public final fields. bind is the only caller of the
 * private constructor, and it either finds all seven views or throws, naming the first missing ID.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.AvatarImage;

import androidx.viewbinding.ViewBindings;

public final class LayoutMsgVoiceLeftBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final AvatarImage avatar;

  @NonNull public final TextView groupMsgReadCountBadge;

  @NonNull public final LinearLayout voiceBubble;

  @NonNull public final TextView voiceDurationLeft;

  @NonNull public final ImageView voiceIconLeft;

  /**
   * Typed as plain View, so bind stores this lookup without a cast and any view class carrying
   * this ID is accepted.
   */
  @NonNull public final View voiceUnreadDot;

  @NonNull public final ImageView voiceWaveformLeft;

  private LayoutMsgVoiceLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull TextView groupMsgReadCountBadge, @NonNull LinearLayout voiceBubble,
      @NonNull TextView voiceDurationLeft, @NonNull ImageView voiceIconLeft,
      @NonNull View voiceUnreadDot, @NonNull ImageView voiceWaveformLeft) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.groupMsgReadCountBadge = groupMsgReadCountBadge;
    this.voiceBubble = voiceBubble;
    this.voiceDurationLeft = voiceDurationLeft;
    this.voiceIconLeft = voiceIconLeft;
    this.voiceUnreadDot = voiceUnreadDot;
    this.voiceWaveformLeft = voiceWaveformLeft;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgVoiceLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgVoiceLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view is added below only when attachToParent is true, and
    // then parent must be non-null; the parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.layout_msg_voice_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgVoiceLeftBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.avatar;
      // The search covers the views below rootView, not rootView itself, and the cast assumes the
      // layout gives this ID to an AvatarImage.
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.groupMsgReadCountBadge;
      TextView groupMsgReadCountBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupMsgReadCountBadge == null) {
        break missingId;
      }

      id = R.id.voiceBubble;
      LinearLayout voiceBubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiceBubble == null) {
        break missingId;
      }

      id = R.id.voiceDurationLeft;
      TextView voiceDurationLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voiceDurationLeft == null) {
        break missingId;
      }

      id = R.id.voiceIconLeft;
      ImageView voiceIconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceIconLeft == null) {
        break missingId;
      }

      id = R.id.voiceUnreadDot;
      // The only lookup with no cast, matching the field's plain View type.
      View voiceUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (voiceUnreadDot == null) {
        break missingId;
      }

      id = R.id.voiceWaveformLeft;
      ImageView voiceWaveformLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveformLeft == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the FrameLayout cast throws
      // ClassCastException if the layout root is another type.
      return new LayoutMsgVoiceLeftBinding((FrameLayout) rootView, avatar, groupMsgReadCountBadge,
          voiceBubble, voiceDurationLeft, voiceIconLeft, voiceUnreadDot, voiceWaveformLeft);
    }
    // The name comes in package:type/entry form, so a missing voiceWaveformLeft gives a message
    // ending in ":id/voiceWaveformLeft".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
