/*
 * Turns the activity's announcement list into rows. It reads that list directly for both the count
 * and each row, so the activity's notify calls keep the two in step. Each row shows the title,
 * snippet and time, with null shown as empty text, plus an unread dot and a cover loaded from id,
 * coverUrl and h5url. Both the whole row and its detail link open the item through openDetail.
 */
package io.openim.android.ouicontact.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicontact.databinding.ItemOfficialAnnouncementBinding;
import io.openim.android.ouicontact.ui.OfficialAnnouncementActivity.AnnouncementHolder;
import io.openim.android.ouicontact.ui.OfficialAnnouncementActivity.OfficialAnnouncementItem;

class OfficialAnnouncementActivity$1 extends RecyclerView.Adapter<AnnouncementHolder> {
  final OfficialAnnouncementActivity activity;

  public OfficialAnnouncementActivity$1(OfficialAnnouncementActivity activity) {
    this.activity = activity;
  }

  @Override
  public AnnouncementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToParent is false so that the RecyclerView adds the row itself.
    ItemOfficialAnnouncementBinding itemBinding = ItemOfficialAnnouncementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new AnnouncementHolder(itemBinding);
  }

  @Override
  public void onBindViewHolder(AnnouncementHolder holder, int position) {
    OfficialAnnouncementItem item = this.activity.list.get(position);
    holder.binding.title.setText(item.title != null ? item.title : "");
    holder.binding.contentSnippet.setText(item.contentSnippet != null ? item.contentSnippet : "");
    holder.binding.time.setText(item.time != null ? item.time : "");
    // The dot shows only for unread items.
    holder.binding.unreadDot.setVisibility(item.isRead ? View.GONE : View.VISIBLE);
    // A null id is passed to the cover loader as 0.
    holder.binding.cover.loadAnnouncement(item.id != null ? item.id : 0L, item.coverUrl, item.h5url);
    // Listeners are set again on every bind, so a recycled row always opens the item it currently
    // shows.
    holder.binding.detailLink.setOnClickListener((v) -> {
      this.activity.openDetail(item);
    });
    holder.binding.getRoot().setOnClickListener((v) -> {
      this.activity.openDetail(item);
    });
  }

  @Override
  public int getItemCount() {
    return this.activity.list.size();
  }
}
