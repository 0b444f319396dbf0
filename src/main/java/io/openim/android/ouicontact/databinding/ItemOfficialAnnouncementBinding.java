/*
 * Declares the typed view fields of the item_official_announcement data-binding layout and the
 * static entry points that create them. Field values come from the subclass constructor; bind and
 * inflate without a component argument fill in DataBindingUtil's default component and delegate to
 * the Deprecated overloads, which go through ViewDataBinding to inflate or bind the layout by its
 * resource ID.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.widget.AnnouncementBannerView;

public abstract class ItemOfficialAnnouncementBinding extends ViewDataBinding {

  public final TextView contentSnippet;

  public final AnnouncementBannerView cover;

  public final TextView detailLink;

  public final TextView time;

  public final TextView title;
  /**
   * Only unreadDot is marked Nullable, so code using it should check for null; the other fields
   * carry no such mark.
   */
  @Nullable
  public final View unreadDot;

  public ItemOfficialAnnouncementBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      TextView contentSnippet, AnnouncementBannerView cover, TextView detailLink, TextView time,
      TextView title, View unreadDot) {
    // _localFieldCount tells the base class how many observable fields to track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentSnippet = contentSnippet;
    this.cover = cover;
    this.detailLink = detailLink;
    this.time = time;
    this.title = title;
    this.unreadDot = unreadDot;
  }

  public static ItemOfficialAnnouncementBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOfficialAnnouncementBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfficialAnnouncementBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_official_announcement, root,
        attachToRoot, bindingComponent);
  }

  public static ItemOfficialAnnouncementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfficialAnnouncementBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_official_announcement, null,
        false, bindingComponent);
  }

  @Deprecated
  public static ItemOfficialAnnouncementBinding bind(View view, Object bindingComponent) {
    // The cast relies on the view having been inflated from item_official_announcement, since bind
    // returns the binding that matches this layout ID.
    return (ItemOfficialAnnouncementBinding) bind(bindingComponent, view,
        R.layout.item_official_announcement);
  }
}
