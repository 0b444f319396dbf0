/*
 * Binds a paged list of moment notifications into a RecyclerView, with an optional footer row
 * after the items. Callers fill the public items list, then call setHasMore and setLoading so the
 * footer's insert, remove and change notices match getItemCount. Each notice row shows the sender
 * name, a relative time, an action line chosen by notifyType, a rounded avatar, and a thumbnail, a
 * text preview or nothing for the post. onCreateViewHolder picks the layout from getItemViewType,
 * and onBindViewHolder sets every view on each bind because holders are recycled.
 */
package com.lorvovo.chat.ui.moments;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jieqiunvshen.app.R;

import app.callbacks.MomentDraft;
import app.chat.listener.MultiClickListener2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MomentsNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer is the only TYPE_FOOTER row and always sits at index items.size().
     */
    private static final int TYPE_ITEM   = 0;
    private static final int TYPE_FOOTER = 1;

    public interface ActionCallback {}

    /**
     * Callers change this list directly and nothing here posts notices for it, so callers must
     * post their own notices before footer calls, because those calls use items.size() as the
     * footer slot.
     */
    public final ArrayList<MomentDraft> items = new ArrayList<>();

    public ActionCallback listener;

    /**
     * While true, one footer row follows the items; it starts true, so an empty adapter shows one
     * row, the footer.
     */
    public boolean hasMore = true;
    public boolean loading = false;

    /**
     * Acts only on a real change, so repeated calls post no duplicate notices. The footer index is
     * items.size() both when it appears and when it goes, so with 10 items it is inserted or
     * removed at position 10.
     */
    public final void setHasMore(boolean hasMore) {
        if (this.hasMore != hasMore) {
            this.hasMore = hasMore;
            if (hasMore) {
                notifyItemInserted(items.size());
            } else {
                notifyItemRemoved(items.size());
            }
        }
    }

    /**
     * Rebinds the footer so its text can hide or show; with hasMore false there is no footer row,
     * so nothing is posted, but the flag is still stored for the next footer bind.
     */
    public final void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            if (hasMore) {
                notifyItemChanged(items.size());
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 10 items and hasMore true there are 11 rows; with hasMore false there are 10.
        return items.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // When hasMore is false no position reaches items.size(), so every row is an item.
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has no data of its own; its look depends only on loading and hasMore. The
        // text is hidden while loading and otherwise shows one of two fixed messages chosen by
        // hasMore.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder fh = (FooterViewHolder) holder;
            // findViewById gives null when the footer layout lacks an id, so both views are
            // checked.
            if (fh.progressBar != null)
                fh.progressBar.setVisibility(View.GONE);
            if (fh.footerText != null) {
                if (loading) {
                    fh.footerText.setVisibility(View.GONE);
                } else {
                    fh.footerText.setVisibility(View.VISIBLE);
                    fh.footerText.setText(hasMore ? "上拉加载更多" : "没有更多了");
                }
            }
            return;
        }
        // The footer case returned above, so position here is below items.size().
        MomentDraft draft = items.get(position);
        NoticeViewHolder nh = (NoticeViewHolder) holder;
        // A new listener is set on every bind, so a recycled row never keeps the previous draft.
        nh.itemView.setOnClickListener(new MultiClickListener2(3, this, draft));

        // 用户昵称
        nh.senderNameText.setText(draft.senderName);

        // 时间
        long ts = draft.createdAt;
        // Stays empty when createdAt is zero or negative, which also clears text left from a
        // recycled row.
        String timeStr = "";
        if (ts > 0) {
            long now = System.currentTimeMillis();
            long diff = now - ts;
            Calendar tsCal  = Calendar.getInstance(); tsCal.setTimeInMillis(ts);
            Calendar nowCal = Calendar.getInstance(); nowCal.setTimeInMillis(now);
            boolean sameDay = tsCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)
                    && tsCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR);
            // The cases run in order: under a minute, under an hour, same calendar day, yesterday,
            // under seven days, then a full date. A future timestamp gives a negative diff and
            // takes the first case. A diff of 150000 ms gives 150000 / 60000 = 2 minutes.
            if (diff < 60_000L) {
                timeStr = "刚刚";
            } else if (diff < 60 * 60_000L) {
                timeStr = (diff / 60_000L) + "分钟前";
            } else if (sameDay) {
                // Reached only for posts at least an hour old that are still on today's date, so
                // it shows the clock time.
                timeStr = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(ts));
            } else {
                // The clone keeps nowCal on today. Calendar.add crosses year boundaries, so
                // January 1 steps back to December 31 of the year before.
                Calendar yesterday = (Calendar) nowCal.clone();
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                boolean isYesterday = tsCal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                        && tsCal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR);
                if (isYesterday) {
                    timeStr = "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(ts));
                } else if (diff < 7 * 24 * 60 * 60_000L) {
                    // Integer division gives whole days, so 3 days 20 hours gives 3. A post two
                    // calendar days back but under 48 hours old shows 1 day.
                    timeStr = (diff / (24 * 60 * 60_000L)) + "天前";
                } else {
                    timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(ts));
                }
            }
        }
        nh.timeText.setText(timeStr);

        // 动作文字 + 评论气泡
        int type = draft.notifyType;
        // 0 is a like with an icon, 2 is a favorite, and any other value, unknown ones included,
        // is shown as a comment.
        if (type == 0) {
            nh.actionText.setText(nh.itemView.getContext().getString(R.string.moments_liked_you));
            nh.actionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_moments_like, 0, 0, 0);
            // Converts 4dp to pixels; at density 3 this is 12px.
            nh.actionText.setCompoundDrawablePadding((int) (4 * nh.itemView.getContext().getResources().getDisplayMetrics().density));
            nh.commentBubble.setVisibility(View.GONE);
        } else if (type == 2) {
            nh.actionText.setText(nh.itemView.getContext().getString(R.string.moments_favorited_you));
            // Clears the like icon a recycled row may still carry.
            nh.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nh.commentBubble.setVisibility(View.GONE);
        } else {
            nh.actionText.setText(nh.itemView.getContext().getString(R.string.moments_commented_you));
            nh.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nh.commentBubble.setVisibility(View.VISIBLE);
            String body = draft.commentBody;
            // A null body gives an empty bubble instead of leaving old text.
            nh.commentBubble.setText(body != null ? body : "");
        }

        // 头像
        String creator = draft.creatorNickname;
        // A nickname of only spaces counts as absent, so the default avatar resource is loaded
        // instead.
        boolean hasName = !TextUtils.isEmpty(creator != null ? creator.trim() : "");
        int cornerPx = (int) (5 * nh.itemView.getContext().getResources().getDisplayMetrics().density);
        Object avatarModel = hasName ? draft.creatorNickname.trim() : Integer.valueOf(R.mipmap.icon_avatar_default);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap. The
        // default avatar also shows while loading and on error. The radius is 5dp, for example
        // 15px at density 3.
        Glide.with(nh.itemView.getContext())
                .load(avatarModel)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(cornerPx)))
                        .placeholder(R.mipmap.icon_avatar_default)
                        .error(R.mipmap.icon_avatar_default))
                .into(nh.avatarView);

        // 帖子内容缩略图
        String thumb = draft.thumbnailUrl;
        // A thumbnail takes priority over text. Each branch sets the visibility of the thumbnail,
        // the play icon and the text, so recycled rows show no stale views.
        if (thumb != null && !thumb.isEmpty()) {
            nh.thumbnailView.setVisibility(View.VISIBLE);
            nh.contentText.setVisibility(View.GONE);
            // Uses a 6dp radius, and a flat placeholder colour shows while loading and on error.
            int thumbCornerPx = (int) (6 * nh.itemView.getContext().getResources().getDisplayMetrics().density);
            int placeholderColor = ContextCompat.getColor(
                    nh.itemView.getContext(), R.color.moments_image_placeholder_bg);
            ColorDrawable placeholder = new ColorDrawable(placeholderColor);
            Glide.with(nh.itemView.getContext())
                    .load(thumb)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(thumbCornerPx))))
                    .into(nh.thumbnailView);
            if (nh.playIconView != null) {
                Integer ct = draft.contentType;
                // Only contentType 1 shows the play icon. A null contentType is checked before
                // unboxing, so it hides the icon instead of throwing.
                nh.playIconView.setVisibility(ct != null && ct == 1 ? View.VISIBLE : View.GONE);
            }
        } else if (draft.contentText != null && !draft.contentText.isEmpty()) {
            nh.thumbnailView.setVisibility(View.GONE);
            if (nh.playIconView != null) nh.playIconView.setVisibility(View.GONE);
            nh.contentText.setVisibility(View.VISIBLE);
            nh.contentText.setText(draft.contentText);
        } else {
            // With no thumbnail and no text, all three preview views are hidden.
            nh.thumbnailView.setVisibility(View.GONE);
            if (nh.playIconView != null) nh.playIconView.setVisibility(View.GONE);
            nh.contentText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than the footer inflates a notice row. attachToRoot is false, so the
        // parent sets the layout params without the view being added.
        if (viewType == TYPE_FOOTER) {
            View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments_notice_footer, parent, false);
            return new FooterViewHolder(v);
        }
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments_notice, parent, false);
        return new NoticeViewHolder(view);
    }

    /**
     * Holds the footer's views; either may be null, which is why onBindViewHolder checks them.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final View progressBar;
        public final TextView footerText;

        public FooterViewHolder(@NonNull View v) {
            super(v);
            progressBar = v.findViewById(R.id.footerProgress);
            footerText  = v.findViewById(R.id.footerText);
        }
    }

    /**
     * Looks up every notice row view once per holder; only playIconView is null-checked when
     * binding.
     */
    public static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final ImageView thumbnailView;
        public final ImageView playIconView;
        public final TextView contentText;
        public final TextView senderNameText;
        public final TextView actionText;
        public final TextView timeText;
        public final TextView commentBubble;

        public NoticeViewHolder(@NonNull View v) {
            super(v);
            avatarView     = v.findViewById(R.id.avatar);
            thumbnailView  = v.findViewById(R.id.contentThumbnail);
            playIconView   = v.findViewById(R.id.contentThumbnailPlayIcon);
            contentText    = v.findViewById(R.id.contentText);
            senderNameText = v.findViewById(R.id.senderName);
            actionText     = v.findViewById(R.id.actionText);
            timeText       = v.findViewById(R.id.time);
            commentBubble  = v.findViewById(R.id.commentBubble);
        }
    }
}
