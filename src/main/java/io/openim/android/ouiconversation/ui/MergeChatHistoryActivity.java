/*
 * Shows a merged chat history as a scrolling list, reading its content from the shared ForwardVM
 * found through Easy. On creation it copies the VM's source messages, stored items, title and
 * summary lines into page fields. It then sorts either the messages, when there are any, or the
 * stored map items by original time, and binds each row as a nested-merge card, a file line, a
 * picture or video thumbnail, or plain text. Tapping a nested card rewrites the shared ForwardVM
 * with that card's contents and opens another instance of this page, so merge forwarding first
 * writes this page's copies back into the VM. Files are downloaded on a background thread into the
 * cache directory and then opened, and pictures and videos open in a preview overlay.
 */
package io.openim.android.ouiconversation.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouiconversation.databinding.ActivityMergeChatHistoryBinding;
import io.openim.android.ouiconversation.databinding.LayoutMergeHistoryItemBinding;
import io.openim.android.ouiconversation.utils.MergeFileData;
import io.openim.android.ouiconversation.vm.MergeChatHistoryVM;
import io.openim.android.ouiconversation.widget.MediaPreviewOverlay;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.utils.MergeMessageChronology;
import io.openim.android.ouicore.utils.TimeUtil;
import io.openim.android.ouicore.utils.UrlDownloadUtil;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.sdk.models.MergeElem;
import io.openim.android.sdk.models.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** Shows the messages or stored items of a merged chat history held by {@link ForwardVM}. */
@Route(path = "/conversation/MergeChatHistoryActivity")
public class MergeChatHistoryActivity extends BaseActivity<MergeChatHistoryVM, ActivityMergeChatHistoryBinding> {
    /**
     * One pattern for every row's timestamp in both binders; a time of 0 or less shows an empty
     * time instead.
     */
    private static final String TIME_FORMAT_FULL = "yyyy-MM-dd HH:mm";
    /**
     * Allows only one download at a time: openFile sets it before starting the worker thread, and
     * onFileDownloaded clears it on the UI thread whether the download succeeded or failed.
     */
    private boolean fileDownloadInProgress;
    /** This page's own merged history, kept so later nested pages cannot replace what it forwards. */
    private List<Message> pageMergeSourceMessages;
    /**
     * Stored-item copy, used by forwardMerge only when pageMergeSourceMessages is null or empty.
     */
    private List<Map<String, Object>> pageMergeForwardItems;
    /**
     * Written back into ForwardVM.mergeTitle by forwardMerge, together with the summary lines
     * below.
     */
    private String pageMergeTitle;
    private List<String> pageMergeSummaryLines;

    /**
     * Caches the row views of one inflated item. Each binder picks exactly one of content text,
     * media container or merge card to show, and it also hides the other two and clears their
     * listeners, because a recycled holder keeps whatever the previous row set.
     */
    public static class MergeHistoryHolder extends RecyclerView.ViewHolder {
        AvatarImage avatar;
        TextView nickName;
        TextView content;
        TextView time;
        View contentMediaContainer;
        ImageView contentImage;
        android.widget.ImageView videoPlayIcon;
        View mergeCardContainer;
        TextView mergeCardTitle;
        LinearLayout mergeCardLinesContainer;

        public MergeHistoryHolder(View itemView, LayoutMergeHistoryItemBinding b) {
            super(itemView);
            avatar = b.avatar;
            nickName = b.nickName;
            content = b.content;
            time = b.time;
            contentMediaContainer = b.contentMediaContainer;
            contentImage = b.contentImage;
            videoPlayIcon = b.videoPlayIcon;
            mergeCardContainer = b.mergeCardContainer;
            mergeCardTitle = b.mergeCardTitle;
            mergeCardLinesContainer = b.mergeCardLinesContainer;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(MergeChatHistoryVM.class, false);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMergeChatHistoryBinding.inflate(getLayoutInflater()));

        sink();

        // The nested-page openers pass the card's title as this extra; when it is empty the
        // layout's own title stays.
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            view.titleBarTitle.setText(name);
        }

        view.back.getRoot().setOnClickListener(v -> finish());

        // The "more" button opens the forward menu, which offers merge forwarding and cancel.
        view.more.setOnClickListener(v -> showForwardTypePopup());

        // Easy.find can return null when no ForwardVM is installed; every read below then yields
        // null and the list ends up empty.
        ForwardVM vm = Easy.find(ForwardVM.class);
        List<Message> mergeSourceMessages = vm == null ? null : vm.mergeSourceMessages;
        List<Map<String, Object>> mergeForwardItems = vm == null ? null : vm.mergeForwardItems;
        // The copies are taken here, before a nested page can overwrite the same shared VM fields;
        // forwardMerge writes them back.
        pageMergeSourceMessages = mergeSourceMessages;
        pageMergeForwardItems = mergeForwardItems;
        pageMergeTitle = vm == null ? null : vm.mergeTitle;
        pageMergeSummaryLines = vm == null ? null : vm.mergeSummaryLines;

        // Copies are sorted rather than the VM lists, so the VM's lists and this page's copies
        // keep the order in which they arrived.
        List<Message> sortedMessages = new ArrayList<>();
        List<Map<String, Object>> sortedItems = new ArrayList<>();
        // Messages win over stored items: the items are only used when there are no source
        // messages, the same precedence as forwardOneByOne and forwardMerge.
        if (mergeSourceMessages != null && !mergeSourceMessages.isEmpty()) {
            sortedMessages.addAll(mergeSourceMessages);
            // Ascending by the sort key of each message's original time; List.sort is stable, so
            // messages with equal keys keep their incoming order.
            sortedMessages.sort((o1, o2) -> compareMessages(o1, o2));
        } else if (mergeForwardItems != null && !mergeForwardItems.isEmpty()) {
            sortedItems.addAll(mergeForwardItems);
            sortedItems.sort((o1, o2) -> compareMapItems(o1, o2));
        }
        // The mode is fixed for the page's lifetime and captured by the adapter; when both sources
        // are empty, the adapter counts the empty item list and shows no rows.
        final boolean useMessages = !sortedMessages.isEmpty();

        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The sorted lists never change after onCreate, so the adapter never needs a change
        // notification.
        view.recyclerView.setAdapter(new RecyclerView.Adapter<MergeHistoryHolder>() {
            @Override
            public MergeHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutMergeHistoryItemBinding b = LayoutMergeHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MergeHistoryHolder(b.getRoot(), b);
            }

            @Override
            public void onBindViewHolder(MergeHistoryHolder holder, int position) {
                // Position indexes whichever sorted list useMessages selected, so it matches the
                // count returned by getItemCount.
                if (useMessages)
                    bindMessageItem(holder, sortedMessages.get(position), position);
                else
                    bindMapItem(holder, sortedItems.get(position), position);
            }

            @Override
            public int getItemCount() {
                return useMessages ? sortedMessages.size() : sortedItems.size();
            }
        });
    }

    /**
     * Binds one stored item map. The checks run in a fixed order and the first match wins:
     * nested-merge card, then file, then picture, then video, then plain text. A missing key
     * becomes an empty string rather than being passed to String.valueOf, so absent values never
     * show as "null".
     */
    private void bindMapItem(MergeHistoryHolder holder, Map<String, Object> item, int position) {
        // Only bindFile sets a click listener on the content text, so it is removed first in case
        // this holder last showed a file.
        holder.content.setOnClickListener(null);
        holder.avatar.load(item.get("faceUrl") != null ? String.valueOf(item.get("faceUrl")) : "",
            item.get("nickname") != null ? String.valueOf(item.get("nickname")) : "");
        // Shows the nickname, or an empty string when the key is missing.
        holder.nickName.setText(TextUtils.isEmpty(item.get("nickname") != null ? String.valueOf(item.get("nickname")) : "")
            ? "" : (item.get("nickname") != null ? String.valueOf(item.get("nickname")) : ""));

        // The original time comes from the item's sendTime and createTime values; see
        // getItemSendTime.
        long itemTime = getItemSendTime(item);
        holder.time.setText(itemTime > 0 ? TimeUtil.getTime(itemTime, TIME_FORMAT_FULL) : "");

        if (ForwardVM.isMergeForwardItem(item)) {
            holder.content.setVisibility(View.GONE);
            holder.contentMediaContainer.setVisibility(View.GONE);
            holder.mergeCardContainer.setVisibility(View.VISIBLE);
            // Cancels any thumbnail load still pending for this recycled image view, so a previous
            // row's picture cannot arrive later on a card row.
            Glide.with(BaseApp.inst()).clear(holder.contentImage);
            holder.contentImage.setImageDrawable(null);
            holder.contentMediaContainer.setOnClickListener(null);
            bindMergeCardFromMap(holder, item);
            // The item map itself is passed on; its mergeItems list becomes the rows of the nested
            // page.
            holder.mergeCardContainer.setOnClickListener(v -> onNestedMergeItemClick(item, v));
            return;
        }

        // A file check comes before the picture and video checks, so an item that both fromMap
        // accepts and carries picture URLs shows as a file.
        MergeFileData fileData = MergeFileData.fromMap(item);
        if (fileData != null) {
            bindFile(holder, fileData);
            return;
        }

        String pictureUrl = item.get("pictureUrl") != null ? String.valueOf(item.get("pictureUrl")) : "";
        String pictureSnapshotUrl = item.get("pictureSnapshotUrl") != null ? String.valueOf(item.get("pictureSnapshotUrl")) : "";
        String videoUrl = item.get("videoUrl") != null ? String.valueOf(item.get("videoUrl")) : "";
        String videoSnapshotUrl = item.get("videoSnapshotUrl") != null ? String.valueOf(item.get("videoSnapshotUrl")) : "";

        // Either URL counts as media; when an item has both picture and video URLs, the picture
        // branch wins.
        boolean hasPicture = !TextUtils.isEmpty(pictureUrl) || !TextUtils.isEmpty(pictureSnapshotUrl);
        boolean hasVideo = !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(videoSnapshotUrl);
        if (hasPicture) {
            holder.mergeCardContainer.setVisibility(View.GONE);
            holder.mergeCardContainer.setOnClickListener(null);
            holder.content.setVisibility(View.GONE);
            holder.contentMediaContainer.setVisibility(View.VISIBLE);
            holder.videoPlayIcon.setVisibility(View.GONE);
            // The thumbnail prefers the snapshot and the preview prefers the full picture, each
            // falling back to the other. For example, with only pictureUrl set to "u", both
            // displayUrl and previewUrl are "u".
            String displayUrl = !TextUtils.isEmpty(pictureSnapshotUrl) ? pictureSnapshotUrl : pictureUrl;
            String previewUrl = !TextUtils.isEmpty(pictureUrl) ? pictureUrl : pictureSnapshotUrl;
            if (!TextUtils.isEmpty(displayUrl)) {
                loadThumbnail(holder.contentImage, displayUrl, ImageView.ScaleType.FIT_CENTER, false);
            } else {
                holder.contentImage.setImageResource(io.openim.android.ouicore.R.mipmap.icon_default_list_long);
            }
            // Position is captured at bind time and only builds the preview id, for example
            // "item_pic_3" for row 3.
            holder.contentMediaContainer.setOnClickListener(v -> onMapPictureClick(previewUrl, displayUrl, position, holder, v));
        } else if (hasVideo) {
            holder.mergeCardContainer.setVisibility(View.GONE);
            holder.mergeCardContainer.setOnClickListener(null);
            holder.content.setVisibility(View.GONE);
            holder.contentMediaContainer.setVisibility(View.VISIBLE);
            holder.videoPlayIcon.setVisibility(View.VISIBLE);
            // Playback falls back to the snapshot URL when the item has no video URL.
            String playUrl = !TextUtils.isEmpty(videoUrl) ? videoUrl : videoSnapshotUrl;
            // Without a snapshot the placeholder is shown with CENTER_CROP set here, because
            // loadThumbnail, which normally sets the scale type, is skipped and a recycled view
            // may still carry FIT_CENTER.
            if (!TextUtils.isEmpty(videoSnapshotUrl)) {
                loadThumbnail(holder.contentImage, videoSnapshotUrl, ImageView.ScaleType.CENTER_CROP, true);
            } else {
                holder.contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.contentImage.setImageResource(io.openim.android.ouicore.R.mipmap.icon_default_list_long);
            }
            holder.contentMediaContainer.setOnClickListener(v -> onMapVideoClick(playUrl, videoSnapshotUrl, position, holder, v));
        } else {
            holder.mergeCardContainer.setVisibility(View.GONE);
            holder.mergeCardContainer.setOnClickListener(null);
            holder.content.setVisibility(View.VISIBLE);
            holder.contentMediaContainer.setVisibility(View.GONE);
            holder.contentMediaContainer.setOnClickListener(null);
            Glide.with(BaseApp.inst()).clear(holder.contentImage);
            holder.contentImage.setImageDrawable(null);
            String text = item.get("contentText") != null ? String.valueOf(item.get("contentText")) : "";
            holder.content.setText(text != null && !text.isEmpty() ? text : "");
        }
    }

    /**
     * Binds one SDK message with the same precedence as bindMapItem: merge card, file, picture,
     * video, then text, with the first match returning.
     */
    private void bindMessageItem(MergeHistoryHolder holder, Message message, int position) {
        holder.content.setOnClickListener(null);
        holder.avatar.load(message.getSenderFaceUrl(), message.getSenderNickname());
        holder.nickName.setText(TextUtils.isEmpty(message.getSenderNickname()) ? "" : message.getSenderNickname());

        // Uses the same original-time rule as compareMessages, so the times shown agree with the
        // list order.
        long msgTime = MergeMessageChronology.originalTime(message.getSendTime(), message.getCreateTime());
        holder.time.setText(msgTime > 0 ? TimeUtil.getTime(msgTime, TIME_FORMAT_FULL) : "");

        // Both a message with an SDK merge element and a custom merge-forward message are shown as
        // a card.
        if (message.getMergeElem() != null || MessageViewHolder.isCustomMergeForwardMessage(message)) {
            holder.content.setVisibility(View.GONE);
            holder.contentMediaContainer.setVisibility(View.GONE);
            holder.mergeCardContainer.setVisibility(View.VISIBLE);
            Glide.with(BaseApp.inst()).clear(holder.contentImage);
            holder.contentImage.setImageDrawable(null);
            holder.contentMediaContainer.setOnClickListener(null);
            bindMergeCardFromMessage(holder, message);
            holder.mergeCardContainer.setOnClickListener(v -> onNestedMergeMessageClick(message, v));
            return;
        }

        MergeFileData fileData = MergeFileData.fromMessage(message);
        if (fileData != null) {
            bindFile(holder, fileData);
            return;
        }

        // When a message has both a picture and a video element, the picture branch wins.
        boolean hasPicture = message.getPictureElem() != null;
        boolean hasVideo = message.getVideoElem() != null;
        if (hasPicture) {
            holder.mergeCardContainer.setVisibility(View.GONE);
            holder.mergeCardContainer.setOnClickListener(null);
            holder.content.setVisibility(View.GONE);
            holder.contentMediaContainer.setVisibility(View.VISIBLE);
            holder.videoPlayIcon.setVisibility(View.GONE);
            String snapshotUrl = message.getPictureElem().getSnapshotPicture() != null
                ? message.getPictureElem().getSnapshotPicture().getUrl() : null;
            String sourceUrl = message.getPictureElem().getSourcePicture() != null
                ? message.getPictureElem().getSourcePicture().getUrl() : null;
            // The source picture only stands in for the snapshot when there is one.
            String displayUrl = !TextUtils.isEmpty(snapshotUrl) || message.getPictureElem().getSourcePicture() == null
                ? snapshotUrl : sourceUrl;
            // The preview prefers the source URL and falls back to displayUrl. For example, with
            // an empty snapshot and a source picture whose URL is "s", both are "s"; with neither
            // a snapshot URL nor a source picture, both are null.
            String previewUrl = !TextUtils.isEmpty(sourceUrl) ? sourceUrl : displayUrl;
            // Unlike the map branch, displayUrl can be empty here, in which case the placeholder
            // is shown.
            if (!TextUtils.isEmpty(displayUrl)) {
                loadThumbnail(holder.contentImage, displayUrl, ImageView.ScaleType.FIT_CENTER, false);
            } else {
                holder.contentImage.setImageResource(io.openim.android.ouicore.R.mipmap.icon_default_list_long);
            }
            // Message rows use the "merge_pic_" id prefix, whereas map rows use "item_pic_".
            holder.contentMediaContainer.setOnClickListener(v -> openPreview(previewUrl, displayUrl, false, "merge_pic_" + position, holder.contentImage));
        } else if (hasVideo) {
            holder.mergeCardContainer.setVisibility(View.GONE);
            holder.mergeCardContainer.setOnClickListener(null);
            holder.content.setVisibility(View.GONE);
            holder.contentMediaContainer.setVisibility(View.VISIBLE);
            holder.videoPlayIcon.setVisibility(View.VISIBLE);
            String snapshotUrl = message.getVideoElem().getSnapshotUrl();
            String videoUrl = message.getVideoElem().getVideoUrl();
            if (!TextUtils.isEmpty(snapshotUrl)) {
                loadThumbnail(holder.contentImage, snapshotUrl, ImageView.ScaleType.CENTER_CROP, true);
            } else {
                holder.contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.contentImage.setImageResource(io.openim.android.ouicore.R.mipmap.icon_default_list_long);
            }
            // As in the map branch, playback falls back to the snapshot URL when the video URL is
            // empty.
            holder.contentMediaContainer.setOnClickListener(v -> openPreview(
                !TextUtils.isEmpty(videoUrl) ? videoUrl : snapshotUrl,
                snapshotUrl, true, "merge_video_" + position, holder.contentImage));
        } else {
            holder.mergeCardContainer.setVisibility(View.GONE);
            holder.mergeCardContainer.setOnClickListener(null);
            holder.content.setVisibility(View.VISIBLE);
            holder.contentMediaContainer.setVisibility(View.GONE);
            holder.contentMediaContainer.setOnClickListener(null);
            Glide.with(BaseApp.inst()).clear(holder.contentImage);
            holder.contentImage.setImageDrawable(null);
            // Text rows show IMUtil's parsed rendering of the message; a null result shows as
            // empty.
            CharSequence text = IMUtil.getMsgParse(message);
            holder.content.setText(text != null ? text.toString() : "");
        }
    }

    /**
     * Shows a file as a single text row: an icon, the name, and a size that
     * Formatter.formatFileSize makes readable. The play icon is left alone because its container
     * is hidden.
     */
    private void bindFile(MergeHistoryHolder holder, MergeFileData fileData) {
        holder.mergeCardContainer.setVisibility(View.GONE);
        holder.mergeCardContainer.setOnClickListener(null);
        holder.contentMediaContainer.setVisibility(View.GONE);
        holder.contentMediaContainer.setOnClickListener(null);
        // Cancels any thumbnail load still pending from the holder's previous use.
        Glide.with(this).clear(holder.contentImage);
        holder.content.setVisibility(View.VISIBLE);
        holder.content.setText("📄 " + fileData.name + "\n" + Formatter.formatFileSize(this, fileData.size));
        // This is the only place that sets a listener on the content text; both binders remove it
        // at the start of every bind.
        holder.content.setOnClickListener(v -> onFileClick(fileData, v));
    }

    /**
     * Delegates to openNestedMergeFromItem, which replaces the shared ForwardVM's merge fields
     * before navigating.
     */
    private void onNestedMergeItemClick(Map<String, Object> item, View v) {
        openNestedMergeFromItem(item);
    }

    /**
     * Preview ids for map rows are "item_pic_" plus the row, for example "item_pic_0".
     */
    private void onMapPictureClick(String previewUrl, String thumbnailUrl, int position, MergeHistoryHolder holder, View v) {
        openPreview(previewUrl, thumbnailUrl, false, "item_pic_" + position, holder.contentImage);
    }

    /**
     * Videos get the "item_video_" prefix and open with isVideo set.
     */
    private void onMapVideoClick(String playUrl, String previewUrl, int position, MergeHistoryHolder holder, View v) {
        openPreview(playUrl, previewUrl, true, "item_video_" + position, holder.contentImage);
    }

    private void onNestedMergeMessageClick(Message message, View v) {
        openNestedMergeFromMessage(message);
    }

    /**
     * Starts openFile's checks and download for the tapped file.
     */
    public void onFileClick(MergeFileData fileData, View v) {
        openFile(fileData);
    }

    /**
     * A null item counts as time 0; otherwise the raw sendTime and createTime values from the map
     * go to MergeMessageChronology.originalTime.
     */
    private static long getItemSendTime(Map<String, Object> item) {
        return item == null ? 0L : MergeMessageChronology.originalTime(item.get("sendTime"), item.get("createTime"));
    }

    /**
     * Compares the sort keys of both original times with Long.compare, which, unlike subtraction,
     * cannot overflow.
     */
    private static int compareMessages(Message o1, Message o2) {
        return Long.compare(
            MergeMessageChronology.sortKey(MergeMessageChronology.originalTime(o1.getSendTime(), o1.getCreateTime())),
            MergeMessageChronology.sortKey(MergeMessageChronology.originalTime(o2.getSendTime(), o2.getCreateTime())));
    }

    /** The stored-item comparator, for ConversationComparator. */
    public static int compareMergeItems(Map<String, Object> o1, Map<String, Object> o2) {
        // Exposes this page's stored-item order, so callers outside sort with the same key.
        return compareMapItems(o1, o2);
    }

    private static int compareMapItems(Map<String, Object> o1, Map<String, Object> o2) {
        return Long.compare(
            MergeMessageChronology.sortKey(getItemSendTime(o1)),
            MergeMessageChronology.sortKey(getItemSendTime(o2)));
    }

    /**
     * Fills the card from mergeTitle and at most six entries of mergeSummaryLines. A value that is
     * not a List gives no lines, and each element goes through String.valueOf, so a null element
     * shows as "null".
     */
    private void bindMergeCardFromMap(MergeHistoryHolder holder, Map<String, Object> item) {
        String title = item.get("mergeTitle") != null ? String.valueOf(item.get("mergeTitle")) : "";
        holder.mergeCardTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // Old lines are removed first, because a recycled holder still holds the previous card's
        // line views.
        holder.mergeCardLinesContainer.removeAllViews();
        Object linesObj = item.get("mergeSummaryLines");
        if (linesObj instanceof List) {
            List<?> lines = (List<?>) linesObj;
            // At most six lines: a list of 9 shows 6, and a list of 2 shows 2.
            int maxLines = Math.min(lines.size(), 6);
            for (int i = 0; i < maxLines; i++) {
                TextView lineTv = (TextView) LayoutInflater.from(this)
                        .inflate(io.openim.android.ouicore.R.layout.layout_merge_summary_line, holder.mergeCardLinesContainer, false);
                lineTv.setText(String.valueOf(lines.get(i)));
                holder.mergeCardLinesContainer.addView(lineTv);
            }
        }
    }

    /**
     * Takes the title and lines either from the SDK merge element (title and abstract list) or
     * from a custom element whose JSON data holds "title" and "summary". At most six lines are
     * rendered, as in bindMergeCardFromMap.
     */
    private void bindMergeCardFromMessage(MergeHistoryHolder holder, Message message) {
        String title = "";
        java.util.ArrayList<String> lines = new java.util.ArrayList<>();
        if (message.getMergeElem() != null) {
            MergeElem mergeElem = message.getMergeElem();
            title = mergeElem.getTitle() != null ? mergeElem.getTitle() : "";
            // Copied into a fresh list, so the lines never alias the SDK element's list.
            if (mergeElem.getAbstractList() != null) lines = new java.util.ArrayList<>(mergeElem.getAbstractList());
        } else if (MessageViewHolder.isCustomMergeForwardMessage(message) && message.getCustomElem() != null
                && !TextUtils.isEmpty(message.getCustomElem().getData())) {
            // A parse failure is swallowed; the card then shows whatever title and lines were set
            // before the exception, which is an empty title and no lines if the parse itself
            // threw.
            try {
                java.util.Map<String, Object> payload = io.openim.android.ouicore.net.bage.GsonHel.fromJson(
                        message.getCustomElem().getData(), java.util.Map.class);
                if (payload != null) {
                    title = payload.get("title") != null ? String.valueOf(payload.get("title")) : "";
                    Object summaryObj = payload.get("summary");
                    if (summaryObj instanceof java.util.List) {
                        for (Object o : (java.util.List<?>) summaryObj) lines.add(String.valueOf(o));
                    }
                }
            } catch (Exception ignored) {}
        }
        holder.mergeCardTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        holder.mergeCardLinesContainer.removeAllViews();
        // Same six-line cap as the map card.
        int maxLines = Math.min(lines.size(), 6);
        for (int i = 0; i < maxLines; i++) {
            TextView lineTv = (TextView) LayoutInflater.from(this)
                    .inflate(io.openim.android.ouicore.R.layout.layout_merge_summary_line, holder.mergeCardLinesContainer, false);
            lineTv.setText(lines.get(i));
            holder.mergeCardLinesContainer.addView(lineTv);
        }
    }

    /**
     * The thumbnail box is given in dp and converted to pixels for the current screen in
     * loadThumbnail.
     */
    private static final int PREVIEW_THUMB_W_DP = 180;
    private static final int PREVIEW_THUMB_H_DP = 240;
    private static final int PREVIEW_THUMB_RADIUS_DP = 6;

    /**
     * Loads a bitmap of at most 180 by 240 dp with rounded corners. With a density of 2.75, the
     * width is 495 px and the height 660 px (truncated), and the radius is 6 × 2.75 + 0.5 = 17.0,
     * giving 17 px (rounded to nearest). Math.max keeps each value at least 1 px even for a tiny
     * density.
     */
    private void loadThumbnail(ImageView imageView, String url, ImageView.ScaleType scaleType, boolean centerCrop) {
        float density = getResources().getDisplayMetrics().density;
        int widthPx = Math.max(1, (int) (density * PREVIEW_THUMB_W_DP));
        int heightPx = Math.max(1, (int) (density * PREVIEW_THUMB_H_DP));
        int radiusPx = Math.max(1, (int) (density * PREVIEW_THUMB_RADIUS_DP + 0.5f));
        // The view's scale type decides how the decoded bitmap sits in the view, and the Glide
        // transform decides how the bitmap is cut before that.
        imageView.setScaleType(scaleType);
        // Videos are cropped to fill the box; pictures are fitted whole. In both cases the corners
        // are rounded after scaling, so they fall on the visible bitmap.
        if (centerCrop) {
            // Glide is bound to the application context, so the load follows the application's
            // lifecycle rather than this activity's.
            Glide.with(BaseApp.inst()).asBitmap().load(MediaUrlPolicy.forDisplay(url)).override(widthPx, heightPx)
                .placeholder(io.openim.android.ouicore.R.mipmap.icon_default_list_long)
                .error(io.openim.android.ouicore.R.mipmap.icon_default_list_long)
                .transform(new CenterCrop(), new RoundedCorners(radiusPx)).into(imageView);
        } else {
            Glide.with(BaseApp.inst()).asBitmap().load(MediaUrlPolicy.forDisplay(url)).override(widthPx, heightPx)
                .placeholder(io.openim.android.ouicore.R.mipmap.icon_default_list_long)
                .error(io.openim.android.ouicore.R.mipmap.icon_default_list_long)
                .fitCenter()
                .transform(new FitCenter(), new RoundedCorners(radiusPx)).into(imageView);
        }
    }

    /**
     * The checks run in order: an empty URL gives a long toast, a scheme other than http or https
     * gives a short toast, and a download already running returns silently. Only after all three
     * does the flag get set and the worker thread start.
     */
    private void openFile(MergeFileData fileData) {
        if (TextUtils.isEmpty(fileData.url)) {
            Toast.makeText(this, "原合并记录缺少文件地址，请发送方重新合并转发原文件", Toast.LENGTH_LONG).show();
            return;
        }
        Uri uri = Uri.parse(fileData.url);
        if (!"https".equalsIgnoreCase(uri.getScheme()) && !"http".equalsIgnoreCase(uri.getScheme())) {
            Toast.makeText(this, "文件地址不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fileDownloadInProgress) return;
        fileDownloadInProgress = true;
        Toast.makeText(this, "正在下载文件", Toast.LENGTH_SHORT).show();
        // Backslashes become slashes so that File.getName drops any directory part written with
        // either separator: "a\\b\\report.pdf" and "../report.pdf" both give "report.pdf".
        String safeName = new File(fileData.name.replace('\\', '/')).getName();
        // Each download gets a fresh random path under the cache directory; the display name is
        // handed to the downloader separately.
        File outputFile = new File(getCacheDir(), "merge-files/" + UUID.randomUUID());
        new Thread(() -> {
            // An empty name, or "." or "..", is replaced by a fixed default name, because none of
            // them names a file.
            String downloadName = safeName.isEmpty() || safeName.equals(".") || safeName.equals("..") ? "文件" : safeName;
            // Runs off the UI thread; onFileDownloaded treats a null path as a failed download.
            String path = UrlDownloadUtil.downloadToFile(fileData.url, outputFile.getAbsolutePath(), downloadName);
            // The result goes back to the UI thread, where onFileDownloaded checks whether the
            // activity is still alive before using it.
            runOnUiThread(() -> onFileDownloaded(path));
        }, "merge-file-preview").start();
    }

    /** A merged file downloaded to file: opened like any finished download (the type is not needed). */
    public static void c(MergeChatHistoryActivity activity, MergeFileData data, File file, String type) {
        // A null file becomes a null path, which onFileDownloaded reports as a failed download;
        // data and type are not read.
        activity.onFileDownloaded(file == null ? null : file.getAbsolutePath());
    }

    /**
     * Clears the download flag, then opens the finished file. A path ending in .xlsx goes to
     * SpreadsheetPreviewActivity, and any other file goes through GetFilePathFromUri.openFile. An
     * ActivityNotFoundException shows a toast saying that no app can open the file.
     */
    public void onFileDownloaded(String filePath) {
        fileDownloadInProgress = false;
        // The flag is cleared before this check, so a result that arrives after the page closes
        // still clears it.
        if (isFinishing() || isDestroyed()) return;
        if (filePath == null) {
            Toast.makeText(this, "文件下载失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Lower-casing with Locale.ROOT lets ".XLSX" match too, whatever the device locale.
            if (filePath.toLowerCase(Locale.ROOT).endsWith(".xlsx")) {
                startActivity(new Intent(this, SpreadsheetPreviewActivity.class).putExtra("spreadsheet_path", filePath));
                return;
            }
            GetFilePathFromUri.openFile(MergeChatHistoryActivity.this, filePath);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到可打开此文件的应用", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the dialog is used; the view argument lets it serve as a click handler with the same
     * shape as the others.
     */
    public static void dismissDialog(BottomPopDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Reads the VM's current fields rather than this page's copies. Messages come before stored
     * items, and when there are neither it shows a tip toast instead of navigating.
     */
    private void forwardOneByOne(BottomPopDialog dialog, ForwardVM vm, View v) {
        dismissDialog(dialog, v);
        // Forward each source message independently.
        List<Message> mergeSrc = vm.mergeSourceMessages;
        if (mergeSrc != null && !mergeSrc.isEmpty()) {
            vm.setForwardMessageListForOneByOne(vm.mergeSourceMessages);
            launchForwardSelectPage();
            return;
        }
        List<Map<String, Object>> items = vm.mergeForwardItems;
        if (items != null && !items.isEmpty()) {
            vm.setForwardItemListForOneByOne(vm.mergeForwardItems);
            launchForwardSelectPage();
            return;
        }
        Toast.makeText(this, getString(io.openim.android.ouicore.R.string.forward_merge_only_tips), Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes this page's copies back into the VM first, because any nested page opened from here
     * has replaced the shared fields. Messages are forwarded with the title passed in; otherwise
     * createMergeForwardMessageFromStoredItems reads the fields just restored. With neither, it
     * returns without navigating, and the dialog is already closed.
     */
    private void forwardMerge(BottomPopDialog dialog, ForwardVM vm, View v) {
        dismissDialog(dialog, v);
        vm.mergeSourceMessages = pageMergeSourceMessages;
        vm.mergeForwardItems = pageMergeForwardItems;
        vm.mergeTitle = pageMergeTitle;
        vm.mergeSummaryLines = pageMergeSummaryLines;
        List<Message> mergeSrc = vm.mergeSourceMessages;
        if (mergeSrc != null && !mergeSrc.isEmpty()) {
            vm.createMergeForwardMessage(vm.mergeSourceMessages, vm.mergeTitle);
        } else {
            List<Map<String, Object>> mergeItems = vm.mergeForwardItems;
            if (mergeItems == null || mergeItems.isEmpty()) return;
            vm.createMergeForwardMessageFromStoredItems();
        }
        launchForwardSelectPage();
    }

    /**
     * Installs a SelectTargetVM, sets it to Forward and clears earlier selections, all before
     * routing to the friend list with the forward flag set.
     */
    private void launchForwardSelectPage() {
        SelectTargetVM selectTargetVM = Easy.installVM(SelectTargetVM.class);
        selectTargetVM.setIntention(SelectTargetVM.Intention.Forward);
        selectTargetVM.clearSelectionForNewForwardSession();
        ARouter.getInstance().build("/contact/AllFriendActivity")
            .withBoolean("forward", true)
            .navigation(this);
    }

    /**
     * Opens the bottom forward menu with the one-by-one item hidden, so only merge forwarding and
     * cancel show.
     */
    private void showForwardTypePopup() {
        View view = getLayoutInflater().inflate(io.openim.android.ouiconversation.R.layout.layout_forward_type_menu, null);
        view.findViewById(io.openim.android.ouiconversation.R.id.forward_one_by_one).setVisibility(View.GONE);
        BottomPopDialog dialog = new BottomPopDialog(this, view);
        dialog.show();

        ForwardVM vm = Easy.find(ForwardVM.class);
        // Installs a ForwardVM when none exists, so the handlers always receive a non-null VM.
        if (vm == null) vm = Easy.installVM(ForwardVM.class);
        // vm is reassigned above, so the lambdas need this effectively final copy.
        ForwardVM vmRef = vm;
        view.findViewById(io.openim.android.ouiconversation.R.id.forward_one_by_one).setOnClickListener(v -> forwardOneByOne(dialog, vmRef, v));
        view.findViewById(io.openim.android.ouiconversation.R.id.forward_merge).setOnClickListener(v2 -> forwardMerge(dialog, vmRef, v2));
        view.findViewById(io.openim.android.ouiconversation.R.id.forward_cancel).setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * Overwrites the shared ForwardVM with the card's contents: the merge flag is set, source
     * messages are cleared, the title and summary lines come from the card, and only the Map
     * elements of mergeItems are kept as items. When no items remain it returns without
     * navigating, but the VM fields are already changed; forwarding from this page still uses its
     * own copies.
     */
    private void openNestedMergeFromItem(Map<String, Object> cardDataMap) {
        ForwardVM vm = Easy.find(ForwardVM.class);
        if (vm == null) vm = Easy.installVM(ForwardVM.class);
        ForwardVM fwdVM = vm;
        fwdVM.isMergeForward = true;
        fwdVM.mergeSourceMessages = null;
        fwdVM.mergeTitle = cardDataMap.get("mergeTitle") != null ? String.valueOf(cardDataMap.get("mergeTitle")) : "";
        // parseSummaryListFromPayload turns any value that is not a List into an empty list.
        fwdVM.mergeSummaryLines = parseSummaryListFromPayload(cardDataMap.get("mergeSummaryLines"));
        if (fwdVM.mergeSummaryLines == null)
            fwdVM.mergeSummaryLines = new ArrayList<>();
        fwdVM.mergeForwardItems = null;
        Object itemsObj = cardDataMap.get("mergeItems");
        // Elements that are not maps are dropped: a list of [map, "x", map] gives two items.
        if (itemsObj instanceof List && !((List<?>) itemsObj).isEmpty()) {
            fwdVM.mergeForwardItems = new ArrayList<>();
            for (Object o : (List<?>) itemsObj) {
                if (o instanceof Map)
                    fwdVM.mergeForwardItems.add((Map<String, Object>) o);
            }
        }
        if (fwdVM.mergeForwardItems == null || fwdVM.mergeForwardItems.isEmpty()) return;
        ARouter.getInstance().build("/conversation/MergeChatHistoryActivity")
            .withString("name", fwdVM.mergeTitle != null ? fwdVM.mergeTitle : "")
            .navigation(this);
    }

    /**
     * Clears both lists first so that nothing from an earlier card remains in the VM. An SDK merge
     * element supplies the title, a copy of the abstract list and the source messages; a custom
     * element supplies "title", "summary" and the Map elements of "items" from its JSON. The page
     * opens only when source messages are non-null or items are non-empty, so a non-null but empty
     * message list still opens a page with no rows.
     */
    private void openNestedMergeFromMessage(Message message) {
        ForwardVM vm = Easy.find(ForwardVM.class);
        if (vm == null) vm = Easy.installVM(ForwardVM.class);
        ForwardVM fwdVM = vm;
        fwdVM.isMergeForward = true;
        fwdVM.mergeSourceMessages = null;
        fwdVM.mergeForwardItems = null;
        if (message.getMergeElem() != null) {
            MergeElem mergeElem = message.getMergeElem();
            fwdVM.mergeTitle = mergeElem.getTitle();
            fwdVM.mergeSummaryLines = mergeElem.getAbstractList() != null
                ? new ArrayList<>(mergeElem.getAbstractList()) : new ArrayList<>();
            fwdVM.mergeSourceMessages = ForwardVM.getMessageListFromMergeElem(mergeElem);
        } else if (MessageViewHolder.isCustomMergeForwardMessage(message) && message.getCustomElem() != null
                && !TextUtils.isEmpty(message.getCustomElem().getData())) {
            // The custom element's data is parsed as a raw JSON map with keys such as "title",
            // "summary" and "items".
            Map<String, Object> data = GsonHel.fromJson(message.getCustomElem().getData(), Map.class);
            if (data != null) {
                fwdVM.mergeTitle = data.get("title") != null ? String.valueOf(data.get("title")) : "";
                fwdVM.mergeSummaryLines = parseSummaryListFromPayload(data.get("summary"));
                if (fwdVM.mergeSummaryLines == null)
                    fwdVM.mergeSummaryLines = new ArrayList<>();
                Object itemsObj = data.get("items");
                if (itemsObj instanceof List && !((List<?>) itemsObj).isEmpty()) {
                    fwdVM.mergeForwardItems = new ArrayList<>();
                    for (Object o : (List<?>) itemsObj) {
                        if (o instanceof Map)
                            fwdVM.mergeForwardItems.add((Map<String, Object>) o);
                    }
                }
            }
        }
        // Stops without navigating when the card carried nothing to list; the title and summary
        // may already have been changed.
        if (fwdVM.mergeSourceMessages == null && (fwdVM.mergeForwardItems == null || fwdVM.mergeForwardItems.isEmpty()))
            return;
        ARouter.getInstance().build("/conversation/MergeChatHistoryActivity")
            .withString("name", fwdVM.mergeTitle != null ? fwdVM.mergeTitle : "")
            .navigation(this);
    }

    /**
     * Turns a JSON list into strings with String.valueOf; a value that is not a List gives an
     * empty list, and ["a", null] gives ["a", "null"].
     */
    private static List<String> parseSummaryListFromPayload(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    /**
     * The id only needs to be unique per row and media kind within this page, for example
     * "merge_video_2". mediaUrl is the full-size or playable URL, and thumbnail is the image
     * already shown in the row.
     */
    private void openPreview(String originalUrl, String thumnailUrl, boolean isVideo, String messageClientMsgID, View thumbnailView) {
        PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(messageClientMsgID);
        mediaData.mediaUrl = originalUrl;
        mediaData.thumbnail = thumnailUrl;
        mediaData.isVideo = isVideo;
        MediaPreviewOverlay.show(this, thumbnailView, mediaData, null, "", 0);
    }

    /** The back button. */
    public static void e(MergeChatHistoryActivity activity, View v) {
        // Has the same effect as the back listener set in onCreate.
        activity.finish();
    }

    /** The "more" button: the forward menu. */
    public static void onActionClick(MergeChatHistoryActivity activity, View v) {
        // Has the same effect as the "more" listener set in onCreate.
        activity.showForwardTypePopup();
    }

    /** MessageClickListener (kind 3 and up): a nested merged-history card of a message row. */
    static void onMessageClick(MergeChatHistoryActivity activity, Message message, View v) {
        // Uses the same handler as a card tap in bindMessageItem, so the shared ForwardVM is
        // rewritten before navigation.
        activity.onNestedMergeMessageClick(message, v);
    }

    /** MultiClickListener2 kind 12: a nested merged-history card. */
    public static void onNestedMergeMessageClick(MergeChatHistoryActivity activity, Message message, View v) {
        // Forwards to the instance method of the same name, which calls
        // openNestedMergeFromMessage.
        activity.onNestedMergeMessageClick(message, v);
    }

    /** BaseClickListener 1: the page's "more" button (forward menu). */
    static void onViewClick(MergeChatHistoryActivity activity, View v) {
        activity.showForwardTypePopup();
    }

    /** MediaItemClickListener 1: the forward menu's "merge forward" item. */
    public static void onForwardClick(MergeChatHistoryActivity activity, BottomPopDialog dialog, ForwardVM vm, View v) {
        // Uses the VM the caller passes, whose merge fields forwardMerge then overwrites with this
        // page's copies.
        activity.forwardMerge(dialog, vm, v);
    }

    /** ObjectClickListener 2: the back button. */
    static void onHistoryViewClick(MergeChatHistoryActivity activity, View v) {
        // Ends the page, like e and the back listener set in onCreate.
        activity.finish();
    }
}
