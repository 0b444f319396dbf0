/*
 * Shows the user's saved chat messages from a paged server list, either as a text list or, when a
 * type filter is set (the tabs offer 102 and 104), as a four-column grid grouped under month
 * headers. Each page request runs on an io thread. Loaded favorites go into the shared items list,
 * and rebuildRows derives the grid rows and the status text from it. Both adapters hold the
 * activity's own lists and read selectionMode and selectedIds from it on every bind. With a
 * recipient extra the screen becomes a picker: a tap opens a send confirmation whose send path
 * hands a draft back as the activity result, and the long-press menu and Obs observer stay off.
 * Otherwise taps open the detail screen, and long presses offer forward, delete and multi-select,
 * which stage payloads in ForwardVM before the contact picker and the batch send.
 */
package com.lorvovo.chat.ui.user;

import ac.ChatJsonHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.launcher.ARouter;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteListResult;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.databinding.ActivityMessageFavoriteListBinding;
import com.lorvovo.chat.databinding.ItemMessageFavoriteBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.adapter.SingleMsgLongPressMenuAdapter;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.FavoriteChatDraft;
import io.openim.android.ouicore.im.ForwardBatchSender;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.utils.UrlDownloadUtil;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.sdk.OpenIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import app.listeners.FavoriteDeleteConsumer;
import app.listeners.FavoriteActionClickListener;
import app.listeners.FavoriteDraftDownloader;
import app.listeners.FavoriteResultConsumer;
import app.callback.ResultDispatcher;
import app.listeners.FileMessageInfo;
import app.listeners.ForwardBatchListener;
import app.listeners.MessageFavoriteDismissListener;
import app.listeners.MessageFavoriteListErrorHandler;
import app.listeners.SendConfirmListener;
import app.ui.listeners2.MessageFavoriteListCallback;
import app.moments.ActivityErrorConsumer;
import app.ui.listeners.IndexedClickListener;
import app.moments.MenuItemDeleteAction;
import app.moments.MenuItemForwardAction;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers itself as an Obs observer only when no recipient extra is given, so update runs only
 * in browse mode. The nested adapters keep a reference back to the instance and read its public
 * fields on every bind.
 */
public class MessageFavoriteListActivity
        extends BaseActivity<BaseViewModel, ActivityMessageFavoriteListBinding>
        implements Observer {

    /**
     * List-mode adapter over the activity's items list, the same ArrayList instance, so changing
     * items and notifying is all it takes to refresh it. Each row shows a merged-record block, a
     * file description, a picture thumbnail, a video thumbnail or plain text, chosen in that
     * order.
     */
    public static final class FavoriteAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Title and joined summary text for a row that is drawn as a merged chat record.
         */
        public static final class SummaryPair {
            public final String title;
            public final String summary;
            public SummaryPair(String t, String s) {
                this.title = t;
                this.summary = s;
            }
        }
        /**
         * One parser shared by every bound row, used only to read contentJson when checking
         * whether a favorite is a merged record.
         */
        public static final Gson gson = new Gson();
        public final MessageFavoriteListActivity activity;
        public final List<MessageFavoriteItemVo> items;

        /**
         * Keeps the list without copying it, so later changes made by the activity show up on the
         * next notify.
         */
        public FavoriteAdapter(MessageFavoriteListActivity activity, ArrayList items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent; RecyclerView adds the view itself.
            View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_favorite, parent, false);
            // Holds the ID being looked up, so when a lookup returns null the break leaves the
            // labelled block and the exception below names exactly that view.
            int missingId;
            // Binds the item layout by hand and reports the first view that is missing.
            missingView: {
                missingId = R.id.checkWrap;
                FrameLayout checkWrap = (FrameLayout) ViewBindings.findChildViewById(view, R.id.checkWrap);
                if (checkWrap == null) break missingView;
                missingId = R.id.checkbox;
                CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
                if (checkbox == null) break missingView;
                missingId = R.id.contentText;
                TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.contentText);
                if (contentText == null) break missingView;
                missingId = R.id.contentThumb;
                ImageView contentThumb = (ImageView) ViewBindings.findChildViewById(view, R.id.contentThumb);
                if (contentThumb == null) break missingView;
                missingId = R.id.contentThumbCard;
                CardView contentThumbCard = (CardView) ViewBindings.findChildViewById(view, R.id.contentThumbCard);
                if (contentThumbCard == null) break missingView;
                missingId = R.id.createTime;
                TextView createTime = (TextView) ViewBindings.findChildViewById(view, R.id.createTime);
                if (createTime == null) break missingView;
                missingId = R.id.mergeBlock;
                LinearLayout mergeBlock = (LinearLayout) ViewBindings.findChildViewById(view, R.id.mergeBlock);
                if (mergeBlock == null) break missingView;
                missingId = R.id.mergeSummary;
                TextView mergeSummary = (TextView) ViewBindings.findChildViewById(view, R.id.mergeSummary);
                if (mergeSummary == null) break missingView;
                missingId = R.id.mergeTitle;
                TextView mergeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.mergeTitle);
                if (mergeTitle == null) break missingView;
                missingId = R.id.playIcon;
                ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.playIcon);
                if (playIcon == null) break missingView;
                missingId = R.id.senderName;
                TextView senderName = (TextView) ViewBindings.findChildViewById(view, R.id.senderName);
                if (senderName == null) break missingView;
                missingId = R.id.videoThumb;
                ImageView videoThumb = (ImageView) ViewBindings.findChildViewById(view, R.id.videoThumb);
                if (videoThumb == null) break missingView;
                missingId = R.id.videoThumbCard;
                CardView videoThumbCard = (CardView) ViewBindings.findChildViewById(view, R.id.videoThumbCard);
                if (videoThumbCard == null) break missingView;
                missingId = R.id.videoThumbWrap;
                FrameLayout videoThumbWrap = (FrameLayout) ViewBindings.findChildViewById(view, R.id.videoThumbWrap);
                if (videoThumbWrap == null) break missingView;
                // The root is cast to LinearLayout, so the item layout's top-level view has to be
                // one.
                LinearLayout root = (LinearLayout) view;
                ItemMessageFavoriteBinding binding = new ItemMessageFavoriteBinding(root,
                        checkWrap, checkbox, contentText, contentThumb, contentThumbCard, createTime,
                        mergeBlock, mergeSummary, mergeTitle, playIcon, senderName, videoThumb,
                        videoThumbCard, videoThumbWrap);
                return new ItemViewHolder(root, binding);
            }
            // Reached only through a break above; getResourceName turns the stored ID into a
            // readable resource name for the message.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Every holder comes from onCreateViewHolder in this adapter, so the cast always
            // holds.
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            MessageFavoriteItemVo item = items.get(position);

            // In selection mode the check column shows, taps toggle membership and long presses
            // are dropped; the checkbox ignores clicks so that the row listener alone handles
            // them.
            boolean sel = activity.selectionMode;
            holder.checkWrap.setVisibility(sel ? View.VISIBLE : View.GONE);
            Long id = item.getFavoriteId();
            // Favorites without an ID never appear checked, which matches toggleSelection, since
            // it refuses to select them.
            boolean checked = id != null && activity.selectedIds.contains(id);
            holder.checkbox.setChecked(checked);
            holder.checkbox.setClickable(false);

            // Outside selection mode the row opens the favorite, or the menu on a long press; the
            // inner blocks get matching listeners further down, only for the block that is shown.
            if (sel) {
                holder.itemView.setOnLongClickListener(null);
                holder.itemView.setOnClickListener(v -> activity.toggleSelection(item));
                holder.mergeBlock.setOnClickListener(v -> activity.toggleSelection(item));
                holder.contentThumbCard.setOnClickListener(v -> activity.toggleSelection(item));
                holder.videoThumbCard.setOnClickListener(v -> activity.toggleSelection(item));
            } else {
                holder.itemView.setOnClickListener(v -> activity.onItemClicked(item));
                holder.itemView.setOnLongClickListener(v -> {
                    activity.showLongPressMenu(v, item);
                    return true;
                });
            }

            // A null sender or time is written as empty text, so a recycled holder never keeps the
            // previous row's values.
            holder.senderName.setText(item.getSenderNickname() != null ? item.getSenderNickname() : "");
            holder.createTime.setText(item.getCreateTime() != null ? item.getCreateTime() : "");

            Integer msgType = item.getMessageType();
            String contentText = item.getContentText() != null ? item.getContentText() : "";
            String contentJson = item.getContentJson();

            // Holders are recycled, so every optional part is hidden and its listeners cleared
            // first; the branch below then shows and wires only the part this favorite needs. This
            // also clears the listeners set on the inner blocks a few lines above.
            holder.contentText.setVisibility(View.GONE);
            holder.mergeBlock.setVisibility(View.GONE);
            holder.mergeBlock.setOnClickListener(null);
            holder.mergeBlock.setOnLongClickListener(null);
            holder.contentThumbCard.setVisibility(View.GONE);
            holder.videoThumbCard.setVisibility(View.GONE);
            holder.contentThumbCard.setOnClickListener(null);
            holder.contentThumbCard.setOnLongClickListener(null);
            holder.videoThumbCard.setOnClickListener(null);
            holder.videoThumbCard.setOnLongClickListener(null);

            ImageView thumb = holder.contentThumb;
            // Ten dp corner radius converted to pixels; at a display density of 3.0 this gives 30.
            int radiusPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10,
                    thumb.getContext().getResources().getDisplayMetrics());

            // A merged record is recognised from contentJson first: a non-empty title, or
            // mergeTitle when title is absent or JSON null, marks it. Up to two lines come from
            // summary and then up to two from mergeSummaryLines, joined by newlines, so the text
            // can hold four lines though the view shows only two.
            SummaryPair mergeSummary = null;
            try {
                if (contentJson != null && !contentJson.isEmpty()) {
                    JsonObject jsonObj = gson.fromJson(contentJson, JsonObject.class);
                    if (jsonObj != null) {
                        String title = null;
                        if (jsonObj.has("title") && !jsonObj.get("title").isJsonNull()) {
                            title = jsonObj.get("title").getAsString();
                        }
                        if (title == null && jsonObj.has("mergeTitle") && !jsonObj.get("mergeTitle").isJsonNull()) {
                            title = jsonObj.get("mergeTitle").getAsString();
                        }
                        if (title != null && !title.isEmpty()) {
                            StringBuilder summaryBuilder = new StringBuilder();
                            if (jsonObj.has("summary") && jsonObj.get("summary").isJsonArray()) {
                                JsonArray arr = jsonObj.getAsJsonArray("summary");
                                for (int i = 0; i < Math.min(2, arr.size()); i++) {
                                    if (summaryBuilder.length() > 0) summaryBuilder.append("\n");
                                    summaryBuilder.append(arr.get(i).getAsString());
                                }
                            }
                            if (jsonObj.has("mergeSummaryLines") && jsonObj.get("mergeSummaryLines").isJsonArray()) {
                                JsonArray arr = jsonObj.getAsJsonArray("mergeSummaryLines");
                                for (int i = 0; i < Math.min(2, arr.size()); i++) {
                                    if (summaryBuilder.length() > 0) summaryBuilder.append("\n");
                                    summaryBuilder.append(arr.get(i).getAsString());
                                }
                            }
                            mergeSummary = new SummaryPair(title, summaryBuilder.toString());
                        }
                    }
                }
            } catch (Exception ignored) {}
            // When the JSON gave nothing, including after a parse error swallowed above, text
            // containing 的聊天记录 is also drawn as a record: the part before the first newline is the
            // title and the rest the summary. A 200-character summary is cut to 117 characters
            // plus "...", 120 in all. Text starting with a newline (index 0) keeps the whole text
            // as title and an empty summary.
            if (mergeSummary == null && contentText != null && contentText.contains("的聊天记录")) {
                int newlineIndex = contentText.indexOf("\n");
                String title = newlineIndex > 0 ? contentText.substring(0, newlineIndex).trim() : contentText;
                String summary = newlineIndex > 0 ? contentText.substring(newlineIndex + 1).trim() : "";
                if (summary.length() > 120) {
                    summary = summary.substring(0, 117) + "...";
                }
                mergeSummary = new SummaryPair(title, summary);
            }
            // Precedence is merged record, then file message, then type 102 with a picture URL,
            // then type 104 with a snapshot or video URL; plain text covers every other type and
            // the cases where the needed URL is missing.
            if (mergeSummary != null) {
                holder.mergeBlock.setVisibility(View.VISIBLE);
                holder.mergeTitle.setText(mergeSummary.title);
                holder.mergeSummary.setText(mergeSummary.summary);
                TextView msView = holder.mergeSummary;
                msView.setMaxLines(2);
                if (activity.selectionMode) {
                    holder.mergeBlock.setOnClickListener(v -> activity.toggleSelection(item));
                } else {
                    holder.mergeBlock.setOnClickListener(v -> activity.onItemClicked(item));
                    holder.mergeBlock.setOnLongClickListener(v -> {
                        activity.showLongPressMenu(v, item);
                        return true;
                    });
                }
            } else if (FileMessageInfo.isFileMessage(item)) {
                TextView tv = holder.contentText;
                tv.setVisibility(View.VISIBLE);
                tv.setText(FileMessageInfo.parseFileInfo(item).describe(activity));
                tv.setMaxLines(3);
            } else if (msgType != null && msgType == 102 && contentJson != null) {
                // The true flag is the form this file uses for thumbnails and dialog previews;
                // onItemClicked asks for the false form as the media it sends.
                String thumbUrl = ChatJsonHelper.pictureUrl(contentJson, true);
                if (thumbUrl != null) {
                    holder.contentThumbCard.setVisibility(View.VISIBLE);
                    // The URL goes through MediaUrlPolicy.forDisplay before Glide loads it, with
                    // the rounded-corner transform using radiusPx.
                    Glide.with(thumb.getContext()).load(MediaUrlPolicy.forDisplay(thumbUrl)).apply(RequestOptions.bitmapTransform(new RoundedCorners(radiusPx))).into(thumb);
                    if (activity.selectionMode) {
                        holder.contentThumbCard.setOnClickListener(v -> activity.toggleSelection(item));
                    } else {
                        holder.contentThumbCard.setOnClickListener(v -> activity.onItemClicked(item));
                        holder.contentThumbCard.setOnLongClickListener(v -> {
                            activity.showLongPressMenu(v, item);
                            return true;
                        });
                    }
                } else {
                    TextView tv = holder.contentText;
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(contentText);
                }
            } else if (msgType != null && msgType == 104 && contentJson != null) {
                String videoThumbUrl = ChatJsonHelper.videoSnapshotUrl(contentJson);
                // Without a snapshot URL, the video URL itself is handed to Glide as the thumbnail
                // source.
                if (videoThumbUrl == null) videoThumbUrl = ChatJsonHelper.videoUrl(contentJson);
                if (videoThumbUrl != null) {
                    holder.videoThumbCard.setVisibility(View.VISIBLE);
                    ImageView vThumb = holder.videoThumb;
                    Glide.with(vThumb.getContext()).load(MediaUrlPolicy.forDisplay(videoThumbUrl)).apply(RequestOptions.bitmapTransform(new RoundedCorners(radiusPx))).into(vThumb);
                    if (activity.selectionMode) {
                        holder.videoThumbCard.setOnClickListener(v -> activity.toggleSelection(item));
                    } else {
                        holder.videoThumbCard.setOnClickListener(v -> activity.onItemClicked(item));
                        holder.videoThumbCard.setOnLongClickListener(v -> {
                            activity.showLongPressMenu(v, item);
                            return true;
                        });
                    }
                } else {
                    TextView tv = holder.contentText;
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(contentText);
                }
            } else {
                TextView tv = holder.contentText;
                tv.setVisibility(View.VISIBLE);
                tv.setText(contentText);
                tv.setMaxLines(3);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the binding views the adapter touches; the binding's playIcon and videoThumbWrap
         * are not kept.
         */
        public static final class ItemViewHolder extends RecyclerView.ViewHolder {
            public final FrameLayout checkWrap;
            public final CheckBox checkbox;
            public final ImageView contentThumb;
            public final ImageView videoThumb;
            public final TextView senderName;
            public final TextView createTime;
            public final TextView contentText;
            public final LinearLayout mergeBlock;
            public final TextView mergeTitle;
            public final TextView mergeSummary;
            public final CardView contentThumbCard;
            public final CardView videoThumbCard;

            public ItemViewHolder(LinearLayout root, ItemMessageFavoriteBinding binding) {
                super(root);
                checkWrap = binding.checkWrap;
                checkbox = binding.checkbox;
                senderName = binding.senderName;
                createTime = binding.createTime;
                contentText = binding.contentText;
                contentThumbCard = binding.contentThumbCard;
                contentThumb = binding.contentThumb;
                mergeBlock = binding.mergeBlock;
                mergeTitle = binding.mergeTitle;
                mergeSummary = binding.mergeSummary;
                videoThumbCard = binding.videoThumbCard;
                videoThumb = binding.videoThumb;
            }
        }
    }
    public static final int zero = 0;
    public static final int INITIAL_INDEX = 0;
    public static final int defaultFilter = 0;

    /**
     * Favorites loaded for the current filter and keyword; resetList clears it, FavoriteAdapter
     * reads this very list and rebuildRows derives rows from it.
     */
    public final ArrayList<MessageFavoriteItemVo> items = new ArrayList<>();
    /**
     * Grid rows: String month headers interleaved with favorites, rebuilt from items by
     * rebuildRows and left empty while no filter is set. GridAdapter and the span lookup both read
     * it by position.
     */
    public final ArrayList<Object> rows = new ArrayList<>();
    /**
     * Holds only the running list request; setting a new value disposes the previous one, so at
     * most one page load is active.
     */
    public final SerialDisposable listDisposable = new SerialDisposable();
    /**
     * Collects send and delete subscriptions so onDestroy cancels all of them together.
     */
    public final CompositeDisposable sendDisposables = new CompositeDisposable();

    public FavoriteAdapter favoriteAdapter;
    /**
     * Page number last used; the status retry asks for this page again.
     */
    public int page = 1;
    /**
     * Scroll paging is blocked while false; resetList sets it false and it stays so until set
     * again.
     */
    public boolean hasMore = true;
    /**
     * True while a page request is outstanding; it blocks scroll-triggered loads and selects the
     * loading status text.
     */
    public boolean loading;
    /**
     * Set after a failed load; only then is the status line clickable as a retry.
     */
    public boolean loadFailed;
    /**
     * Incremented by every reset, every load and by onDestroy; each load hands its own value to
     * both callbacks.
     */
    public int requestId;
    /**
     * Null shows all favorites in list mode; any value switches to the grid.
     */
    public Integer messageTypeFilter = null;
    /**
     * Trimmed search text, or null when blank, so empty and whitespace-only input compare equal.
     */
    public String searchKeyword = null;
    /**
     * The pending debounced load, kept so it can be removed from the handler before it runs.
     */
    public Runnable searchRunnable;
    /**
     * Non-null puts the screen in picker mode, where a tap offers to send the favorite to this
     * recipient.
     */
    public String recipientId;
    /**
     * Captured only in picker mode; while it is null the session always counts as active.
     */
    public ImSessionScope sessionScope;
    /**
     * Blocks a second send or a new confirmation while a draft is being prepared.
     */
    public boolean sending;
    /**
     * The open send confirmation, if any; onItemClicked refuses to open another while this is set.
     */
    public AlertDialog sendDialog;
    
    /**
     * Main-thread handler that carries the search debounce.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public GridAdapter gridAdapter;
    
    /**
     * Selection is held by favorite ID, so it stays valid across rebinding and across reloads that
     * replace the item objects.
     */
    public boolean selectionMode = false;
    public final java.util.HashSet<Long> selectedIds = new java.util.HashSet<>();

    /**
     * Grid-mode adapter over rows: String entries bind as month headers and favorite entries as
     * thumbnails with an optional play icon and checkbox.
     */
    public static final class GridAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_SECTION_HEADER = 0;
        private static final int TYPE_ITEM = 1;
        private static final Gson gson = new Gson();
        public final MessageFavoriteListActivity activity;
        public final List<Object> items;

        public GridAdapter(MessageFavoriteListActivity activity, ArrayList<Object> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            // Any String row is a header; every other row is cast to a favorite when bound.
            return item instanceof String ? TYPE_SECTION_HEADER : TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            if (viewType == TYPE_SECTION_HEADER) {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_message_favorite_section_header, parent, false);
                return new SectionHeaderHolder(view);
            } else {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_message_favorite_grid, parent, false);
                return new GridItemHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object obj = items.get(position);
            
            if (holder instanceof SectionHeaderHolder) {
                SectionHeaderHolder headerHolder = (SectionHeaderHolder) holder;
                String title = (String) obj;
                headerHolder.titleView.setText(title);
            } else {
                GridItemHolder itemHolder = (GridItemHolder) holder;
                MessageFavoriteItemVo item = (MessageFavoriteItemVo) obj;
                
                // sel is captured at bind time; changing selection mode notifies the adapter,
                // which rebinds the row and refreshes the captured value.
                boolean sel = activity.selectionMode;
                itemHolder.checkbox.setVisibility(sel ? View.VISIBLE : View.GONE);
                Long id = item.getFavoriteId();
                boolean checked = id != null && activity.selectedIds.contains(id);
                itemHolder.checkbox.setChecked(checked);

                String contentJson = item.getContentJson();
                Integer msgType = item.getMessageType();
                
                String thumbUrl = null;
                boolean isVideo = false;
                
                // Type 104 takes the snapshot URL and falls back to the video URL; type 102 takes
                // the thumbnail form of the picture URL; other types get no thumbnail.
                if (msgType != null && msgType == 104 && contentJson != null) {
                    isVideo = true;
                    thumbUrl = ChatJsonHelper.videoSnapshotUrl(contentJson);
                    if (thumbUrl == null) {
                        thumbUrl = ChatJsonHelper.videoUrl(contentJson);
                    }
                } else if (msgType != null && msgType == 102 && contentJson != null) {
                    thumbUrl = ChatJsonHelper.pictureUrl(contentJson, true);
                }
                
                itemHolder.playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                
                // When no URL is found, nothing is loaded into this holder's thumb.
                if (thumbUrl != null) {
                    Glide.with(itemHolder.thumb.getContext())
                            .load(MediaUrlPolicy.forDisplay(thumbUrl))
                            .centerCrop()
                            .into(itemHolder.thumb);
                }

                itemHolder.itemView.setOnClickListener(v -> {
                    if (sel) {
                        activity.toggleSelection(item);
                    } else {
                        activity.onItemClicked(item);
                    }
                });
                // Long press opens the menu in both modes here, unlike the list adapter, which
                // drops long presses while selecting.
                itemHolder.itemView.setOnLongClickListener(v -> {
                    activity.showLongPressMenu(v, item);
                    return true;
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static final class SectionHeaderHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;

            public SectionHeaderHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.sectionTitle);
            }
        }

        public static final class GridItemHolder extends RecyclerView.ViewHolder {
            public final ImageView thumb;
            public final ImageView playIcon;
            public final CheckBox checkbox;

            public GridItemHolder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.thumb);
                playIcon = itemView.findViewById(R.id.playIcon);
                checkbox = itemView.findViewById(R.id.checkbox);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMessageFavoriteListBinding.inflate(getLayoutInflater()));

        // The recipient extra is read before any listener or load is set up, because sessionScope
        // decides picker mode, the session check in loadPage and whether the Obs observer is
        // added.
        recipientId = getIntent().getStringExtra("message_favorite_recipient");
        if (recipientId != null) {
            sessionScope = ImSessionScope.capture();
            // A picker started without a signed-in account finishes at once, and returning here
            // skips the rest of setup.
            if (!sessionScope.hasAccount()) {
                finish();
                return;
            }
            view.title.setText(R.string.message_favorite_choose);
        }
        useContentStatusBar(R.color.grouped_page_bg);

        // The status line acts only as a retry after a failure: setting loading and calling
        // rebuildRows first switches its text to the loading string before the page is asked for
        // again.
        view.favoriteStatus.setOnClickListener(v -> {
            if (!loadFailed) return;
            loadFailed = false;
            loading = true;
            rebuildRows();
            loadPage(page);
        });
        view.back.setOnClickListener(v -> finish());
        view.searchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                // Blank input becomes null; input that trims to the same keyword, such as an added
                // trailing space, returns early and sends no request.
                String keyword = s == null ? "" : s.toString().trim();
                keyword = keyword.isEmpty() ? null : keyword;
                if (Objects.equals(searchKeyword, keyword)) return;
                searchKeyword = keyword;

                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }

                // A new keyword drops any selection and clears the list straight away, so the
                // loading status shows while the user types.
                if (selectionMode) exitSelectionMode();

                // resetList bumps requestId and disposes the running request at once; loadPage(1)
                // resets again when it fires 350 ms after the last change.
                resetList();
                // Debounce the search request while the user is typing.
                searchRunnable = () -> loadPage(1);
                handler.postDelayed(searchRunnable, 350);
            }
        });
        // The tabs map to null for all, 102 and 104; setTypeFilter ignores a tap on the tab that
        // is already active.
        view.tabAll.setOnClickListener(v -> setTypeFilter(null));
        view.tabImages.setOnClickListener(v -> setTypeFilter(102));
        view.tabVideos.setOnClickListener(v -> setTypeFilter(104));

        favoriteAdapter = new FavoriteAdapter(this, items);
        gridAdapter = new GridAdapter(this, rows);
        // Starts in list mode; updateLayoutForFilter below swaps layout manager and adapter when a
        // filter is set.
        view.recycler.setLayoutManager(new LinearLayoutManager(this));
        view.recycler.setAdapter(favoriteAdapter);
        view.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls load more, and never while loading or after the last page.
                if (dy <= 0 || loading || !hasMore) return;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int lastVisible = layoutManager instanceof LinearLayoutManager
                        ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
                        : ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Loads the next page once the last visible position is within two of the end;
                // with 20 rows that means position 18 or later. In grid mode the count includes
                // header rows.
                if (adapter != null && lastVisible >= adapter.getItemCount() - 2) {
                    loadPage(page + 1);
                }
            }
        });

        // Applies tab styling and layout before the first page request.
        updateLayoutForFilter();
        loadPage(1);
        // Forward results through Obs are handled only outside picker mode; onDestroy removes the
        // observer either way.
        if (sessionScope == null) {
            Obs.inst().addObserver(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Tears down in order: dismiss the dialog, stop Obs updates and the pending search,
        // dispose the list request, bump requestId so any id already handed out is older, then
        // cancel sends and deletes.
        if (sendDialog != null) {
            sendDialog.dismiss();
        }
        Obs.inst().deleteObserver(this);
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        listDisposable.dispose();
        requestId++;
        sendDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Finishes when the picker's captured session is no longer current.
        if (!isSessionActive()) {
            finish();
        }
    }

    /**
     * Selecting the active filter returns early; otherwise a pending search is cancelled,
     * selection mode ends, and the layout is swapped before loadPage(1) clears and reloads the
     * list.
     */
    public final void setTypeFilter(Integer filter) {
        if (Objects.equals(messageTypeFilter, filter)) return;

        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }

        if (selectionMode) exitSelectionMode();
        
        messageTypeFilter = filter;
        updateLayoutForFilter();
        loadPage(1);
    }

    /**
     * Static entry that switches the screen to the 104 tab.
     */
    public static void selectVideosTab(MessageFavoriteListActivity activity) {
        activity.setTypeFilter(104);
    }

    /**
     * Styles the tabs, then picks the layout: a null filter uses a vertical list with
     * FavoriteAdapter, any filter a four-column grid with GridAdapter where header rows span all
     * four columns.
     */
    public final void updateLayoutForFilter() {
        setTabSelected(view.tabAll, messageTypeFilter == null);
        setTabSelected(view.tabImages, Integer.valueOf(102).equals(messageTypeFilter));
        setTabSelected(view.tabVideos, Integer.valueOf(104).equals(messageTypeFilter));
        
        // Eight dp of top padding in both modes; the grid also gets ten dp on each side.
        int padding12dp = Common.dp2px(8);
        if (messageTypeFilter == null) {
            view.recycler.setLayoutManager(new LinearLayoutManager(this));
            view.recycler.setAdapter(favoriteAdapter);
            view.recycler.setPadding(0, padding12dp, 0, 0);
        } else {
            int spanCount = 4;
            GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
            // Month headers span the whole row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads rows at layout time, so spans stay right after rebuildRows changes the
                    // list.
                    Object obj = rows.get(position);
                    return obj instanceof String ? spanCount : 1;
                }
            });
            view.recycler.setLayoutManager(layoutManager);
            view.recycler.setAdapter(gridAdapter);
            int sidePadding = Common.dp2px(10);
            view.recycler.setPadding(sidePadding, padding12dp, sidePadding, 0);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Selected tabs get txt_black text and the view's selected state; others get txt_shallow.
     */
    public final void setTabSelected(TextView tab, boolean selected) {
        tab.setSelected(selected);
        int textColor = selected ? R.color.txt_black : R.color.txt_shallow;
        tab.setTextColor(ContextCompat.getColor(this, textColor));
    }

    /**
     * Outside picker mode there is no scope and this is always true.
     */
    public final boolean isSessionActive() {
        return sessionScope == null || sessionScope.isCurrent();
    }

    /**
     * Clears everything for a fresh first page: the requestId bump and set(null) cancel the
     * running request, loading true shows the loading text, and hasMore false blocks scroll paging
     * until it is set again.
     */
    public final void resetList() {
        requestId++;
        listDisposable.set(null);
        loading = true;
        loadFailed = false;
        hasMore = false;
        page = 1;
        items.clear();
        rebuildRows();
    }

    /**
     * No load runs once the session is gone. Pages above 1 need an idle list with more to fetch;
     * page 1 always resets first, so it also cancels a running request. With requestId at 5, page
     * 1 goes through resetList to 6 and takes 7 as its own id.
     */
    public final void loadPage(int targetPage) {
        if (!isSessionActive()) return;
        if (targetPage > 1 && (loading || !hasMore)) return;
        if (targetPage == 1) {
            resetList();
        }
        int current = ++requestId;
        loading = true;
        // Filter and keyword are copied now, so the request matches the state at the moment of
        // asking.
        Integer filter = messageTypeFilter;
        String keyword = searchKeyword;
        // Asks for 20 favorites per page, subscribed on an io thread and answered on the main
        // thread.
        io.reactivex.Observable<AppApiResult<MessageFavoriteListResult>> request = AppApiClient.getInstance()
                .getMessageFavoriteApi()
                .list(targetPage, 20, filter, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Both callbacks get this request's id and page number along with the activity.
        MessageFavoriteListCallback listener =
                new MessageFavoriteListCallback(this, current, targetPage);
        MessageFavoriteListErrorHandler errorHandler = new MessageFavoriteListErrorHandler(current, targetPage, this);
        LambdaObserver<AppApiResult<MessageFavoriteListResult>> observer =
                new LambdaObserver<>(listener, errorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        // Setting the SerialDisposable disposes whatever request it held before.
        listDisposable.set(observer);
    }

    /**
     * Rebuilds grid rows from items, notifies both adapters and updates the status line; it is
     * called after every change to items or to the loading state.
     */
    public final void rebuildRows() {
        Integer currentFilter = messageTypeFilter;
        if (currentFilter != null) {
            rows.clear();
            if (!items.isEmpty()) {
                // Rows are built by walking items in list order: a header is added whenever an
                // item's send-time year and month differ from the previous item's, so items from
                // one month that are not adjacent get a repeated header. Calendar months start at
                // 0, hence month + 1 in the label.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                String currentSection = null;
                
                for (MessageFavoriteItemVo item : items) {
                    Long sendTime = item.getOriginalSendTime();
                    // A missing send time counts as epoch 0 and is grouped under that month.
                    if (sendTime == null) {
                        sendTime = 0L;
                    }
                    calendar.setTimeInMillis(sendTime);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    
                    String sectionKey = year + "-" + month;
                    if (!sectionKey.equals(currentSection)) {
                        currentSection = sectionKey;
                        String sectionTitle;
                        // The month that holds the current time gets the this-month string; any
                        // other month uses the year and month format.
                        if (year == currentYear && month == currentMonth) {
                            sectionTitle = getString(R.string.message_favorite_this_month);
                        } else {
                            sectionTitle = String.format(Locale.getDefault(), "%d年%d月", year, month + 1);
                        }
                        rows.add(sectionTitle);
                    }
                    rows.add(item);
                }
            }
        } else {
            rows.clear();
        }
        favoriteAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
        // The status line shows only while items is empty; its text prefers loading, then retry,
        // then the empty string when there is no keyword, then the no-match string.
        boolean showStatus = items.isEmpty();
        view.favoriteStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        view.favoriteStatus.setClickable(loadFailed);
        view.favoriteStatus.setFocusable(loadFailed);
        int statusText = loading
                ? R.string.favorite_loading_status
                : loadFailed ? R.string.favorite_retry_status
                : searchKeyword == null ? R.string.favorite_empty_status
                : R.string.favorite_no_match_status;
        view.favoriteStatus.setText(statusText);
    }

    /**
     * Browse mode opens the detail screen with the item. Picker mode builds a send confirmation:
     * it refuses while the session is inactive, while sending, with a dialog already open, or for
     * an item no longer in the list, then picks content, media URL and preview by type.
     */
    public final void onItemClicked(MessageFavoriteItemVo item) {
        if (item == null) return;
        if (sessionScope == null) {
            Gson gson = MessageFavoriteDetailActivity.gson;
            Intent intent = new Intent(this, MessageFavoriteDetailActivity.class);
            intent.putExtra("item", item);
            startActivity(intent);
            return;
        }
        if (!isSessionActive() || sending || sendDialog != null
                || !items.contains(item)) {
            return;
        }
        // A null type becomes 0 and reaches the unsupported branch; file messages are forced to
        // 105 whatever their stored type.
        int msgType = item.getMessageType() == null ? 0 : item.getMessageType();
        if (FileMessageInfo.isFileMessage(item)) {
            msgType = 105;
        }
        String contentJson = item.getContentJson();
        String content;
        String media;
        String preview;
        switch (msgType) {
            case 101:
                content = item.getContentText();
                // Text is looked up in textElem.content at the top level, then inside a nested
                // content object; a top-level content string counts only when there is no nested
                // object. Failing all of these, contentText stays as the content.
                JsonObject root = ChatJsonHelper.parseObject(contentJson);
                JsonObject nested = ChatJsonHelper.getObject(root, "content");
                JsonObject[] sources = {root, nested};
                String text = null;
                for (JsonObject source : sources) {
                    String value = ChatJsonHelper.getString(ChatJsonHelper.getObject(source, "textElem"), "content");
                    if (value != null) {
                        text = value;
                        break;
                    }
                }
                if (text == null && nested == null) {
                    String value = ChatJsonHelper.getString(root, "content");
                    if (value != null) {
                        text = value;
                    }
                }
                if (text != null) {
                    content = text;
                }
                // Blank text leads to the unavailable toast instead of a dialog.
                if (content != null && !content.trim().isEmpty()) {
                    media = null;
                    preview = null;
                    break;
                }
                toast(getString(R.string.message_favorite_attachment_unavailable));
                return;
            case 102:
                content = getString(R.string.message_favorite_images);
                // The false form is the media sent; the true form, also used for list thumbnails,
                // is shown as the dialog preview.
                media = ChatJsonHelper.pictureUrl(contentJson, false);
                preview = ChatJsonHelper.pictureUrl(contentJson, true);
                break;
            case 104:
                content = getString(R.string.message_favorite_videos);
                media = ChatJsonHelper.videoUrl(contentJson);
                preview = ChatJsonHelper.videoSnapshotUrl(contentJson);
                break;
            case 105:
                FileMessageInfo file = FileMessageInfo.parseFileInfo(item);
                media = ChatJsonHelper.resolveUrl(file.url);
                content = file.fileName;
                preview = null;
                break;
            default:
                toast(getString(R.string.message_favorite_send_unsupported));
                return;
        }
        // Every type other than 101 needs a media URL; without one no dialog is shown.
        if (msgType != 101 && media == null) {
            toast(getString(R.string.message_favorite_attachment_unavailable));
            return;
        }
        // Long content is cut by code points, so a surrogate pair is never split: 300 emoji show
        // as the first 240 plus an ellipsis. SendConfirmListener still receives the full content.
        String displayContent =
                content.codePointCount(0, content.length()) > 240
                        ? content.substring(0, content.offsetByCodePoints(0, 240)) + "…"
                        : content;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.message_favorite_send_to, recipientId));
        builder.setMessage(displayContent);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.send, new SendConfirmListener(this, msgType, content, media));
        // Pictures and videos get a preview 144 dp tall with 24 dp side padding, loaded by Glide
        // straight into the dialog's view.
        if (preview != null) {
            ImageView image = new ImageView(this);
            image.setContentDescription(content);
            image.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(144 * getResources().getDisplayMetrics().density)));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout container = new FrameLayout(this);
            container.addView(image);
            int padding = Math.round(24 * getResources().getDisplayMetrics().density);
            container.setPadding(padding, 0, padding, 0);
            builder.setView(container);
            Glide.with(this)
                    .load(MediaUrlPolicy.forDisplay(preview))
                    .into(image);
        }
        // Stored before showing, so a second tap is refused while the dialog is open; the dismiss
        // listener is built with this activity.
        sendDialog = builder.create();
        sendDialog.setOnDismissListener(
                new MessageFavoriteDismissListener(this));
        sendDialog.show();
    }

    /**
     * Text finishes at once with a text draft; other types build a draft on an io thread through
     * FavoriteDraftDownloader and deliver it on the main thread to FavoriteResultConsumer, or the
     * error to ResultDispatcher. The subscription joins sendDisposables, so onDestroy cancels it.
     */
    public static void sendFavorite(
            MessageFavoriteListActivity activity, int msgType, String content, String media) {
        // A repeat confirm, an ended session or a finishing screen does nothing; after this point
        // sending stays true until onSendFailed resets it or the screen closes.
        if (activity.sending || !activity.isSessionActive() || activity.isFinishing()) return;
        activity.sending = true;
        activity.view.favoriteSending.setVisibility(View.VISIBLE);
        if (msgType == 101) {
            activity.finishWithDraft(FavoriteChatDraft.text(content));
            return;
        }
        // The downloader gets the application context rather than the activity.
        Context context = activity.getApplicationContext();
        Single<FavoriteChatDraft> source = Single.create(
                new FavoriteDraftDownloader(context, msgType, media, content));
        Single<FavoriteChatDraft> request = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer =
                new ConsumerSingleObserver<>(new FavoriteResultConsumer(activity, 0),
                        new ResultDispatcher(activity, 18));
        request.subscribe(observer);
        activity.sendDisposables.add(observer);
    }

    /**
     * Hands the draft back under message_favorite_draft and closes; a draft arriving after the
     * session ended or while finishing is discarded instead.
     */
    public final void finishWithDraft(FavoriteChatDraft draft) {
        if (!isSessionActive() || isFinishing()) {
            draft.discard();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("message_favorite_draft", draft));
        finish();
    }

    public static void onSendFailed(MessageFavoriteListActivity activity, Throwable error) {
        // Sending and the progress view are reset before the session check, so both are cleared
        // even when no toast follows.
        activity.sending = false;
        activity.view.favoriteSending.setVisibility(View.GONE);
        if (!activity.isSessionActive() || activity.isFinishing()) return;
        // Only HTTP failures carry a status; other errors count as 0 and get the generic
        // download-failed message. 401, 403, 404 and 410 mean the file cannot be fetched, so they
        // share the unavailable message.
        // The shared downloader reports no HTTP status, so every failed download counts as 0.
        int status = 0;
        activity.toast(activity.getString(error instanceof FavoriteChatDraft.UnavailableAttachment
                || status == 401 || status == 403
                || status == 404 || status == 410
                ? R.string.message_favorite_attachment_unavailable
                : R.string.message_favorite_download_failed));
    }

    /**
     * Builds the forward payload for one favorite: sender, text, send time and content type with
     * empty, 0 or 101 defaults, plus picture and video URLs when contentJson has them. A parse
     * error, or a picture or video entry that is not an object, ends the URL step silently and
     * keeps the keys already put.
     */
    public static LinkedHashMap toPayloadMap(
            MessageFavoriteItemVo item) {
        LinkedHashMap model = new LinkedHashMap<>();
        model.put("nickname",
                item.getSenderNickname() != null
                        ? item.getSenderNickname() : "");
        model.put("faceUrl",
                item.getSenderFaceUrl() != null
                        ? item.getSenderFaceUrl() : "");
        model.put("contentText",
                item.getContentText() != null
                        ? item.getContentText() : "");
        model.put("sendTime",
                item.getOriginalSendTime() != null
                        ? item.getOriginalSendTime().longValue() : 0L);
        model.put("contentType",
                item.getMessageType() != null ? item.getMessageType().intValue() : 101);

        String contentJson = item.getContentJson();
        if (contentJson != null && !contentJson.isEmpty()) {
            try {
                JsonObject json = new Gson().fromJson(contentJson, JsonObject.class);
                if (json != null) {
                    // sourceUrl and snapshotUrl under picture become pictureUrl and
                    // pictureSnapshotUrl; JSON nulls are skipped, and video is read the same way.
                    if (json.has("picture")) {
                        JsonObject picture =
                                json.getAsJsonObject("picture");
                        if (picture.has("sourceUrl") && !picture.get("sourceUrl").isJsonNull()) {
                            model.put("pictureUrl", picture.get("sourceUrl").getAsString());
                        }
                        if (picture.has("snapshotUrl") && !picture.get("snapshotUrl").isJsonNull()) {
                            model.put("pictureSnapshotUrl", picture.get("snapshotUrl").getAsString());
                        }
                    }
                    if (json.has("video")) {
                        JsonObject video =
                                json.getAsJsonObject("video");
                        if (video.has("videoUrl") && !video.get("videoUrl").isJsonNull()) {
                            model.put("videoUrl", video.get("videoUrl").getAsString());
                        }
                        if (video.has("snapshotUrl") && !video.get("snapshotUrl").isJsonNull()) {
                            model.put("videoSnapshotUrl", video.get("snapshotUrl").getAsString());
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return model;
    }

    /**
     * Converts a JSON object to nested maps and lists, keeping key order and dropping null values.
     * Numbers under sendTime or written with a dot go through double to long, so 12.9 becomes 12;
     * other numbers become ints, or their text if that conversion throws. Strings and booleans
     * become strings.
     */
    public static LinkedHashMap jsonObjectToMap(
            JsonObject obj) {
        LinkedHashMap map = new LinkedHashMap<>();
        if (obj == null) {
            return map;
        }
        for (String key : obj.keySet()) {
            com.google.gson.JsonElement element = obj.get(key);
            if (element == null || element.isJsonNull()) {
                continue;
            }
            if (element.isJsonPrimitive()) {
                if (element.getAsJsonPrimitive().isNumber()) {
                    if (key.equals("sendTime") ||
                            element.getAsString().contains(".")) {
                        try {
                            map.put(key, (long) element.getAsDouble());
                        } catch (Exception ignored) {
                            map.put(key, element.getAsString());
                        }
                    } else {
                        try {
                            map.put(key, element.getAsInt());
                        } catch (Exception ignored) {
                            map.put(key, element.getAsString());
                        }
                    }
                } else {
                    map.put(key, element.getAsString());
                }
            } else if (element.isJsonArray()) {
                JsonArray array =
                        element.getAsJsonArray();
                ArrayList list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    com.google.gson.JsonElement item = array.get(i);
                    if (item.isJsonPrimitive()) {
                        list.add(item.getAsString());
                    } else if (item.isJsonObject()) {
                        list.add(jsonObjectToMap(item.getAsJsonObject()));
                    }
                }
                map.put(key, list);
            } else if (element.isJsonObject()) {
                map.put(key, jsonObjectToMap(element.getAsJsonObject()));
            }
        }
        return map;
    }

    /**
     * Adds or removes the favorite's ID, and favorites without an ID cannot be selected. Whichever
     * adapter is attached is fully rebound so checkboxes update.
     */
    public final void toggleSelection(MessageFavoriteItemVo item) {
        if (item == null || item.getFavoriteId() == null) return;
        Long id = item.getFavoriteId();
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        } else {
            selectedIds.add(id);
        }
        if (view.recycler.getAdapter() != null) {
            view.recycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Clears the IDs, restores the back button, hides cancel and the bottom bar, then rebinds so
     * rows drop their checkboxes and regain their normal listeners.
     */
    public final void exitSelectionMode() {
        selectionMode = false;
        selectedIds.clear();
        view.back.setVisibility(View.VISIBLE);
        view.cancelBtn.setVisibility(View.GONE);
        view.bottomBar.setVisibility(View.GONE);
        if (view.recycler.getAdapter() != null) {
            view.recycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Reached from the long-press menu: closes the popup, starts an empty selection (the pressed
     * favorite is not preselected), swaps back for cancel, shows the bottom bar and wires its
     * forward, delete and cancel buttons.
     */
    public static void enterSelectionMode(MessageFavoriteListActivity activity, PopupWindow window) {
        window.dismiss();
        activity.selectionMode = true;
        activity.selectedIds.clear();
        activity.view.back.setVisibility(View.GONE);
        activity.view.cancelBtn.setVisibility(View.VISIBLE);
        activity.view.bottomBar.setVisibility(View.VISIBLE);
        activity.view.cancelBtn.setOnClickListener(v -> activity.exitSelectionMode());
        activity.view.btnForward.setOnClickListener(new FavoriteActionClickListener(activity, 1));
        activity.view.btnDelete.setOnClickListener(new IndexedClickListener(activity, 26));
        if (activity.view.recycler.getAdapter() != null) {
            activity.view.recycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Shows forward, delete and multi-select above the pressed view; picker mode returns without a
     * menu. The menu is measured first, then placed in a full-width wrapper: its left edge is
     * centred on the anchor and clamped to a 10 dp margin, with an arrow drawn just below pointing
     * at the anchor.
     */
    public final void showLongPressMenu(android.view.View anchor, MessageFavoriteItemVo item) {
        if (sessionScope != null) {
            return;
        }

        android.content.Context context = this;
        android.view.LayoutInflater inflater =
                android.view.LayoutInflater.from(context);
        android.view.View menuView =
                inflater.inflate(com.jieqiunvshen.app.R.layout.layout_msg_single_longpress_menu, null);
        androidx.recyclerview.widget.RecyclerView recyclerMenu =
                menuView.findViewById(com.jieqiunvshen.app.R.id.menu_recycler);

        // A root view not yet laid out reports 0 width, so the screen width is used to size the
        // menu grid.
        int rootWidth = anchor.getRootView().getWidth();
        if (rootWidth <= 0) {
            rootWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        final android.widget.PopupWindow popup =
                new android.widget.PopupWindow(
                        menuView,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                        true);
        // Outside touches are allowed and the background is transparent, so a tap outside closes
        // the popup.
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(
                ContextCompat.getDrawable(context, android.R.color.transparent));

        java.util.ArrayList<io.openim.android.ouiconversation.adapter.SingleMsgLongPressMenuAdapter.Item> menuItems =
                new java.util.ArrayList<>();
        // Forward and delete are handled by action objects given this activity, the popup and the
        // favorite.
        menuItems.add(new io.openim.android.ouiconversation.adapter.SingleMsgLongPressMenuAdapter.Item(
                com.jieqiunvshen.app.R.mipmap.icon_chat_msg_forward,
                com.jieqiunvshen.app.R.string.msg_menu_forward,
                new MenuItemForwardAction(this, popup, 2, item)));
        menuItems.add(new io.openim.android.ouiconversation.adapter.SingleMsgLongPressMenuAdapter.Item(
                com.jieqiunvshen.app.R.mipmap.icon_chat_msg_delete,
                com.jieqiunvshen.app.R.string.msg_menu_delete_message,
                new MenuItemDeleteAction(this, popup, 1, item)));
        // Multi-select closes the popup inside enterSelectionMode.
        menuItems.add(new io.openim.android.ouiconversation.adapter.SingleMsgLongPressMenuAdapter.Item(
                com.jieqiunvshen.app.R.mipmap.icon_chat_msg_choice,
                com.jieqiunvshen.app.R.string.msg_menu_multi_select,
                v -> MessageFavoriteListActivity.enterSelectionMode(MessageFavoriteListActivity.this, popup)));

        io.openim.android.ouiconversation.adapter.SingleMsgLongPressMenuAdapter
                .applyMenuGrid(recyclerMenu, context, rootWidth, menuItems.size());
        io.openim.android.ouiconversation.adapter.SingleMsgLongPressMenuAdapter adapter =
                new io.openim.android.ouiconversation.adapter.SingleMsgLongPressMenuAdapter();
        adapter.setItems(menuItems);
        recyclerMenu.setAdapter(adapter);

        // The layout's own arrow is hidden; a separate arrow is added to the wrapper so it can
        // follow the anchor.
        android.view.View arrow = menuView.findViewById(com.jieqiunvshen.app.R.id.menu_arrow);
        if (arrow != null) {
            arrow.setVisibility(android.view.View.GONE);
        }

        // MeasureSpec.UNSPECIFIED as the whole spec measures the menu at its natural size.
        int specW = android.view.View.MeasureSpec.UNSPECIFIED;
        menuView.measure(specW, specW);
        int menuW = menuView.getMeasuredWidth();
        int menuH = menuView.getMeasuredHeight();

        int gap = io.openim.android.ouicore.utils.Common.dp2px(8);
        int arrowW = io.openim.android.ouicore.utils.Common.dp2px(12);
        int arrowH = io.openim.android.ouicore.utils.Common.dp2px(6);

        int[] anchorPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        int anchorCenterX = anchorPos[0] + anchor.getWidth() / 2;
        int anchorTopY = anchorPos[1];

        android.view.View decorView = anchor.getRootView();
        int[] decorPos = new int[2];
        decorView.getLocationInWindow(decorPos);
        // Positions are made relative to the root view so they match the wrapper's coordinates.
        int popupLeft = anchorCenterX - decorPos[0];

        int anchorMargin = io.openim.android.ouicore.utils.Common.dp2px(10);
        int minLeft = anchorMargin;
        int maxLeft = Math.max(minLeft, decorView.getWidth() - menuW - minLeft);
        // Centres on the anchor, then clamps. If 10 dp is 30 px, an anchor centre of 540, a
        // 600-wide menu and a 1080-wide root give 240, inside the range 30 to 450. A menu wider
        // than the root minus both margins pins to the left margin, since maxLeft never drops
        // below minLeft.
        popupLeft = popupLeft - menuW / 2;
        if (popupLeft < minLeft) popupLeft = minLeft;
        if (popupLeft > maxLeft) popupLeft = maxLeft;

        android.widget.FrameLayout wrapper = new android.widget.FrameLayout(context);
        wrapper.setLayoutParams(
                new android.view.ViewGroup.LayoutParams(
                        decorView.getWidth(),
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
        android.widget.FrameLayout.LayoutParams menuLp =
                new android.widget.FrameLayout.LayoutParams(
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        menuLp.leftMargin = popupLeft;
        menuLp.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
        wrapper.addView(menuView, menuLp);

        // The arrow sits under the menu, centered on the anchor as far as the screen edges allow.
        android.widget.ImageView arrowIv = new android.widget.ImageView(context);
        arrowIv.setImageResource(com.jieqiunvshen.app.R.drawable.bg_msg_single_longpress_arrow);
        arrowIv.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        android.widget.FrameLayout.LayoutParams arrowLp =
                new android.widget.FrameLayout.LayoutParams(arrowW, arrowH);
        // Same clamp for the 12 dp arrow: at 36 px wide, centre 540 gives 522, within 30 to 1014;
        // its top margin equals the menu height, so it sits right under the menu.
        int arrowX = anchorCenterX - decorPos[0] - arrowW / 2;
        int minArrowX = anchorMargin;
        int maxArrowX = Math.max(minArrowX, decorView.getWidth() - arrowW - minArrowX);
        arrowX = Math.max(minArrowX, Math.min(arrowX, maxArrowX));
        arrowLp.leftMargin = arrowX;
        arrowLp.topMargin = menuH;
        arrowLp.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
        wrapper.addView(arrowIv, arrowLp);

        // Measured at most the root's width to get the total height of menu plus arrow.
        wrapper.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(
                        decorView.getWidth(),
                        android.view.View.MeasureSpec.AT_MOST),
                specW);
        int popupH = wrapper.getMeasuredHeight();
        // Places the popup's bottom 8 dp above the anchor's top, in root coordinates: anchor top
        // 900, popup height 300, gap 24 and root at 0 give 576.
        int popupTop = anchorTopY - popupH - gap - decorPos[1];

        popup.setContentView(wrapper);
        // The popup spans the root's full width and is shown at x 0, so only the wrapper margins
        // set the horizontal position.
        popup.setWidth(decorView.getWidth());
        popup.setHeight(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation(decorView, android.view.Gravity.TOP | android.view.Gravity.START, 0, popupTop);
    }

    /**
     * A parsed merged record: title, every summary line and the inner messages as maps, used when
     * several favorites are forwarded together.
     */
    public static final class ParsedMergeContent {
        public final String title;
        public final List<String> summaryLines;
        public final List<java.util.Map<String, Object>> items;

        public ParsedMergeContent(String title, java.util.ArrayList<String> summaryLines, java.util.ArrayList<java.util.Map<String, Object>> items) {
            this.title = title;
            this.summaryLines = summaryLines;
            this.items = items;
        }
    }

    /**
     * Uses the same detection as the list row, but keeps every summary line and also reads items,
     * converting each object with jsonObjectToMap. Non-objects, empty maps and items that fail to
     * convert are skipped. Returns null when neither the JSON nor the text marks a merged record.
     */
    public static ParsedMergeContent parseMergeContent(String contentJson, String contentText) {
        if (contentJson != null && !contentJson.isEmpty()) {
            try {
                JsonObject jsonObj = new Gson().fromJson(contentJson, JsonObject.class);
                if (jsonObj != null) {
                    String title = null;
                    if (jsonObj.has("title") && !jsonObj.get("title").isJsonNull()) {
                        title = jsonObj.get("title").getAsString();
                    }
                    if (title == null && jsonObj.has("mergeTitle") && !jsonObj.get("mergeTitle").isJsonNull()) {
                        title = jsonObj.get("mergeTitle").getAsString();
                    }
                    if (title != null && !title.isEmpty()) {
                        // Lines from both arrays are kept in order, summary first.
                        java.util.ArrayList<String> summaryLines = new java.util.ArrayList<>();
                        if (jsonObj.has("summary") && jsonObj.get("summary").isJsonArray()) {
                            JsonArray arr = jsonObj.getAsJsonArray("summary");
                            for (int i = 0; i < arr.size(); i++) {
                                summaryLines.add(arr.get(i).getAsString());
                            }
                        }
                        if (jsonObj.has("mergeSummaryLines") && jsonObj.get("mergeSummaryLines").isJsonArray()) {
                            JsonArray arr = jsonObj.getAsJsonArray("mergeSummaryLines");
                            for (int i = 0; i < arr.size(); i++) {
                                summaryLines.add(arr.get(i).getAsString());
                            }
                        }

                        java.util.ArrayList<java.util.Map<String, Object>> items = new java.util.ArrayList<>();
                        if (jsonObj.has("items") && jsonObj.get("items").isJsonArray()) {
                            JsonArray itemsArr = jsonObj.getAsJsonArray("items");
                            for (int i = 0; i < itemsArr.size(); i++) {
                                try {
                                    com.google.gson.JsonElement el = itemsArr.get(i);
                                    if (el.isJsonObject()) {
                                        java.util.LinkedHashMap m = jsonObjectToMap(el.getAsJsonObject());
                                        if (!m.isEmpty()) {
                                            items.add(m);
                                        }
                                    }
                                } catch (Exception ignored) {}
                            }
                        }

                        return new ParsedMergeContent(title, summaryLines, items);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Text fallback: the title is the first line, and the summary lines are the rest split on
        // newlines, trimmed and without blanks; there are no inner items and no length cut
        // applies.
        if (contentText != null && contentText.contains("的聊天记录")) {
            int newlineIndex = contentText.indexOf("\n");
            String title = newlineIndex > 0 ? contentText.substring(0, newlineIndex).trim() : contentText;
            String summaryText = newlineIndex > 0 ? contentText.substring(newlineIndex + 1).trim() : "";
            
            java.util.ArrayList<String> summaryLines = new java.util.ArrayList<>();
            for (String line : summaryText.split("\n")) {
                line = line.trim();
                if (!line.isEmpty()) {
                    summaryLines.add(line);
                }
            }
            
            return new ParsedMergeContent(title, summaryLines, new java.util.ArrayList<>());
        }

        return null;
    }

    /**
     * Stages the favorites in the shared ForwardVM, merged into one chat record or one message
     * each, and opens the contact picker.
     */
    public final void forwardItems(List<MessageFavoriteItemVo> list, boolean merge) {
        // update calls the same installVM lookup before takeSendSnapshot to send what is staged
        // here.
        ForwardVM forwardVM = Easy.installVM(ForwardVM.class);
        // reset runs first, so nothing from an earlier forward carries over.
        forwardVM.reset();
        // merge packs all favorites into one outer record; otherwise each goes out separately.
        if (merge) {
            ArrayList<Map<String, Object>> forwardItems = new ArrayList<>();
            ArrayList<String> summaryLines = new ArrayList<>();
            // Each favorite becomes one entry plus one summary line for the outer record.
            for (MessageFavoriteItemVo favoriteItem : list) {
                ParsedMergeContent parsed = parseMergeContent(favoriteItem.getContentJson(), favoriteItem.getContentText());
                Map<String, Object> itemMap;
                // A merged record is forwarded as a nested record only when parsing gave items or
                // summary lines; otherwise it is forwarded like a single favorite.
                if (parsed != null && (!parsed.items.isEmpty() || !parsed.summaryLines.isEmpty())) {
                    itemMap = new LinkedHashMap<>();
                    itemMap.put("type", "merge_forward");
                    itemMap.put("nickname", favoriteItem.getSenderNickname() != null ? favoriteItem.getSenderNickname() : "");
                    itemMap.put("faceUrl", favoriteItem.getSenderFaceUrl() != null ? favoriteItem.getSenderFaceUrl() : "");
                    itemMap.put("sendTime", favoriteItem.getOriginalSendTime() != null ? favoriteItem.getOriginalSendTime().longValue() : 0L);
                    itemMap.put("mergeTitle", parsed.title != null ? parsed.title : "");
                    itemMap.put("mergeSummaryLines", parsed.summaryLines);
                    itemMap.put("mergeItems", parsed.items);
                } else {
                    itemMap = toPayloadMap(favoriteItem);
                }
                forwardItems.add(itemMap);
                String nickname = favoriteItem.getSenderNickname() != null ? favoriteItem.getSenderNickname() : "";
                String summary = nickname + ":" + (favoriteItem.getContentText() != null ? favoriteItem.getContentText() : "");
                // Summaries longer than 28 characters are cut to 25 plus "...".
                summaryLines.add(summary.length() > 28 ? summary.substring(0, 25) + "..." : summary);
            }
            // The outer record takes the message_favourite string as its title;
            // createMergeForwardMessageFromStoredItems is called only after the three fields are
            // stored.
            forwardVM.mergeTitle = getString(R.string.message_favourite);
            forwardVM.mergeSummaryLines = summaryLines;
            forwardVM.mergeForwardItems = forwardItems;
            forwardVM.createMergeForwardMessageFromStoredItems();
        } else {
            ArrayList<Map<String, Object>> payloads = new ArrayList<>();
            for (MessageFavoriteItemVo favoriteItem : list) {
                payloads.add(toPayloadMap(favoriteItem));
            }
            // Each favorite becomes its own payload, built the same way as a non-record entry in a
            // merge.
            forwardVM.setForwardItemListForOneByOne(payloads);
            if (list.size() == 1) {
                // A single favorite also gets a tip; empty text becomes "[消息]" and long text is
                // cut to 47 characters plus "...".
                String contentText = list.get(0).getContentText();
                if (contentText == null || contentText.isEmpty()) {
                    contentText = "[消息]";
                }
                if (contentText.length() > 50) {
                    contentText = contentText.substring(0, 47) + "...";
                }
                forwardVM.tips = contentText;
                // The tip text is also made into an IM text message and stored as forwardMsg.
                forwardVM.forwardMsg = OpenIMClient.getInstance().messageManager.createTextMessage(contentText);
            }
        }
        // Both paths end in the contact picker, which also leaves selection mode.
        launchForwardSelectPage();
    }

    /** Deletes the selected favorites, one request each. */
    public final void deleteSelection() {
        // With an empty selection the click is ignored; a selection matching nothing only ends
        // selection mode.
        if (selectedIds.isEmpty()) return;
        // Walks items rather than selectedIds, so deletes go out in list order and only for
        // favorites still loaded.
        ArrayList<MessageFavoriteItemVo> selected = new ArrayList<>();
        for (MessageFavoriteItemVo vo : items) {
            if (vo.getFavoriteId() != null && selectedIds.contains(vo.getFavoriteId())) {
                selected.add(vo);
            }
        }
        if (selected.isEmpty()) {
            exitSelectionMode();
            return;
        }
        showWaiting();
        // Every response counts toward one shared total, so the last one ends the wait.
        int size = selected.size();
        int[] counter = {0};
        for (MessageFavoriteItemVo vo : selected) {
            // Each request joins sendDisposables, so closing the screen cancels any not yet
            // answered.
            sendDisposables.add(AppApiClient.getInstance().getMessageFavoriteApi().delete(vo.getFavoriteId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FavoriteDeleteConsumer(this, vo, counter, size),
                            new ActivityErrorConsumer(this, counter, size, 1)));
        }
    }

    /** Deletes one favorite and reloads the first page. */
    public final void deleteFavorites(List<MessageFavoriteItemVo> list) {
        // With several favorites, every response calls cancelWaiting and every success reloads
        // page 1, so the first answer ends the wait.
        showWaiting();
        for (MessageFavoriteItemVo vo : list) {
            sendDisposables.add(AppApiClient.getInstance().getMessageFavoriteApi().delete(vo.getFavoriteId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        cancelWaiting();
                        if (result != null && result.isSuccess()) {
                            // A successful delete reloads from page 1 rather than patching the list.
                            loadPage(1);
                            toast(getString(R.string.delete_success));
                        } else {
                            // Prefers the server's message, falling back to the network string.
                            toast(result != null && result.getMsg() != null ? result.getMsg()
                                    : getString(R.string.network_unavailable_tips));
                        }
                    }, error -> {
                        cancelWaiting();
                        toast(error != null && error.getMessage() != null ? error.getMessage()
                                : getString(R.string.network_unavailable_tips));
                    }));
        }
    }

    /**
     * Leaves selection mode, marks SelectTargetVM as a forward and drops its earlier picks, then
     * opens the friend list route with forward set.
     */
    public final void launchForwardSelectPage() {
        exitSelectionMode();
        SelectTargetVM clearForward = Easy.installVM(SelectTargetVM.class);
        clearForward.setIntention(SelectTargetVM.Intention.Forward);
        clearForward.clearSelectionForNewForwardSession();
        ARouter.getInstance()
                .build("/contact/AllFriendActivity")
                .withBoolean("forward", true)
                .navigation(this);
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (!(data instanceof Obs.Message)) return;
        Obs.Message message = (Obs.Message) data;
        if (message.tag == 10002) {
            Object values = message.object;
            List targets = values != null ? (List) values : null;
            if (targets == null || targets.isEmpty()) return;
            ForwardVM forward = Easy.installVM(ForwardVM.class);
            forward = forward.takeSendSnapshot();
            if (forward == null) return;
            ForwardBatchSender.send(this, forward, targets, new ForwardBatchListener(this));
        }
    }
}
