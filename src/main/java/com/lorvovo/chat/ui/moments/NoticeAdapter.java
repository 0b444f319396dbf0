/*
 * Shows a list of moment notices followed by an optional footer row. The footer is counted only
 * while showFooter is true and always sits at index items.size(), which getItemViewType maps to
 * view type 1. setShowFooter keeps the flag and the RecyclerView in step by notifying an insert or
 * removal at that index. Binding a notice row formats its timestamp relative to now and picks one
 * of three action strings by version. It then loads the sender avatar, plus a post thumbnail or
 * text excerpt, with Glide.
 */
package com.lorvovo.chat.ui.moments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.jieqiunvshen.app.R;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.moments.UserProfileData;
import app.ui.callbacks.ViewClickListener;
import androidx.core.content.ContextCompat;

public final class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Notice rows only; the footer is counted, never stored here.
     */
    public final ArrayList<UserProfileData> items = new ArrayList<>();
    /**
     * Whether the footer row exists; change it through setShowFooter so the adapter is notified.
     */
    public boolean showFooter = true;
    /**
     * Read when the footer binds: while true the footer text is hidden.
     */
    public boolean loading = false;
    public OnLoadMoreListener loadMoreListener;

    public interface OnLoadMoreListener {
    }

    public static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView senderName;
        public final TextView actionText;
        public final TextView commentBubble;
        public final ImageView contentThumbnail;
        public final ImageView contentThumbnailPlayIcon;
        public final TextView contentText;
        public final TextView timeText;

        public NoticeViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.avatar);
            this.contentThumbnail = (ImageView) view.findViewById(R.id.contentThumbnail);
            this.contentThumbnailPlayIcon = (ImageView) view.findViewById(R.id.contentThumbnailPlayIcon);
            this.contentText = (TextView) view.findViewById(R.id.contentText);
            this.senderName = (TextView) view.findViewById(R.id.senderName);
            this.actionText = (TextView) view.findViewById(R.id.actionText);
            this.timeText = (TextView) view.findViewById(R.id.time);
            this.commentBubble = (TextView) view.findViewById(R.id.commentBubble);
        }
    }

    public final void setShowFooter(boolean show) {
        // Only a real change notifies. The flag is set first so getItemCount already gives the new
        // count when RecyclerView asks, e.g. with 10 notices the footer is inserted or removed at
        // index 10.
        if (showFooter != show) {
            showFooter = show;
            if (show) {
                notifyItemInserted(items.size());
            } else {
                notifyItemRemoved(items.size());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (showFooter ? 1 : 0);
    }

    public int getItemViewType(int position) {
        // Index items.size() is the footer; while showFooter is false that index is past the end
        // and is never asked for.
        return position == items.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the footer layout; any other type inflates a notice row.
        if (viewType == 1){
            final View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments_notice_footer, parent, false);
            return new FooterViewHolder(v);
        }else {
            final View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments_notice, parent, false);
            return new NoticeViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder){
            FooterViewHolder h = (FooterViewHolder)holder;
            boolean l = loading;
            boolean has = showFooter;
            // The progress view is hidden in every case. Both footer views are null-checked, since
            // findViewById returns null when the layout lacks the id.
            if (h.footerProgress != null){
                h.footerProgress.setVisibility(View.GONE);
            }
            if (h.footerText != null){
                if (l){
                    h.footerText.setVisibility(View.GONE);
                }else {
                    h.footerText.setVisibility(View.VISIBLE);
                    // When not loading, the text reads 上拉加载更多 while showFooter is true and 没有更多了
                    // otherwise.
                    h.footerText.setText(has?"上拉加载更多":"没有更多了");
                }
            }
            return;
        }
        UserProfileData item = items.get(position);
        NoticeViewHolder h = (NoticeViewHolder)holder;
        // A new listener is made on each bind, with kind 2, this adapter and the row's data.
        h.itemView.setOnClickListener(new ViewClickListener(2,this,item));
        String title = item.title;
        h.senderName.setText(title);
        long time = item.timestamp;
        String b;
        // A zero or negative timestamp shows no time.
        if (time <= 0L){
            b = "";
        }else {
            long now = System.currentTimeMillis();
            long diff = now - time;
            Calendar itemCalendar = Calendar.getInstance();
            itemCalendar.setTimeInMillis(time);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(now);
            // Under a minute, including a future timestamp where diff is negative, shows 刚刚. Under
            // an hour shows whole minutes, e.g. diff 150000 ms gives 150000 / 60000 = 2 and 2分钟前.
            if (diff < 60000L){
                b = "刚刚";
            }else if (diff < 3600000L){
                b = diff / 60000L + "分钟前";
            }else {
                // Past an hour old, a
                // notice from the same calendar day shows only HH:mm.
                int itemYear = itemCalendar.get(Calendar.YEAR);
                int todayYear = currentCalendar.get(Calendar.YEAR);
                int itemDay = itemCalendar.get(Calendar.DAY_OF_YEAR);
                int todayDay = currentCalendar.get(Calendar.DAY_OF_YEAR);
                if (itemYear == todayYear && itemDay == todayDay){
                    String pattern = "HH:mm";
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                    b = sdf.format(new Date(time));
                }else {
                    // Yesterday comes from rolling a copy of today back one day, which also
                    // crosses year ends, e.g. 1 January maps to 31 December of the year before.
                    final Calendar yesterday = (Calendar) currentCalendar.clone();
                    yesterday.add(Calendar.DAY_OF_YEAR, -1);
                    if (itemCalendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && itemCalendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)){
                        String pattern = "HH:mm";
                        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                        b = "昨天 " + sdf.format(new Date(time));
                    }else {
                        // Older than yesterday but under seven days shows whole days by integer
                        // division, e.g. 3.5 days gives 3天前. Seven days or more shows the full
                        // date and time.
                        if (diff < 604800000L){
                            b = diff / 86400000L + "天前";
                        }else {
                            String pattern = "yyyy-MM-dd HH:mm";
                            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                            b = sdf.format(new Date(time));
                        }
                    }
                }
            }
        }
        h.timeText.setText(b);
        int version = item.version;
        // Version 0 gets the liked text with a like icon padded 4dp, 2 gets the favourited text,
        // and any other value gets the commented text with the bubble. Each branch sets the icon
        // and bubble, so a recycled row keeps neither from before.
        if (version == 0){
            h.actionText.setText(h.itemView.getContext().getString(R.string.moments_liked_you));
            h.actionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_moments_like, 0, 0, 0);
            h.actionText.setCompoundDrawablePadding((int) (4 * h.itemView.getContext().getResources().getDisplayMetrics().density));
            h.commentBubble.setVisibility(View.GONE);
        }else if (version == 2){
            h.actionText.setText(h.itemView.getContext().getString(R.string.moments_favorited_you));
            h.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            h.commentBubble.setVisibility(View.GONE);
        }else {
            h.actionText.setText(h.itemView.getContext().getString(R.string.moments_commented_you));
            h.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            h.commentBubble.setVisibility(View.VISIBLE);
            String url = item.url;
            // A null url leaves the bubble empty instead of keeping stale text.
            h.commentBubble.setText(url == null ? "" : url);
        }
        String sub = item.subtitle;
        String trim = sub == null ? "" : sub.trim();
        // The trimmed subtitle is the avatar source; when it is null or blank, the default avatar
        // resource is loaded instead.
        boolean hasSign = !TextUtils.isEmpty(trim);
        int headerRadius = (int) (5 * h.itemView.getContext().getResources().getDisplayMetrics().density);
        RequestManager requestManager = Glide.with(h.itemView.getContext());
        Object model = hasSign ? item.subtitle.trim() : Integer.valueOf(R.mipmap.icon_avatar_default);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(model);
        CenterCrop placeholder = new CenterCrop();
        // Centre crop, then 5dp rounded corners, with the default avatar shown while loading and
        // on error.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(placeholder, new RoundedCorners(headerRadius))).placeholder(R.mipmap.icon_avatar_default).error(R.mipmap.icon_avatar_default);
        requestBuilder.apply(options).into(h.avatar);
        String iconUrl = item.iconUrl;
        // A non-empty iconUrl shows the thumbnail and hides the text. Otherwise the label text is
        // shown, or both are hidden when the label is empty too.
        if (iconUrl != null && !iconUrl.isEmpty()){
            h.contentThumbnail.setVisibility(View.VISIBLE);
            h.contentText.setVisibility(View.GONE);
            float density = h.itemView.getContext().getResources().getDisplayMetrics().density;
            // The corners are 6dp, and one solid placeholder colour covers both loading and failed
            // loads.
            int radius = (int) (6 * density);
            Context context = h.itemView.getContext();
            int color = ContextCompat.getColor(context, R.color.moments_image_placeholder_bg);
            ColorDrawable placeholderDrawable = new ColorDrawable(color);
            RequestBuilder<Drawable> req = Glide.with(h.itemView.getContext()).load(item.iconUrl);
            RequestBuilder<Drawable> decoded = req;
            decoded = decoded.placeholder(placeholderDrawable);
            decoded = decoded.error(placeholderDrawable);
            decoded.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)))).into(h.contentThumbnail);
            ImageView playIcon = h.contentThumbnailPlayIcon;
            if (playIcon != null){
                // The play icon shows only when count is exactly 1, and a null count hides it. The
                // icon view may be missing from the layout, hence the null check.
                h.contentThumbnailPlayIcon.setVisibility(item.count != null && item.count == 1 ? View.VISIBLE : View.GONE);
            }
        }else {
            String label = item.label;
            if (label != null && !label.isEmpty()){
                h.contentThumbnail.setVisibility(View.GONE);
                h.contentText.setVisibility(View.VISIBLE);
                h.contentText.setText(item.label);
            }else {
                // With neither a thumbnail nor a label, the thumbnail, play icon and text are all
                // hidden.
                h.contentThumbnail.setVisibility(View.GONE);
                ImageView playIcon = h.contentThumbnailPlayIcon;
                if (playIcon != null){
                    h.contentThumbnailPlayIcon.setVisibility(View.GONE);
                }
                h.contentText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Footer views; either may be null if the layout lacks its id.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final View footerProgress;
        public final TextView footerText;

        public FooterViewHolder(View view) {
            super(view);
            this.footerProgress = view.findViewById(R.id.footerProgress);
            this.footerText = (TextView) view.findViewById(R.id.footerText);
        }
    }
}
