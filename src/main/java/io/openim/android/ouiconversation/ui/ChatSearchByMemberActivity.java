/*
 * Shows one group member's messages from a conversation as a searchable list, and opens either the
 * group chat scrolled to a tapped message or the detail screen of a merged-forward message.
 * onCreate reads the intent extras, hands the conversation and member IDs to the view model and
 * calls loadHistory. The view model's messages LiveData feeds showMessages, which filters the list
 * by the search text against summary() and passes the result to MemberMsgAdapter. Each bound row
 * uses bindContentRow to pick a merge card, a media thumbnail or a text line. The adapter reads
 * the activity's member fields directly, and a row click writes static fields on ChatVM before
 * routing to the chat screen.
 */
package io.openim.android.ouiconversation.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouiconversation.databinding.ActivityChatSearchByMemberBinding;
import io.openim.android.ouiconversation.databinding.ItemChatSearchByMemberRowBinding;
import io.openim.android.ouiconversation.vm.ChatSearchByMemberVM;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.ChatHistoryRetryUi;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.sdk.models.MergeElem;
import io.openim.android.sdk.models.Message;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

@Route(path = "/conversation/ChatSearchByMemberActivity")
public class ChatSearchByMemberActivity
    extends BaseActivity<ChatSearchByMemberVM, ActivityChatSearchByMemberBinding> {

  /**
   * Required extra; onCreate finishes the screen when it is empty, and onItemClick checks it again
   * before navigating.
   */
  private String groupId;
  private String groupName;
  /**
   * Nickname and face URL come from the intent and are drawn on every row, since every row in the
   * list belongs to this one member.
   */
  private String memberNickname;
  private String memberFaceUrl;
  private String memberUserId;
  /**
   * Created in onCreate before the messages observer is registered, so showMessages always finds
   * it set.
   */
  private MemberMsgAdapter adapter;

  private void applyMediaSize(ViewGroup mediaThumbContainer, int srcWidth, int srcHeight) {
    // Limit image to 180dp max, preserving aspect ratio
    int maxSize = Common.dp2px(180);
    // Zero or negative source sizes become 1, which keeps the divisions below from dividing by
    // zero; a 0 x 0 source is shown as 1 x 1 px.
    int w = srcWidth > 0 ? srcWidth : 1;
    int h = srcHeight > 0 ? srcHeight : 1;

    int displayWidth;
    int displayHeight;
    // Both sides are compared with the limit, and the longer side is capped. If maxSize is 540
    // px and the source is 1080 x 1920, the result is 303 x 540. A 300 x 2000 source becomes 81 x
    // 540. Integer division truncates the shorter side.
    if (maxSize > w && maxSize > h) {
      // Image smaller than max: display at original size
      displayWidth = w;
      displayHeight = h;
    } else if (w >= h) {
      // Image larger than max: scale down
      displayWidth = maxSize;
      // A square source at or above the limit lands here and becomes maxSize x maxSize.
      displayHeight = maxSize * h / w;
    } else {
      displayHeight = maxSize;
      displayWidth = maxSize * w / h;
    }

    ViewGroup.LayoutParams lp = mediaThumbContainer.getLayoutParams();
    lp.width = displayWidth;
    lp.height = displayHeight;
    mediaThumbContainer.setLayoutParams(lp);
  }

  /** Shows the merge card, the media preview or the text summary of a message. */
  private void bindContentRow(MemberMsgAdapter.Holder h, Message m) {
    // Rows are recycled, so all three content views and the merge click listener are reset before
    // one branch turns its own view back on.
    h.contentText.setVisibility(View.GONE);
    h.mediaCard.setVisibility(View.GONE);
    h.mergeCard.setVisibility(View.GONE);
    h.mergeCard.setOnClickListener(null);
    // The merge check runs first, so a message that is both a merge and a media message is shown
    // as a merge card.
    if (isMergeMessage(m)) {
      bindMergeCard(h, m);
      h.mergeCard.setVisibility(View.VISIBLE);
      h.mergeCard.setOnClickListener(v -> openMergeDetail(m));
    } else if (isMediaMessage(m)) {
      bindMediaPreview(h, m);
      h.mediaCard.setVisibility(View.VISIBLE);
    } else {
      h.contentText.setVisibility(View.VISIBLE);
      h.contentText.setText(summary(m));
    }
  }

  private void bindMediaPreview(MemberMsgAdapter.Holder h, Message m) {
    ImageView thumb = h.mediaThumb;
    // Cancels any load still pending from the row's previous message, so an older image cannot
    // arrive after the new one.
    Glide.with(BaseApp.inst()).clear(thumb);

    int contentType = m.getContentType();
    boolean isVideo = contentType == 104;
    String url = null;
    int w = 0;
    int ht = 0;

    // Get actual dimensions and URL from media element
    if (contentType == 102 && m.getPictureElem() != null) {
      if (m.getPictureElem().getSourcePicture() != null) {
        w = m.getPictureElem().getSourcePicture().getWidth();
        ht = m.getPictureElem().getSourcePicture().getHeight();
      }
      if (m.getPictureElem().getSnapshotPicture() != null) {
        url = m.getPictureElem().getSnapshotPicture().getUrl();
      }
      if (TextUtils.isEmpty(url) && m.getPictureElem().getSourcePicture() != null) {
        url = m.getPictureElem().getSourcePicture().getUrl();
      }
    } else if (isVideo && m.getVideoElem() != null) {
      url = m.getVideoElem().getSnapshotUrl();
      // Read the video dimensions by reflection, fall back to default dimensions
      w = 0;
      ht = 0;
      try {
        Method getWidth = m.getVideoElem().getClass().getMethod("getWidth");
        Method getHeight = m.getVideoElem().getClass().getMethod("getHeight");
        Object widthObj = getWidth.invoke(m.getVideoElem());
        Object heightObj = getHeight.invoke(m.getVideoElem());
        if (widthObj instanceof Integer && heightObj instanceof Integer) {
          w = (Integer) widthObj;
          ht = (Integer) heightObj;
        }
      } catch (Exception e) {
        // Dimensions unavailable, use defaults
      }
      // Videos always end with positive sizes, using 600 x 800 as the default, so they never reach
      // the square fallback below.
      if (w <= 0 || ht <= 0) {
        w = 600;
        ht = 800;
      }
    }

    // Set container size based on actual media dimensions
    ViewGroup container = h.mediaThumbContainer;
    // Only a picture with no usable source size, or a message of another content type, takes the
    // 120 dp square branch.
    if (w > 0 && ht > 0) {
      applyMediaSize(container, w, ht);
    } else {
      int def = Common.dp2px(120);
      ViewGroup.LayoutParams lp = container.getLayoutParams();
      lp.width = def;
      lp.height = def;
      container.setLayoutParams(lp);
    }

    if (isVideo) {
      h.mediaMask.setVisibility(View.VISIBLE);
      h.mediaPlay.setVisibility(View.VISIBLE);
      // Video thumbnails are cropped to fill the box, while pictures further down are fitted
      // inside it; RoundedCorners takes its radius in pixels.
      thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
      com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> req =
          Glide.with(BaseApp.inst()).load(url).placeholder(R.mipmap.icon_default_list_long)
              .error(R.mipmap.icon_default_list_long);
      req = req.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(15));
      req.into(thumb);
      // Show video duration badge
      if (m.getVideoElem() != null) {
        try {
          long duration = m.getVideoElem().getDuration();
          if (duration > 0) {
            // The duration is split as whole seconds, so 125 gives "2:05" and 59 gives "0:59"; a
            // zero or negative value hides the badge.
            int minutes = (int) (duration / 60);
            int seconds = (int) (duration % 60);
            h.mediaDuration.setText(String.format(Locale.getDefault(), "%d:%02d", minutes, seconds));
            h.mediaDuration.setVisibility(View.VISIBLE);
          } else {
            h.mediaDuration.setVisibility(View.GONE);
          }
        } catch (Exception e) {
          h.mediaDuration.setVisibility(View.GONE);
        }
      } else {
        h.mediaDuration.setVisibility(View.GONE);
      }
    } else {
      h.mediaMask.setVisibility(View.GONE);
      h.mediaPlay.setVisibility(View.GONE);
      h.mediaDuration.setVisibility(View.GONE);
      thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
      com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> req =
          Glide.with(BaseApp.inst()).load(url).placeholder(R.mipmap.icon_default_list_long)
              .error(R.mipmap.icon_default_list_long).fitCenter();
      com.bumptech.glide.load.resource.bitmap.RoundedCorners transform = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(15);
      req = req.transform(transform);
      req.into(thumb);
    }
  }

  private void bindMergeCard(MemberMsgAdapter.Holder h, Message m) {
    // Summary lines from the row's previous use are removed first; otherwise recycled rows would
    // keep adding lines.
    h.mergeSummaryLinesContainer.removeAllViews();
    String title;
    List<String> summary;
    // A native merge element is read first; otherwise the custom payload's "title" and "summary"
    // keys are used, and a payload that fails to parse gives an empty title and no lines.
    if (m.getMergeElem() != null) {
      MergeElem mergeElem = m.getMergeElem();
      title = mergeElem.getTitle() != null ? mergeElem.getTitle() : "";
      summary = mergeElem.getAbstractList();
    } else {
      Map<?, ?> customData = parseCustomMergePayload(m);
      title = customData != null && customData.get("title") != null
          ? String.valueOf(customData.get("title")) : "";
      summary = customData != null
          ? parseSummaryList(customData.get("summary")) : null;
    }
    h.mergeTitle.setText(title);
    int summaryCount = summary != null ? summary.size() : 0;
    if (summary != null && summaryCount > 0) {
      LayoutInflater inflater = LayoutInflater.from(h.itemView.getContext());
      // At most six summary lines are shown; nine abstract entries produce six lines.
      int itemCount = Math.min(summaryCount, 6);
      for (int i = 0; i < itemCount; i++) {
        TextView tv = (TextView) inflater.inflate(
            io.openim.android.ouiconversation.R.layout.layout_merge_summary_line,
            h.mergeSummaryLinesContainer, false);
        tv.setText(summary.get(i));
        h.mergeSummaryLinesContainer.addView(tv);
      }
    }
    setMergeCardWidth(h.mergeCard);
  }

  private boolean isMediaMessage(Message m) {
    if (m == null) return false;
    int type = m.getContentType();
    // A media message needs its element and at least one non-empty URL; if both URLs are empty,
    // the row falls back to the text summary.
    if (type == 102 && m.getPictureElem() != null
        && m.getPictureElem().getSourcePicture() != null) {
      String snap = m.getPictureElem().getSnapshotPicture() != null
          ? m.getPictureElem().getSnapshotPicture().getUrl() : null;
      String raw = m.getPictureElem().getSourcePicture().getUrl();
      return !TextUtils.isEmpty(snap) || !TextUtils.isEmpty(raw);
    }
    if (type == 104 && m.getVideoElem() != null) {
      String snap = m.getVideoElem().getSnapshotUrl();
      String video = m.getVideoElem().getVideoUrl();
      return !TextUtils.isEmpty(snap) || !TextUtils.isEmpty(video);
    }
    return false;
  }

  private boolean isMergeMessage(Message m) {
    // A merge is either a native merge element or a custom message that MessageViewHolder
    // recognises as a merge forward; bindMergeCard and openMergeDetail both handle the two forms.
    return m != null && (m.getMergeElem() != null || MessageViewHolder.isCustomMergeForwardMessage(m));
  }

  private static Date messageTime(Message m) {
    long ms = m.getSendTime();
    // Values below 10^12 are treated as seconds and scaled to milliseconds, so 5,000,000 becomes
    // 5,000,000,000 ms, while a value already in milliseconds passes through unchanged.
    if (ms < 1_000_000_000_000L) {
      ms *= 1000L;
    }
    return new Date(ms);
  }

  private void onItemClick(Message m) {
    if (m == null || TextUtils.isEmpty(groupId)) return;

    String targetMsgId = m.getClientMsgID();
    // Store the message so the chat screen can scroll to it
    ChatVM.pendingScrollToMessage = m;
    ChatVM.pendingScrollToConversationID = vm.conversationId;

    ARouter.getInstance().build("/conversation/ChatActivity")
        .withString("group_id", groupId)
        .withString("name", groupName != null ? groupName : "")
        .withString("scroll_to_client_msg_id", targetMsgId != null ? targetMsgId : "")
        .navigation();
  }

  private void openMergeDetail(Message m) {
    // The existing ForwardVM is reused when one is found, and installed otherwise.
    ForwardVM fvm = Easy.find(ForwardVM.class);
    if (fvm == null) {
      fvm = Easy.installVM(ForwardVM.class);
    }
    fvm.isMergeForward = true;
    // Both source lists are cleared first so data from an earlier merge cannot carry over; only
    // the branch that matches the message fills one of them.
    fvm.mergeSourceMessages = null;
    fvm.mergeForwardItems = null;
    if (m.getMergeElem() != null) {
      MergeElem mergeElem = m.getMergeElem();
      fvm.mergeTitle = mergeElem.getTitle();
      fvm.mergeSummaryLines = mergeElem.getAbstractList() != null ? new ArrayList<>(mergeElem.getAbstractList()) : new ArrayList<>();
      fvm.mergeSourceMessages = ForwardVM.getMessageListFromMergeElem(mergeElem);
    } else if (MessageViewHolder.isCustomMergeForwardMessage(m)) {
      Map<?, ?> customData = parseCustomMergePayload(m);
      // An unreadable custom payload returns here without opening the detail screen.
      if (customData == null) return;
      fvm.mergeTitle = customData.get("title") != null ? String.valueOf(customData.get("title")) : "";
      fvm.mergeSummaryLines = parseSummaryList(customData.get("summary"));
      if (fvm.mergeSummaryLines == null) fvm.mergeSummaryLines = new ArrayList<>();
      Object items = customData.get("items");
      if (items instanceof List) {
        List<?> raw = (List<?>) items;
        // An empty "items" list leaves mergeForwardItems null; non-map entries are skipped, so
        // ["x", {..}] keeps only the map.
        if (!raw.isEmpty()) {
          fvm.mergeForwardItems = new ArrayList<>();
          for (Object item : raw) {
            if (item instanceof Map) {
              fvm.mergeForwardItems.add((Map) item);
            }
          }
        }
      }
    } else {
      return;
    }
    ARouter.getInstance().build("/conversation/MergeChatHistoryActivity")
        .withString("name", fvm.mergeTitle != null ? fvm.mergeTitle : "")
        .navigation(this);
  }

  private Map<?, ?> parseCustomMergePayload(Message m) {
    if (m == null || m.getCustomElem() == null) return null;
    String data = m.getCustomElem().getData();
    if (TextUtils.isEmpty(data)) return null;
    try {
      // Any exception while parsing is swallowed, and the method returns null, the same result as
      // a missing custom element or empty data.
      return GsonHel.fromJson(data, Map.class);
    } catch (Exception ignored) {
    }
    return null;
  }

  private List<String> parseSummaryList(Object value) {
    // A non-list value gives null, not an empty list; callers check for this.
    if (!(value instanceof List)) return null;
    List<String> out = new ArrayList<>();
    for (Object o : (List<?>) value) {
      // Null entries become empty strings so the line count is kept: ["a", null] gives ["a", ""].
      out.add(o != null ? String.valueOf(o) : "");
    }
    return out;
  }

  private void setMergeCardWidth(View mergeCard) {
    if (mergeCard == null) return;
    int screenWidth = mergeCard.getContext().getResources().getDisplayMetrics().widthPixels;
    // The card is 70% of the screen width, so 1080 px gives 756 px.
    int maxWidth = (int) (screenWidth * 0.7f);
    ViewGroup.LayoutParams lp = mergeCard.getLayoutParams();
    if (lp != null) {
      lp.width = maxWidth;
      mergeCard.setLayoutParams(lp);
    }
  }

  private void showMessages(List<Message> messages) {
    // The search text is trimmed and lower-cased with Locale.ROOT, the same locale used on each
    // summary, so matching does not depend on the device language.
    String query =
        view
            .memberSearch
            .getEditText()
            .getText()
            .toString()
            .trim()
            .toLowerCase(java.util.Locale.ROOT);
    List<Message> filtered = new ArrayList<>();
    if (messages != null) {
      for (Message m : messages) {
        // Matching uses summary(), so media and merge rows match only their placeholder labels;
        // the query "hi" matches a text of "Say HI".
        if (query.isEmpty() || summary(m).toLowerCase(java.util.Locale.ROOT).contains(query)) {
          filtered.add(m);
        }
      }
    }
    // The empty view appears only when a non-empty query matches nothing; with no messages and no
    // query, the list and the empty view are both hidden.
    view.emptyView.setVisibility(filtered.isEmpty() && !query.isEmpty() ? View.VISIBLE : View.GONE);
    view.recyclerView.setVisibility(filtered.isEmpty() ? View.GONE : View.VISIBLE);
    adapter.replace(filtered);
  }

  private String summary(Message m) {
    if (m == null) return "";
    // Precedence is plain text, then at-text, then quote text, then the merge label, then a label
    // chosen by content type; any other type gets the generic label.
    if (m.getTextElem() != null && !TextUtils.isEmpty(m.getTextElem().getContent())) {
      return m.getTextElem().getContent();
    }
    if (m.getAtTextElem() != null && !TextUtils.isEmpty(m.getAtTextElem().getText())) {
      return m.getAtTextElem().getText();
    }
    if (m.getQuoteElem() != null && !TextUtils.isEmpty(m.getQuoteElem().getText())) {
      return m.getQuoteElem().getText();
    }
    if (m.getMergeElem() != null) {
      return getString(io.openim.android.ouiconversation.R.string.chat_search_member_msg_merge);
    }
    int type = m.getContentType();
    if (type == 102) return "[" + getString(io.openim.android.ouicore.R.string.picture) + "]";
    if (type == 104) return getString(io.openim.android.ouiconversation.R.string.chat_search_member_msg_video);
    if (type == 103) return getString(io.openim.android.ouiconversation.R.string.chat_search_member_msg_voice);
    if (type == 105) return getString(io.openim.android.ouiconversation.R.string.chat_search_member_msg_file);
    if (type == 108) return getString(io.openim.android.ouiconversation.R.string.chat_search_member_msg_card);
    return getString(io.openim.android.ouiconversation.R.string.chat_search_member_msg_other);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The view model class is bound before super.onCreate; the binding and status bar come after
    // it.
    bindVM(ChatSearchByMemberVM.class, false);
    super.onCreate(savedInstanceState);
    bindViewDataBinding(ActivityChatSearchByMemberBinding.inflate(getLayoutInflater()));
    useContentStatusBar(R.color.grouped_page_bg);

    String conversationId = getIntent().getStringExtra("conversation_id");
    groupId = getIntent().getStringExtra("group_id");
    groupName = getIntent().getStringExtra("name");
    memberUserId = getIntent().getStringExtra("Id");
    memberNickname = getIntent().getStringExtra("member_nickname");
    memberFaceUrl = getIntent().getStringExtra("member_face_url");

    // Without a conversation, group or member ID, the screen closes before any view or view-model
    // wiring runs.
    if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(groupId)
        || TextUtils.isEmpty(memberUserId)) {
      finish();
      return;
    }

    vm.conversationId = conversationId;
    vm.memberUserId = memberUserId;

    view.back.setOnClickListener(v -> finish());
    if (!TextUtils.isEmpty(memberNickname)) {
      view.title.setText(memberNickname);
    }
    view.memberSearch.getEditText()
        .setHint(io.openim.android.ouiconversation.R.string.search_member_history_hint);
    view.memberSearch.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke filters the view model's current value again, without reloading history.
        showMessages(vm.messages.getValue());
      }
      @Override
      public void afterTextChanged(Editable s) {}
    });

    view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MemberMsgAdapter(new ArrayList<>(), this::onItemClick);
    view.recyclerView.setAdapter(adapter);

    vm.messages.observe(this, this::showMessages);
    // The retry UI observes historyLoadFailed and calls loadHistory again when the user retries;
    // the first load is started on the next line.
    ChatHistoryRetryUi.bind(this, view.getRoot(), vm.historyLoadFailed, vm::loadHistory);
    vm.loadHistory();
  }

  public class MemberMsgAdapter extends RecyclerView.Adapter<MemberMsgAdapter.Holder> {
    private List<Message> list = new ArrayList<>();
    /**
     * Both formats use the device locale; dateHeader output is also compared between rows to
     * decide where a new day starts.
     */
    private final SimpleDateFormat dateHeader = new SimpleDateFormat("yyyy / MM / dd", Locale.getDefault());
    private final SimpleDateFormat messageTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
        Locale.getDefault());
    private final Consumer<Message> onClick;

    public MemberMsgAdapter(List<Message> list, Consumer<Message> onClick) {
      this.list = list != null ? list : new ArrayList<>();
      this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
      return list.size();
    }

    public void replace(List<Message> messages) {
      // The given list is stored as is and every row is redrawn; a null becomes an empty list.
      this.list = messages != null ? messages : new ArrayList<>();
      notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
      Message m = list.get(position);
      holder.avatar.load(memberFaceUrl, memberNickname);
      holder.nickName.setText(!TextUtils.isEmpty(memberNickname) ? memberNickname : "");

      Date t = messageTime(m);
      String dayPart = dateHeader.format(t);
      // A header is shown for the first row and wherever a row's day string differs from the
      // previous row's; three rows from one day show a single header on the first.
      boolean showDateHeader =
          position == 0 || !dayPart.equals(dateHeader.format(messageTime(list.get(position - 1))));
      holder.date.setVisibility(showDateHeader ? View.VISIBLE : View.GONE);
      // Clearing the header text for hidden headers keeps a recycled row from keeping an old date.
      holder.date.setText(showDateHeader ? dayPart : null);
      holder.time.setText(messageTimestamp.format(t));
      bindContentRow(holder, m);
      // The click listener is set on historyMessage and not on the whole item view.
      holder.historyMessage.setOnClickListener(
          v -> {
            if (onClick != null) onClick.accept(m);
          });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ItemChatSearchByMemberRowBinding rowBinding =
          ItemChatSearchByMemberRowBinding.inflate(
              LayoutInflater.from(parent.getContext()), parent, false);
      return new Holder(rowBinding);
    }

    /**
     * Holds the row's views from the binding so binding code can reach them without going back
     * through it.
     */
    public class Holder extends RecyclerView.ViewHolder {
      final View historyMessage;
      final TextView date;
      final AvatarImage avatar;
      final TextView nickName;
      final TextView time;
      final TextView contentText;
      final CardView mediaCard;
      final ViewGroup mediaThumbContainer;
      final ImageView mediaThumb;
      final View mediaMask;
      final ImageView mediaPlay;
      final TextView mediaDuration;
      final LinearLayout mergeCard;
      final TextView mergeTitle;
      final LinearLayout mergeSummaryLinesContainer;

      public Holder(ItemChatSearchByMemberRowBinding rowBinding) {
        super(rowBinding.getRoot());
        historyMessage = rowBinding.historyMessage;
        date = rowBinding.historyDateHeader;
        avatar = rowBinding.avatar;
        nickName = rowBinding.nickName;
        time = rowBinding.time;
        contentText = rowBinding.contentText;
        mediaCard = rowBinding.mediaCard;
        mediaThumbContainer = rowBinding.mediaThumbContainer;
        mediaThumb = rowBinding.mediaThumb;
        mediaMask = rowBinding.mediaMask;
        mediaPlay = rowBinding.mediaPlay;
        mediaDuration = rowBinding.mediaDuration;
        mergeCard = rowBinding.mergeCard;
        mergeTitle = rowBinding.mergeTitle;
        mergeSummaryLinesContainer = rowBinding.mergeSummaryLinesContainer;
      }
    }

    /** MessageClickListener 1: a history row. */
    static void handleHistoryClick(MemberMsgAdapter adapter, Message m, View v) {
      // Same null check as the row listener in onBindViewHolder, so with no consumer this does
      // nothing.
      if (adapter.onClick != null) adapter.onClick.accept(m);
    }
  }

    /** The back button. */
    public static void c(ChatSearchByMemberActivity activity, View v) {
        // Same action as the back listener set in onCreate.
        activity.finish();
    }

  /** BaseActivityObserver 0: the member's messages changed. */
  static void onMessagesChanged(ChatSearchByMemberActivity activity, List list) {
    // Runs the same filter as the LiveData observer, using the current search text.
    activity.showMessages(list);
  }

  /** DateMemberObserver 1: the member's messages were loaded. */
  static void handleMessagesLoaded(ChatSearchByMemberActivity activity, List list) {
    activity.showMessages(list);
  }

  /** MultiArgClickListener 3: a history row. */
  static void onMessageClick(ChatSearchByMemberActivity activity, Message m, View v) {
    // Passes through onItemClick's checks, so a null message or empty group ID leads to no
    // navigation.
    activity.onItemClick(m);
  }
}
