/*
 * Feeds a RecyclerView from a message list in which some system and instruction messages get no
 * row, so adapter positions are display positions that are turned back into list indices by
 * walking the list. getItemViewType picks a layout code for each visible message,
 * onCreateViewHolder maps that code to a MessageViewHolder subclass, and onBindViewHolder binds
 * the holder and records which clientMsgID each item view shows. Quote highlighting is timed
 * state, an ID plus an uptime deadline, which holders read through isQuoteHighlighted and which a
 * main-looper handler clears after two seconds. visibleReceiptMessages reads the view-to-ID map to
 * report only the messages that are really on screen.
 */
package io.openim.android.ouiconversation.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.OfficialConversationSupport;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for messages that MessageViewHolder.isGroupAnnouncementMessage accepts;
     * onCreateViewHolder turns it into a GroupAnnouncementView.
     */
    private static final int CONTENT_TYPE_GROUP_ANNOUNCEMENT_LEGACY = 1519;
    /**
     * Content type checked in two places: isHiddenSystemMessage hides it when IMUtil flags its
     * notification detail, and otherwise getItemViewType routes it to view type 2101.
     */
    private static final int CONTENT_TYPE_GROUP_NAME_SET = 1520;

    /**
     * Backing list, held by reference from setMessages. Every position method rescans it, so a
     * change to it needs a matching notify call or display positions go stale.
     */
    List<Message> messages;
    private RecyclerView recyclerView;
    private Runnable onSelectionChangedListener;
    /**
     * Client message ID currently highlighted, or null when none is.
     */
    private String quoteHighlightId;
    /**
     * Uptime in milliseconds after which isQuoteHighlighted returns false even if the ID still
     * matches; 0 once cleared.
     */
    private long quoteHighlightUntil;
    /**
     * Main-looper handler used for the two-second clear and for posted quote-target refreshes, so
     * both run on the UI thread.
     */
    private final android.os.Handler quoteHighlightHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Kept in a field so that removeCallbacks in clearQuoteHighlight cancels exactly the pending
     * instance.
     */
    private final Runnable clearQuoteHighlightRunnable = () -> clearQuoteHighlight();
    /**
     * Maps each item view to the clientMsgID last bound to it. The weak keys let discarded views
     * drop out, and visibleReceiptMessages skips any view whose entry no longer matches the
     * message at its adapter position.
     */
    private final Map<View, String> receiptBindings = new WeakHashMap<>();

    /**
     * Walks the list counting only non-hidden messages and returns the one whose count equals
     * displayPosition; with the list [A, hidden, B], position 1 yields B. Gives null when there is
     * no list, for a negative position, or for a position past the visible count. Each call is a
     * linear scan, and getItemViewType and onBindViewHolder both make one.
     */
    public Message getMessageAtDisplayPosition(int displayPosition) {
        if (messages == null || displayPosition < 0) {
            return null;
        }
        int currentDisplayPosition = 0;
        for (Message message : messages) {
            if (isHiddenSystemMessage(message)) {
                continue;
            }
            if (currentDisplayPosition == displayPosition) {
                return message;
            }
            currentDisplayPosition++;
        }
        return null;
    }

    /**
     * Inverse of getMessageAtDisplayPosition: counts the visible messages before listIndex, so the
     * list [A, hidden, B] maps index 2 to 1. Gives -1 for an index out of range or for a hidden
     * message, since a hidden message has no row.
     */
    public int listIndexToDisplayPosition(int listIndex) {
        if (messages == null || listIndex < 0 || listIndex >= messages.size()) {
            return -1;
        }
        if (isHiddenSystemMessage(messages.get(listIndex))) {
            return -1;
        }
        int currentDisplayPosition = 0;
        for (int i = 0; i <= listIndex; i++) {
            Message message = messages.get(i);
            if (isHiddenSystemMessage(message)) {
                continue;
            }
            if (i == listIndex) {
                return currentDisplayPosition;
            }
            currentDisplayPosition++;
        }
        return currentDisplayPosition;
    }

    /**
     * Counts only non-hidden messages, so it must agree with getMessageAtDisplayPosition. Changing
     * recallNotifyEnabled changes this count.
     */
    @Override
    public int getItemCount() {
        if (messages == null) {
            return 0;
        }
        int count = 0;
        for (Message message : messages) {
            if (!isHiddenSystemMessage(message)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Decides which messages get no row: those matched by is1502GroupInfoSetNotification, content
     * type 1520 whose detail IMUtil flags, content type 110 messages that IMUtil finds to be
     * signaling, delete instructions or duplicate call records, content type 201, and revoke-type
     * messages while recall notices are off. The message must be non-null, since its content type
     * is read first.
     */
    private boolean isHiddenSystemMessage(Message message) {
        int itemContentType = message.getContentType();
        if (io.openim.android.ouicore.im.IMUtil.is1502GroupInfoSetNotification(itemContentType)) {
            return true;
        }
        if (itemContentType == CONTENT_TYPE_GROUP_NAME_SET
                && message.getNotificationElem() != null
                && io.openim.android.ouicore.im.IMUtil.is1520HiddenInChatNotification(message.getNotificationElem().getDetail())) {
            return true;
        }
        if (itemContentType == 110 && io.openim.android.ouicore.im.IMUtil.isSignalingMsg(message)) {
            return true;
        }
        if (itemContentType == 110 && io.openim.android.ouicore.im.IMUtil.isDeleteMsgInstructionMessage(message)) {
            return true;
        }
        if (itemContentType == 110
                && io.openim.android.ouicore.im.IMUtil.isDeleteUserMsgInstructionMessage(message)) {
            return true;
        }
        if (itemContentType == 110
                && io.openim.android.ouicore.im.IMUtil.isDeleteFriendInstructionMessage(message)) {
            return true;
        }
        if (itemContentType == 110
                && io.openim.android.ouicore.im.IMUtil.isOpenImServerDuplicateCallRecordMessage(message)) {
            return true;
        }
        // Revoke-type messages are hidden only while the toggle is off, and group selected-message
        // deletion notices stay visible even if they also pass isRevokeTypeMessage.
        if (!recallNotifyEnabled
                && !io.openim.android.ouicore.im.IMUtil.isGroupSelectedMessageDeletionNotice(message)
                && isRevokeTypeMessage(message)) {
            return true;
        }
        return itemContentType == 201;
    }

    /**
     * A message counts as a revoke if its content type is 2101 or its ext is a MsgExpand with a
     * non-empty revokerDisplayText; null gives false.
     */
    private static boolean isRevokeTypeMessage(Message message) {
        if (message == null) {
            return false;
        }
        if (message.getContentType() == 2101) {
            return true;
        }
        if (message.getExt() instanceof MsgExpand) {
            String revokerDisplayText = ((MsgExpand) message.getExt()).revokerDisplayText;
            return revokerDisplayText != null && !revokerDisplayText.isEmpty();
        }
        return false;
    }

    /**
     * Starts true, so revoke-type messages show until setRecallNotifyEnabled(false) is called.
     */
    private boolean recallNotifyEnabled = true;

    public void setRecallNotifyEnabled(boolean enabled) {
        // Only a real change refreshes, and the refresh covers the whole list, because toggling
        // can add or remove rows anywhere and shift every display position after each of them.
        if (recallNotifyEnabled != enabled) {
            recallNotifyEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    /**
     * The order of checks decides the layout: an official announcement first, then a quote inside
     * an at-text (114), a card element or custom data whose JSON map holds userID with nickname or
     * holds groupID (108), a group announcement, then every notice-like case folded into 2101,
     * then merge forwards (107). Anything else returns its raw content type, and 101 is returned
     * when no message sits at the position.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = getMessageAtDisplayPosition(position);
        if (message == null) {
            return 101;
        }
        int ct = message.getContentType();
        if (OfficialConversationSupport.isAnnouncementMessage(message)) {
            return 16001;
        }
        if (message.getAtTextElem() != null && message.getAtTextElem().getQuoteMessage() != null) {
            return 114;
        } else if (message.getCardElem() != null) {
            return 108;
        } else if (message.getCustomElem() != null) {
            // Custom data that fails to parse is ignored, so the message falls through to the
            // later checks and still gets a layout.
            try {
                String data = message.getCustomElem().getData();
                if (!TextUtils.isEmpty(data)) {
                    Map<?, ?> map = GsonHel.fromJson(data, Map.class);
                    // For example, a map with userID and nickname, or with groupID alone, gives
                    // 108; a map with userID alone does not.
                    if (map != null
                            && ((map.containsKey("userID") && map.containsKey("nickname"))
                            || map.containsKey("groupID"))) {
                        return 108;
                    }
                }
            } catch (Exception ignore) {
                // fallback
            }
        }
        if (MessageViewHolder.isGroupAnnouncementMessage(message)) {
            return CONTENT_TYPE_GROUP_ANNOUNCEMENT_LEGACY;
        }
        if (io.openim.android.ouicore.im.IMUtil.isGroupSelectedMessageDeletionNotice(message)){
            return 2101;
        }
        if (message.getContentType() == CONTENT_TYPE_GROUP_NAME_SET) {
            return 2101;
        }
        if (message.getContentType() == 2101) {
            return 2101;
        }
        // These content types share the 2101 layout with group-name-set notices and
        // selected-message deletion notices.
        switch (message.getContentType()) {
            case 1501:
            case 1504:
            case 1507:
            case 1508:
            case 1510:
            case 1512:
            case 1513:
            case 1514:
            case 1515:
            case 1509:
            case 1511:
                return 2101;
        }
        // 动态撤回通知（通过ext识别）归一为撤回渲染
        if (message.getExt() instanceof MsgExpand) {
            if (!TextUtils.isEmpty(((MsgExpand) message.getExt()).revokerDisplayText)) {
                return 2101;
            }
        }

        if (io.openim.android.ouicore.im.IMUtil.isScreenshotNotifyMessage(message)) {
            return 2101;
        }

        if (message.getMergeElem() != null) {// 合并转发
            return 107;
        } else if (MessageViewHolder.isCustomMergeForwardMessage(message)) {// 自定义合并转发
            return 107;
        }
        // An unmatched type returns the content type itself, which onCreateViewHolder turns into
        // TXTView unless it is one of the codes mapped there.
        return ct;
    }

    /**
     * Maps view types to holders: 102 and 104 share IMGView, and any type not listed, including
     * 101 and 114, gets TXTView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        if (viewType == 201) {
            return new MessageViewHolder.LoadingView(parent);
        } else if (viewType == 102) {
            return new MessageViewHolder.IMGView(parent);
        }
        else if (viewType == 104) {
            return new MessageViewHolder.IMGView(parent);
        }
        else if (viewType == 103) {
            return new MessageViewHolder.VoiceView(parent);
        }
        else if (viewType == 108) {
            return new MessageViewHolder.CardView(parent);
        } else if (viewType == CONTENT_TYPE_GROUP_ANNOUNCEMENT_LEGACY) {
            return new MessageViewHolder.GroupAnnouncementView(parent);
        } else if (viewType == 16001) {
            return new MessageViewHolder.OfficialAnnouncementView(parent);
        } else if (viewType == 2101) {
            return new io.openim.android.ouiconversation.adapter.MessageViewHolder.RevokeNotifyView(parent);
        } else if (viewType == 107) { // 合并转发
            return new MessageViewHolder.MergeMsgView(parent);
        }
        return new MessageViewHolder.TXTView(parent);
    }

    /**
     * The view-to-ID mapping is recorded before any early return, so view type 201 rows and revoke
     * notices also count for visibleReceiptMessages. Revoke notices bind from the message alone,
     * and every other holder is cast straight to MsgViewHolder, so a new holder class must fit one
     * of these two paths.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message message = getMessageAtDisplayPosition(position);
        if (message == null) return;
        receiptBindings.put(holder.itemView, message.getClientMsgID());
        if (getItemViewType(position) == 201) return;
        if (holder instanceof MessageViewHolder.RevokeNotifyView) {
            ((MessageViewHolder.RevokeNotifyView) holder).bindData(message);
        } else {
            MessageViewHolder.MsgViewHolder msgViewHolder = (MessageViewHolder.MsgViewHolder) holder;
            // The adapter and, once it is set, the RecyclerView are handed over on every bind,
            // because a holder is reused across positions.
            msgViewHolder.setMessageAdapter(this);
            msgViewHolder.bindData(message, position);
            if (recyclerView != null) {
                msgViewHolder.bindRecyclerView(recyclerView);
            }
        }
    }

    /**
     * refreshAttachedQuoteHighlights and visibleReceiptMessages return early while this is unset,
     * and getCurrentPageItemPositions reads it directly.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Replaces the list reference without sending any notify; the caller sends its own afterwards.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * For count messages added at the front of the list, reports only the visible ones as inserted
     * at display position 0; prepending [hidden, A, B] reports 2 rows. count is clamped to the
     * list size. Returns false when there is no list or nothing visible was added, so the caller
     * knows no notify was sent.
     */
    public boolean notifyPrependedMessages(int count) {
        if (messages == null) {
            return false;
        }
        int insertedVisibleCount = 0;
        for (int i = 0; i < count && i < messages.size(); i++) {
            if (!isHiddenSystemMessage(messages.get(i))) {
                insertedVisibleCount++;
            }
        }
        if (insertedVisibleCount == 0) {
            return false;
        }
        notifyItemRangeInserted(0, insertedVisibleCount);
        return true;
    }

    /**
     * One listener slot: a later call replaces the earlier listener, and null turns
     * notifySelectionChanged into a no-op.
     */
    public void setOnSelectionChangedListener(Runnable listener) {
        this.onSelectionChangedListener = listener;
    }

    public Runnable getOnSelectionChangedListener() {
        return onSelectionChangedListener;
    }

    public void notifySelectionChanged() {
        if (onSelectionChangedListener != null) {
            onSelectionChangedListener.run();
        }
    }

    /**
     * quotedClientMsgID must be non-null. A state other than AVAILABLE clears the highlight only
     * when the highlighted message is this quoted one. The row refresh is posted to the main
     * looper, so it runs on the UI thread after this call returns.
     */
    public void onQuoteTargetChanged(String quotedClientMsgID,
                                     io.openim.android.ouiconversation.utils.QuoteTargetResolver.State state) {
        if (state != io.openim.android.ouiconversation.utils.QuoteTargetResolver.State.AVAILABLE
                && quotedClientMsgID.equals(quoteHighlightId)) {
            clearQuoteHighlight();
        }
        quoteHighlightHandler.post(() -> applyQuoteTargetChange(quotedClientMsgID));
    }

    /**
     * Redraws the row of every message whose quote, or at-text quote, points at quotedClientMsgID,
     * skipping hidden ones that map to -1. When a message has both elements, the quote element is
     * the one checked.
     */
    private void applyQuoteTargetChange(String quotedClientMsgID) {
        if (messages == null) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            Message source = messages.get(i);
            Message quote = null;
            if (source.getQuoteElem() != null) {
                quote = source.getQuoteElem().getQuoteMessage();
            } else if (source.getAtTextElem() != null) {
                quote = source.getAtTextElem().getQuoteMessage();
            }
            if (quote == null || !quotedClientMsgID.equals(quote.getClientMsgID())) {
                continue;
            }
            int position = listIndexToDisplayPosition(i);
            if (position >= 0) {
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Clears first, so only one highlight and one pending clear exist at a time. Started at uptime
     * 10000, the highlight lasts until 12000, when the posted clear runs.
     */
    public void highlightQuotedMessage(String clientMsgID) {
        clearQuoteHighlight();
        quoteHighlightId = clientMsgID;
        quoteHighlightUntil = android.os.SystemClock.uptimeMillis() + 2000;
        refreshAttachedQuoteHighlights();
        quoteHighlightHandler.postDelayed(clearQuoteHighlightRunnable, 2000);
    }

    /**
     * Redraws attached holders so the highlight goes away at once rather than at their next bind.
     */
    public void clearQuoteHighlight() {
        quoteHighlightHandler.removeCallbacks(clearQuoteHighlightRunnable);
        quoteHighlightId = null;
        quoteHighlightUntil = 0;
        refreshAttachedQuoteHighlights();
    }

    /**
     * Both the ID and the deadline must hold, so a highlight reads as off once its two seconds
     * pass, even before the clear runnable has run.
     */
    public boolean isQuoteHighlighted(String clientMsgID) {
        return clientMsgID != null
                && clientMsgID.equals(quoteHighlightId)
                && android.os.SystemClock.uptimeMillis() < quoteHighlightUntil;
    }

    /**
     * Touches only attached children; a holder attached later reads the current state in
     * onViewAttachedToWindow.
     */
    private void refreshAttachedQuoteHighlights() {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof MessageViewHolder.MsgViewHolder) {
                ((MessageViewHolder.MsgViewHolder) holder).updateQuoteHighlight();
            }
        }
    }

    /**
     * Cancels the pending clear and resets the highlight state before the adapter leaves the
     * RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        clearQuoteHighlight();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof MessageViewHolder.MsgViewHolder) {
            ((MessageViewHolder.MsgViewHolder) holder).updateQuoteHighlight();
        }
    }

    /**
     * Removes the highlight foreground before the holder is reused, so the next message bound to
     * the view does not inherit it.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof MessageViewHolder.MsgViewHolder) {
            ((MessageViewHolder.MsgViewHolder) holder).clearQuoteHighlightForeground();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Returns the messages whose rows are really visible. It returns nothing while the list is
     * hidden, lacks window focus, is computing layout or has pending adapter updates, since child
     * positions may then be stale. A child counts only if it is shown, its visible rect meets the
     * RecyclerView's, and its recorded binding matches the message at its adapter position.
     */
    public List<Message> visibleReceiptMessages() {
        List<Message> result = new ArrayList<>();
        if (recyclerView == null || !recyclerView.isShown() || !recyclerView.hasWindowFocus()
                || recyclerView.isComputingLayout() || recyclerView.hasPendingAdapterUpdates()) {
            return result;
        }
        Rect clipBounds = new Rect();
        if (!recyclerView.getGlobalVisibleRect(clipBounds)) {
            return result;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            Rect childBounds = new Rect();
            if (!child.isShown() || !child.getGlobalVisibleRect(childBounds) || !childBounds.intersect(clipBounds)) {
                continue;
            }
            // A child being removed can report NO_POSITION (-1); getMessageAtDisplayPosition
            // returns null for it, so it is skipped.
            int position = recyclerView.getChildAdapterPosition(child);
            Message message = getMessageAtDisplayPosition(position);
            if (message == null || TextUtils.isEmpty(message.getClientMsgID())) {
                continue;
            }
            if (message.getClientMsgID().equals(receiptBindings.get(child))) {
                result.add(message);
            }
        }
        return result;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Returns {first, last} visible display positions from a LinearLayoutManager, or {0, 0} for
     * any other layout manager. The manager's -1 passes through when nothing is visible.
     */
    public int[] getCurrentPageItemPositions() {
        int firstVisiblePosition = 0;
        int lastVisiblePosition = 0;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            firstVisiblePosition = llm.findFirstVisibleItemPosition();
            lastVisiblePosition = llm.findLastVisibleItemPosition();
        }

        return new int[]{firstVisiblePosition, lastVisiblePosition};
    }
}
