/*
 * Shows one conversation's picture and video messages as a three-column grid grouped under month
 * headers, with an image/video tab switch and a status line for the loading, empty and failed
 * states. The view model supplies messages through mediaMessages, and each change rebuilds
 * sectionedList. That flat list mixes String headers and Message items, and both the span lookup
 * and the adapter read it by position. Tapping a thumbnail builds preview data from its message
 * and opens an overlay from that view. The loading and failure flags only feed renderStatus, and
 * its retry click reloads history.
 */
package io.openim.android.ouiconversation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.databinding.ActivityChatSearchMediaBinding;
import io.openim.android.ouiconversation.databinding.ItemChatSearchResultMediaBinding;
import io.openim.android.ouiconversation.vm.ChatSearchMediaVM;
import io.openim.android.ouiconversation.widget.MediaPreviewOverlay;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

@Route(path = "/conversation/ChatSearchMediaActivity")
public class ChatSearchMediaActivity extends BaseActivity<ChatSearchMediaVM, ActivityChatSearchMediaBinding> {
    /**
     * Bundle key for the selected tab. onSaveInstanceState only ever stores "image" or "video"
     * under it, and onCreate falls back to the intent's type when the key is absent.
     */
    private static final String SELECTED_MEDIA = "selectedMedia";
    private static final int COLUMN_COUNT = 3;

    private SectionedGridAdapter adapter;
    /**
     * Shared by reference with the adapter and the span lookup, so it must only be rebuilt right
     * before notifyDataSetChanged. Each entry is either a String header or a Message.
     */
    private final List<Object> sectionedList = new ArrayList<>();
    /**
     * Only checked for emptiness, where it decides the 0-or-1 flag given to the preview overlay.
     */
    private String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(ChatSearchMediaVM.class, false);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChatSearchMediaBinding.inflate(getLayoutInflater()));
        useContentStatusBar(io.openim.android.ouicore.R.color.grouped_page_bg);

        // Both extras are required. A missing conversation id, or a type other than "image" or
        // "video", closes the page before any listener or observer is attached, so no history load
        // starts.
        String cid = getIntent().getStringExtra("conversation_id");
        String mediaType = getIntent().getStringExtra("chat_search_media_type");
        if (TextUtils.isEmpty(cid) || (!"image".equals(mediaType) && !"video".equals(mediaType))) {
            finish();
            return;
        }
        vm.conversationId = cid;
        vm.conversationName = getIntent().getStringExtra("name");
        vm.partnerUserID = getIntent().getStringExtra("Id");
        groupId = getIntent().getStringExtra("group_id");

        view.back.setOnClickListener(v -> onBackClick(v));
        view.tabImage.setOnClickListener(v -> onImageTabClick(v));
        view.tabVideo.setOnClickListener(v -> onVideoTabClick(v));
        view.mediaStatus.setOnClickListener(v -> onRetryClick(v));

        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUMN_COUNT);
        // A header String spans all three columns, so it starts its own row, and each Message
        // takes one cell. Example: [header, m1, m2, m3, m4] puts m1 to m3 on the second row and m4
        // alone on the third.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 标题占满一行，图片占1格
                return sectionedList.get(position) instanceof String ? COLUMN_COUNT : 1;
            }
        });
        view.recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionedGridAdapter(sectionedList, this::onItemClick);
        view.recyclerView.setAdapter(adapter);

        // Only a list change rebuilds the grid; loading and failure changes redraw just the status
        // line.
        vm.mediaMessages.observe(this, this::onMediaListChanged);
        vm.historyLoading.observe(this, this::onHistoryLoadingChanged);
        vm.historyLoadFailed.observe(this, this::onHistoryFailedChanged);
        // After recreation the last selected tab wins over the intent extra. The first launch uses
        // the validated intent type.
        String selectedMedia = savedInstanceState != null
                ? savedInstanceState.getString(SELECTED_MEDIA, mediaType)
                : mediaType;
        showMediaType(selectedMedia);
        vm.loadHistory();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The video tab's selected state alone decides what is saved; any other state is stored as
        // image.
        outState.putString(SELECTED_MEDIA, view.tabVideo.isSelected()
                ? "video"
                : "image");
    }

    public void onBackClick(View view) {
        finish();
    }

    private void onImageTabClick(View view) {
        showMediaType("image");
    }

    private void onVideoTabClick(View view) {
        showMediaType("video");
    }

    private void onRetryClick(View view) {
        vm.loadHistory();
    }

    /**
     * A null list is treated as empty, which clears the grid and lets renderStatus show the empty
     * or retry text.
     */
    private void onMediaListChanged(List<Message> list) {
        buildSectionedList(list == null ? new ArrayList<>() : list);
        adapter.notifyDataSetChanged();
        renderStatus();
    }

    private void onHistoryLoadingChanged(Boolean loading) {
        renderStatus();
    }

    private void onHistoryFailedChanged(Boolean failed) {
        renderStatus();
    }

    /**
     * Messages that are neither usable pictures nor videos yield no preview data, so tapping them
     * does nothing. The tapped thumbnail view goes to the overlay, and a null conversation id is
     * passed as an empty string. The last argument is 0 without a group id and 1 with one.
     */
    private void onItemClick(Message message, View thumb) {
        PreviewMediaVM.MediaData data = buildMediaData(message);
        if (data == null) {
            return;
        }
        MediaPreviewOverlay.show(this, thumb, data, message, vm.conversationId == null ? "" : vm.conversationId, TextUtils.isEmpty(groupId) ? 0 : 1);
    }

    private static PreviewMediaVM.MediaData buildMediaData(Message msg) {
        if (msg == null) {
            return null;
        }
        // A null client message id becomes an empty string, so MediaData always gets a non-null
        // id.
        PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(msg.getClientMsgID() != null ? msg.getClientMsgID() : "");
        // 102: 图片消息；104: 视频消息
        if (msg.getContentType() == 102 && msg.getPictureElem() != null) {
            data.isVideo = false;
            // Pictures prefer the full source URL for the preview and fall back to the snapshot
            // only when no source URL was set (null, not empty). The grid does the reverse and
            // prefers the snapshot.
            if (msg.getPictureElem().getSourcePicture() != null) {
                data.mediaUrl = msg.getPictureElem().getSourcePicture().getUrl();
            }
            if (msg.getPictureElem().getSnapshotPicture() != null) {
                data.thumbnail = msg.getPictureElem().getSnapshotPicture().getUrl();
            }
            if (data.mediaUrl == null) {
                data.mediaUrl = data.thumbnail;
            }
        } else if (msg.getContentType() == 104 && msg.getVideoElem() != null) {
            // Videos take both URLs as they are, with no fallback between them.
            data.isVideo = true;
            data.mediaUrl = msg.getVideoElem().getVideoUrl();
            data.thumbnail = msg.getVideoElem().getSnapshotUrl();
        } else {
            return null;
        }
        return data;
    }

    /**
     * 构建按月分组的 sectionedList
     */
    private void buildSectionedList(List<Message> messages) {
        // A header is inserted whenever a message's month differs from the previous message's
        // month, so the grouping relies on the list arriving in time order. A month that appears
        // in two separate runs gets two headers. An empty list leaves sectionedList empty.
        sectionedList.clear();
        if (messages.isEmpty()) {
            return;
        }
        // The current year and month are read once, before cal is reused for each message's time,
        // so the present month can get the localized "this month" title.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        String lastSection = null;

        for (Message msg : messages) {
            // Values below 10^12 are taken as seconds. For example, 1_700_000_000 becomes
            // 1_700_000_000_000 ms, while a value already in milliseconds is at least 10^12 and is
            // left alone.
            long sendTime = msg.getSendTime();
            // 秒级时间戳转换为毫秒
            if (sendTime < 1_000_000_000_000L) sendTime *= 1000L;
            cal.setTimeInMillis(sendTime);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, so the key uses 0 to 11 while the title adds one;
            // month 0 gives a title ending in 1月.
            String section = year + "-" + month;

            if (!section.equals(lastSection)) {
                lastSection = section;
                String title;
                if (year == currentYear && month == currentMonth) {
                    title = getString(R.string.chat_search_this_month);
                } else {
                    title = String.format(Locale.getDefault(), "%d年%d月", year, month + 1);
                }
                sectionedList.add(title);
            }
            sectionedList.add(msg);
        }
    }

    /**
     * Derives the status line's visibility, text, clickability and position from three inputs. It
     * shows when the list is empty or the load failed, and hides for a non-empty successful list.
     * Without a failure the text is loading or empty; after a failure it is full retry or partial
     * retry, depending on whether any items are shown. The line is clickable only when failed and
     * not loading, so a retry cannot start during a load. Example: a failure with items shown
     * gives the partial-retry text, pinned at the bottom centre over the grid.
     */
    private void renderStatus() {
        boolean loadFailed = Boolean.TRUE.equals(vm.historyLoadFailed.val());
        boolean empty = sectionedList.isEmpty();
        boolean loading = Boolean.TRUE.equals(vm.historyLoading.val());
        view.mediaStatus.setVisibility(empty || loadFailed ? View.VISIBLE : View.GONE);
        view.mediaStatus.setClickable(loadFailed && !loading);
        view.mediaStatus.setFocusable(loadFailed && !loading);
        int textRes = loading ? R.string.chat_media_loading : R.string.chat_media_empty;
        if (loadFailed) {
            textRes = empty ? R.string.chat_media_retry : R.string.chat_media_partial_retry;
        }
        view.mediaStatus.setText(textRes);
        // The cast requires the status view to sit in a FrameLayout. Layout params are reapplied
        // only when the gravity actually changes, which avoids requesting a layout on every
        // update.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.mediaStatus.getLayoutParams();
        int targetGravity = empty ? Gravity.CENTER : (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        if (lp.gravity != targetGravity) {
            lp.gravity = targetGravity;
            view.mediaStatus.setLayoutParams(lp);
        }
    }

    /**
     * Any value other than "image" selects the video tab. Tab states, indicators and colours are
     * switched here, then the type goes to the view model and the grid is scrolled back to its
     * first row.
     */
    private void showMediaType(String mediaType) {
        boolean image = "image".equals(mediaType);
        view.tabImage.setSelected(image);
        view.tabVideo.setSelected(!image);
        view.imageIndicator.setVisibility(image ? View.VISIBLE : View.INVISIBLE);
        view.videoIndicator.setVisibility(image ? View.INVISIBLE : View.VISIBLE);
        view.tabImage.setTextColor(getColor(image ? io.openim.android.ouicore.R.color.grouped_accent
                : io.openim.android.ouicore.R.color.grouped_row_text));
        view.tabVideo.setTextColor(getColor(image ? io.openim.android.ouicore.R.color.grouped_row_text
                : io.openim.android.ouicore.R.color.grouped_accent));
        vm.selectType(mediaType);
        view.recyclerView.scrollToPosition(0);
    }

    // 分区 RecyclerView Adapter

    /**
     * type=0: 月份标题行；type=1: 图片/视频缩略图
     */
    public static class SectionedGridAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View types follow the shape of sectionedList: a String entry is a header, and anything
         * else is cast to Message at bind time.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;

        /**
         * Held by reference, not copied, so the activity's rebuilds of its list are what the
         * adapter shows after notifyDataSetChanged.
         */
        private final List<Object> list;
        private final BiConsumer<Message, View> onItemClick;

        public SectionedGridAdapter(List<Object> list,
                                    BiConsumer<Message, View> onItemClick) {
            this.list = list;
            this.onItemClick = onItemClick;
        }

        @Override
        public int getItemViewType(int position) {
            return (list.get(position) instanceof String) ? TYPE_HEADER : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                @NonNull android.view.ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_search_section_header, parent, false);
                return new HeaderHolder(v);
            }
            ItemChatSearchResultMediaBinding b = ItemChatSearchResultMediaBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MediaHolder(b.getRoot(), b);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = list.get(position);

            // Header rows get the precomputed month title, and no click listener is set on them.
            if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).sectionTitle.setText((String) item);
                return;
            }

            Message message = (Message) item;
            MediaHolder mh = (MediaHolder) holder;
            // The play icon follows the content type alone, even when the video element is missing
            // and no URL is found.
            boolean isVideo = message.getContentType() == 104;
            String url = null;
            // Grid thumbnails prefer the snapshot and fall back to the full media URL only when
            // the snapshot URL is null or empty. For a video, that fallback loads from the video
            // URL itself.
            if (message.getContentType() == 102 && message.getPictureElem() != null) {
                url = message.getPictureElem().getSnapshotPicture() != null
                        ? message.getPictureElem().getSnapshotPicture().getUrl() : null;
                if (TextUtils.isEmpty(url) && message.getPictureElem().getSourcePicture() != null) {
                    url = message.getPictureElem().getSourcePicture().getUrl();
                }
            } else if (message.getContentType() == 104 && message.getVideoElem() != null) {
                url = message.getVideoElem().getSnapshotUrl();
                if (TextUtils.isEmpty(url)) {
                    url = message.getVideoElem().getVideoUrl();
                }
            }
            mh.playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            // URLs pass through MediaUrlPolicy.forDisplay before loading, and the same placeholder
            // image covers both loading and failure.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(mh.thumb.getContext())
                        .load(MediaUrlPolicy.forDisplay(url))
                        .placeholder(io.openim.android.ouicore.R.mipmap.icon_default_list_long)
                        .error(io.openim.android.ouicore.R.mipmap.icon_default_list_long)
                        .centerCrop()
                        .into(mh.thumb);
            } else {
                // Clearing first cancels any load still pending from the holder's previous
                // binding, so a recycled cell cannot later receive another message's image over
                // this placeholder.
                Glide.with(mh.thumb)
                        .clear(mh.thumb);
                mh.thumb.setImageResource(io.openim.android.ouicore.R.mipmap.icon_default_list_long);
            }
            // The listener is set again on every bind so that it captures this position's message.
            // The callback receives the thumbnail view rather than the whole row, and the overlay
            // opens from that view.
            mh.itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.accept(message, mh.thumb);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public static class HeaderHolder extends RecyclerView.ViewHolder {
            final TextView sectionTitle;

            public HeaderHolder(@NonNull View v) {
                super(v);
                sectionTitle = v.findViewById(R.id.sectionTitle);
            }
        }

        public static class MediaHolder extends RecyclerView.ViewHolder {
            final ImageView thumb;
            final ImageView playIcon;

            public MediaHolder(@NonNull View v, ItemChatSearchResultMediaBinding b) {
                super(v);
                thumb = b.thumb;
                playIcon = b.playIcon;
            }
        }

        /** MediaItemClickListener 0: a thumbnail. */
        static void dispatchThumbClick(SectionedGridAdapter adapter, Message message, MediaHolder holder, View v) {
            // Hands the holder's thumbnail, not v, to the callback, the same as the row listener
            // set in onBindViewHolder. Nothing happens when no callback was given.
            if (adapter.onItemClick != null) {
                adapter.onItemClick.accept(message, holder.thumb);
            }
        }
    }

    /** The retry line under the list. */
    public static void onRetryClick(ChatSearchMediaActivity activity, View v) {
        // Forwards to the private instance handler, so a retry from here takes the same
        // loadHistory path as tapping the status line.
        activity.onRetryClick(v);
    }

    /** The back button. */
    public static void e(ChatSearchMediaActivity activity, View v) {
        activity.onBackClick(v);
    }

    /** CallIconBiConsumer 1: a thumbnail click (this::onItemClick). */
    public static void d(ChatSearchMediaActivity activity, Message message, View thumb) {
        activity.onItemClick(message, thumb);
    }

    /** BaseActivityObserver 1: the media list changed. */
    static void onMediaListChanged(ChatSearchMediaActivity activity, List list) {
        activity.onMediaListChanged(list);
    }

    /** BaseClickListener 0: the video tab. */
    static void onVideoTabClick(ChatSearchMediaActivity activity, View v) {
        activity.onVideoTabClick(v);
    }
}
