/*
 * Declares the fields of the view_contact_header data-binding layout: LinearLayout rows for the
 * contact shortcuts, a gap View between shortcut groups, and three ViewBadgeBinding objects for
 * included badge layouts. The subclass constructor supplies every field; the static bind and
 * inflate methods without a component argument supply DataBindingUtil's default component and
 * forward to the Deprecated overloads, which use ViewDataBinding to inflate or bind by the
 * layout's resource ID.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.databinding.ViewBadgeBinding;

public abstract class ViewContactHeaderBinding extends ViewDataBinding {

  public final LinearLayout addFriendRow;

  /**
   * The three ViewBadgeBinding fields wrap included layouts; the implementation passes null for
   * any that is absent from the inflated tree, so they can be null despite having no annotation.
   */
  public final ViewBadgeBinding badge;

  public final View contactShortcutGroupGap;

  public final ViewBadgeBinding groupApplicationBadge;

  public final LinearLayout groupApplicationRow;

  public final LinearLayout groupChatRow;

  public final LinearLayout groupMsgSendRow;

  public final LinearLayout groupNotice;

  public final LinearLayout newFriendNotice;

  public final ViewBadgeBinding newFriendNoticeBadge;

  public final LinearLayout onlyChatFriend;

  public final LinearLayout teamRow;

  /**
   * Parameters are ordered alphabetically by field name; the implementation's super call must
   * follow the same order, and since many share the type LinearLayout, a swap would still compile.
   */
  public ViewContactHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addFriendRow, ViewBadgeBinding badge, View contactShortcutGroupGap,
      ViewBadgeBinding groupApplicationBadge, LinearLayout groupApplicationRow,
      LinearLayout groupChatRow, LinearLayout groupMsgSendRow, LinearLayout groupNotice,
      LinearLayout newFriendNotice, ViewBadgeBinding newFriendNoticeBadge,
      LinearLayout onlyChatFriend, LinearLayout teamRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendRow = addFriendRow;
    this.badge = badge;
    this.contactShortcutGroupGap = contactShortcutGroupGap;
    this.groupApplicationBadge = groupApplicationBadge;
    this.groupApplicationRow = groupApplicationRow;
    this.groupChatRow = groupChatRow;
    this.groupMsgSendRow = groupMsgSendRow;
    this.groupNotice = groupNotice;
    this.newFriendNotice = newFriendNotice;
    this.newFriendNoticeBadge = newFriendNoticeBadge;
    this.onlyChatFriend = onlyChatFriend;
    this.teamRow = teamRow;
  }

  public static ViewContactHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewContactHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContactHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_contact_header, root,
        attachToRoot, bindingComponent);
  }

  public static ViewContactHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContactHeaderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_contact_header, null, false,
        bindingComponent);
  }

  @Deprecated
  public static ViewContactHeaderBinding bind(View view, Object bindingComponent) {
    // The cast holds only if view was inflated from view_contact_header, so that bind returns the
    // matching binding.
    return (ViewContactHeaderBinding) bind(bindingComponent, view, R.layout.view_contact_header);
  }
}
