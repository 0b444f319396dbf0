/*
 * Binds the layout_contact_item layout to typed references for seventeen children under a
 * LinearLayout root: the avatar, nested badge binding, bottom, lastMsg, nickName, noDisturbIc,
 * noDisturbTips, setTop and time set also bound by LayoutChatHistoryItemBinding, plus
 * conversationRow, conversationHeading, conversationSection, conversationDivider, expand,
 * officialBadge, pinnedToggle and readCheck. Both inflate overloads end in bind, which finds every
 * child in a fixed order and wraps the badge view in its own binding. An instance exists only once
 * all seventeen are found, so callers may use any public field without a null check and add
 * getRoot to a list or container.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.emoji.EmojiTextView;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  /**
   * Holds a ViewBadgeBinding rather than a view, so the badge's inner views are reached through
   * this nested binding.
   */
  @NonNull
  public final ViewBadgeBinding badge;

  @NonNull
  public final LinearLayout bottom;

  /**
   * Typed as plain View, like expand and noDisturbTips, so only View methods are available without
   * a cast.
   */
  @NonNull
  public final View conversationDivider;

  @NonNull
  public final LinearLayout conversationHeading;

  /**
   * A RelativeLayout, while the root and conversationHeading are LinearLayouts; a layout change
   * must keep these types or bind's assignments fail.
   */
  @NonNull
  public final RelativeLayout conversationRow;

  @NonNull
  public final TextView conversationSection;

  @NonNull
  public final View expand;

  @NonNull
  public final EmojiTextView lastMsg;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView noDisturbIc;

  @NonNull
  public final View noDisturbTips;

  @NonNull
  public final TextView officialBadge;

  @NonNull
  public final TextView pinnedToggle;

  @NonNull
  public final TextView readCheck;

  @NonNull
  public final ImageView setTop;

  @NonNull
  public final TextView time;

  /**
   * Five parameters share the TextView type and three are plain View, so a swapped argument
   * between them still compiles; any added or reordered view must keep this list and the call in
   * bind in the same order.
   */
  private LayoutContactItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
      @NonNull ViewBadgeBinding badge, @NonNull LinearLayout bottom,
      @NonNull View conversationDivider, @NonNull LinearLayout conversationHeading,
      @NonNull RelativeLayout conversationRow, @NonNull TextView conversationSection,
      @NonNull View expand, @NonNull EmojiTextView lastMsg, @NonNull TextView nickName,
      @NonNull ImageView noDisturbIc, @NonNull View noDisturbTips,
      @NonNull TextView officialBadge, @NonNull TextView pinnedToggle, @NonNull TextView readCheck,
      @NonNull ImageView setTop, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.bottom = bottom;
    this.conversationDivider = conversationDivider;
    this.conversationHeading = conversationHeading;
    this.conversationRow = conversationRow;
    this.conversationSection = conversationSection;
    this.expand = expand;
    this.lastMsg = lastMsg;
    this.nickName = nickName;
    this.noDisturbIc = noDisturbIc;
    this.noDisturbTips = noDisturbTips;
    this.officialBadge = officialBadge;
    this.pinnedToggle = pinnedToggle;
    this.readCheck = readCheck;
    this.setTop = setTop;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout root itself is returned; the parent is
    // passed only for its layout params.
    View root = inflater.inflate(R.layout.layout_contact_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order, avatar first and time last, and the first absent view ends the
    // block with id set to that view's id.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      // Found as plain View because it roots a nested layout that is bound separately just below.
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing badge is reported by its own id; anything
      // thrown inside the nested bind leaves bottom and every later view unchecked.
      ViewBadgeBinding binding_badge = ViewBadgeBinding.bind(badge);

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.conversationDivider;
      View conversationDivider = ViewBindings.findChildViewById(rootView, id);
      if (conversationDivider == null) {
        break missingId;
      }

      id = R.id.conversationHeading;
      LinearLayout conversationHeading = ViewBindings.findChildViewById(rootView, id);
      if (conversationHeading == null) {
        break missingId;
      }

      id = R.id.conversationRow;
      RelativeLayout conversationRow = ViewBindings.findChildViewById(rootView, id);
      if (conversationRow == null) {
        break missingId;
      }

      id = R.id.conversationSection;
      TextView conversationSection = ViewBindings.findChildViewById(rootView, id);
      if (conversationSection == null) {
        break missingId;
      }

      id = R.id.expand;
      // Any view type with this id passes, since the field is plain View.
      View expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.lastMsg;
      EmojiTextView lastMsg = ViewBindings.findChildViewById(rootView, id);
      if (lastMsg == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.noDisturbIc;
      ImageView noDisturbIc = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbIc == null) {
        break missingId;
      }

      id = R.id.noDisturbTips;
      View noDisturbTips = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbTips == null) {
        break missingId;
      }

      id = R.id.officialBadge;
      TextView officialBadge = ViewBindings.findChildViewById(rootView, id);
      if (officialBadge == null) {
        break missingId;
      }

      id = R.id.pinnedToggle;
      TextView pinnedToggle = ViewBindings.findChildViewById(rootView, id);
      if (pinnedToggle == null) {
        break missingId;
      }

      id = R.id.readCheck;
      TextView readCheck = ViewBindings.findChildViewById(rootView, id);
      if (readCheck == null) {
        break missingId;
      }

      id = R.id.setTop;
      ImageView setTop = ViewBindings.findChildViewById(rootView, id);
      if (setTop == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new LayoutContactItemBinding((LinearLayout) rootView, avatar, binding_badge, bottom,
          conversationDivider, conversationHeading, conversationRow, conversationSection, expand,
          lastMsg, nickName, noDisturbIc, noDisturbTips, officialBadge, pinnedToggle, readCheck,
          setTop, time);
    }
    // Example: every view through pinnedToggle is found but readCheck is not, so id stays
    // R.id.readCheck, setTop and time are never looked up, and the message names readCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
