/*
 * Defines the view holders the chat adapter binds messages into. MsgViewHolder owns the shared
 * frame: it decides from the sender id whether a row is ours, inflates the matching stub once with
 * the subclass's layout, binds avatar, name and receipts, then lets the subclass fill its bubble.
 * State comes from the current ChatVM, looked up on each bind, and from the MsgExpand kept in each
 * message's ext, which carries the time header flag, the selection tick and prepared text. A long
 * press builds a popup menu whose actions call into ChatVM or ChatActivity.
 */
package io.openim.android.ouiconversation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.databinding.LayoutLoadingSmallBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgCardLeftBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgCardRightBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgGroupAnnouncementLeftBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgGroupAnnouncementRightBinding;
import io.openim.android.ouiconversation.utils.ImageCaption;
import io.openim.android.ouiconversation.databinding.LayoutMsgImgLeftBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgImgRightBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgMergeLeftBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgMergeRightBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgOfficialAnnouncementLeftBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgOfficialAnnouncementRightBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgRevokeNotifyBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgSingleLongpressMenuBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgTxtLeftBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgTxtRightBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgVoiceLeftBinding;
import io.openim.android.ouiconversation.databinding.LayoutMsgVoiceRightBinding;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.MediaPreviewOverlay;
import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.MessageReceiptStore;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.Message;

/**
 * The rows of the chat list. Every message row is a layout_msg frame whose left or right stub is
 * filled with the layout of its kind: left for messages of others, right for our own.
 */
public class MessageViewHolder {

    /** A custom message carrying a group bulletin. */
    public static boolean isGroupAnnouncementMessage(Message message) {
        // Null-safe: a null message or one without a custom element is never a bulletin; the test
        // on the data itself is IMUtil's.
        return message != null && message.getCustomElem() != null
                && IMUtil.isCustomGroupBulletinMessageData(message.getCustomElem().getData());
    }

    /** A custom message whose data is a merged forward ({"type":"merge_forward",...}). */
    public static boolean isCustomMergeForwardMessage(Message message) {
        // Missing or empty data is rejected before any parsing.
        if (message == null || message.getCustomElem() == null || TextUtils.isEmpty(message.getCustomElem().getData())) {
            return false;
        }
        // Malformed JSON or data that is not an object ends in the catch, so a bad payload counts
        // as no merge instead of crashing the list. Example: {"type":"merge_forward"} gives true,
        // {"type":"text"} gives false.
        try {
            Map<?, ?> map = GsonHel.fromJson(message.getCustomElem().getData(), Map.class);
            return map != null && "merge_forward".equals(map.get("type"));
        } catch (Exception e) {
            return false;
        }
    }

    /** The chat shown now: the one installed under ChatVM, else the cached one. */
    static ChatVM chatVM() {
        // May return null when neither lookup finds a ChatVM; every caller in this class checks
        // for that.
        ChatVM vm = null;
        try {
            // Easy.find throws IllegalStateException when nothing is installed, hence the catch
            // before the cache fallback.
            vm = Easy.find(ChatVM.class);
        } catch (IllegalStateException ignored) {
            // not installed: the cached one below
        }
        return vm != null ? vm : BaseApp.inst().getVMByCache(ChatVM.class);
    }

    static boolean isOwn(Message message) {
        // TextUtils.equals treats two nulls as equal and one null as unequal.
        return TextUtils.equals(message.getSendID(), OpenIMClient.getInstance().getLoginUserID());
    }

    static String formatTime(long time) {
        // A new formatter per call, in the device locale and time zone: year-month-day with
        // 24-hour time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** The 201 placeholder while older history loads. */
    public static class LoadingView extends RecyclerView.ViewHolder {
        public LoadingView(ViewGroup parent) {
            // Inflated against the parent without attaching; RecyclerView attaches the row itself.
            super(LayoutLoadingSmallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        }
    }

    /** Revoke notices and the other notification rows: one centred line. */
    public static class RevokeNotifyView extends RecyclerView.ViewHolder {
        final LayoutMsgRevokeNotifyBinding view;

        public RevokeNotifyView(ViewGroup parent) {
            this(LayoutMsgRevokeNotifyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        private RevokeNotifyView(LayoutMsgRevokeNotifyBinding view) {
            super(view.getRoot());
            this.view = view;
        }

        public void bindData(Message message) {
            // The text is chosen in order: the revoker text stored in MsgExpand, then, for content
            // type 2101, text built from the notification detail, then the generic parse. Each
            // step runs only when the one before gave nothing.
            CharSequence text = null;
            if (message.getExt() instanceof MsgExpand) {
                text = ((MsgExpand) message.getExt()).revokerDisplayText;
            }
            if (TextUtils.isEmpty(text) && message.getContentType() == 2101 && message.getNotificationElem() != null) {
                text = IMUtil.getRevokeDisplayTextFromDetail(message.getNotificationElem().getDetail());
            }
            if (TextUtils.isEmpty(text)) {
                text = IMUtil.getMsgParse(message);
            }
            view.revokeText.setText(text);
        }
    }

    /** A message row: time header, selection box, and the left or right bubble. */
    public abstract static class MsgViewHolder extends RecyclerView.ViewHolder {
        /**
         * The frame shared by every kind: notice line, choose box, reject hint and the left and
         * right stubs.
         */
        protected final LayoutMsgBinding view;
        protected MessageAdapter messageAdapter;
        protected RecyclerView recyclerView;
        /**
         * The message bound last; the choose box, the menu and the quote highlight act on it.
         */
        protected Message message;
        /**
         * Bubble views inflated from the stubs at most once each and kept for the holder's life; a
         * holder that has shown both sides keeps both and hides one.
         */
        private View left;
        private View right;

        protected MsgViewHolder(ViewGroup parent) {
            this(LayoutMsgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        private MsgViewHolder(LayoutMsgBinding view) {
            super(view.getRoot());
            this.view = view;
        }

        /**
         * Layout resources put into the stubs; each is used only on the first bind of its side.
         */
        protected abstract int getLeftLayout();

        protected abstract int getRightLayout();

        /**
         * Fill the bubble after the common avatar, name and receipt parts are bound.
         */
        protected abstract void bindLeft(View itemView, Message message);

        protected abstract void bindRight(View itemView, Message message);

        /**
         * Set by the adapter; it may stay null, and every use here checks.
         */
        public void setMessageAdapter(MessageAdapter messageAdapter) {
            this.messageAdapter = messageAdapter;
        }

        /** Menu item "multiple selection": closes the menu and turns selection on. */
        public static void l(MsgViewHolder holder, PopupWindow popup, Context context, View view) {
            // Turns selection on for the whole chat, then redraws all rows so each shows its box.
            popup.dismiss();
            ChatVM vm = chatVM();
            if (vm != null) {
                vm.enableMultipleSelect.setValue(true);
            }
            if (holder.messageAdapter != null) {
                holder.messageAdapter.notifyDataSetChanged();
            }
        }

        /** Click on the selection box: keeps the choice in the message's MsgExpand. */
        public static void b(MsgViewHolder holder, MsgExpand expand, CheckBox box, View view) {
            // The box state is copied into the given MsgExpand, which is stored back as the ext
            // before the adapter hears of the change.
            expand.isChoice = box.isChecked();
            holder.message.setExt(expand);
            if (holder.messageAdapter != null) {
                holder.messageAdapter.notifySelectionChanged();
            }
        }

        /** Menu item "copy": closes the menu and copies the text. */
        public static void h(PopupWindow popup, Context context, String text, View view) {
            popup.dismiss();
            // The popup is dismissed before copying, as every other menu action also does.
            Common.copy(text);
        }

        public void bindRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public void bindData(Message message, int position) {
            // Stored first, because the choose listener, the menu and the quote highlight read
            // this field.
            this.message = message;
            MsgExpand expand = message.getExt() instanceof MsgExpand ? (MsgExpand) message.getExt() : null;
            // The time header shows only when MsgExpand.isShowTime is set; a message without a
            // MsgExpand never shows it.
            view.notice.setVisibility(expand != null && expand.isShowTime ? View.VISIBLE : View.GONE);
            view.notice.setGravity(Gravity.CENTER);
            view.notice.setText(formatTime(message.getSendTime()));
            ChatVM vm = chatVM();
            // Boxes show only while the ChatVM's multiple-select flag is true; with no ChatVM
            // there are no boxes.
            boolean selecting = vm != null && Boolean.TRUE.equals(vm.enableMultipleSelect.val());
            view.choose.setVisibility(selecting ? View.VISIBLE : View.GONE);
            // The old listener is removed first: setChecked fires the change listener, and a
            // recycled holder's old listener would write this tick into its previous message.
            view.choose.setOnCheckedChangeListener(null);
            view.choose.setChecked(expand != null && expand.isChoice);
            // The new listener creates a MsgExpand when the message has none, so a tick is kept
            // even for a message that never had one.
            view.choose.setOnCheckedChangeListener((button, checked) -> {
                MsgExpand state = message.getExt() instanceof MsgExpand ? (MsgExpand) message.getExt() : new MsgExpand();
                state.isChoice = checked;
                message.setExt(state);
                if (messageAdapter != null) {
                    messageAdapter.notifySelectionChanged();
                }
            });
            // The reject hint needs both the peer-blocked flag in MsgExpand and message status 3.
            boolean blocked = expand != null && expand.sendFailedBlockedByPeer && message.getStatus() == 3;
            view.sendRejectHint.setVisibility(blocked ? View.VISIBLE : View.GONE);

            // Own messages go right and others left; only one side is visible at a time.
            boolean own = isOwn(message);
            if (own) {
                // ViewStub.inflate works only once, so the inflated view is cached and reused on
                // later binds.
                if (right == null) {
                    right = inflate(view.right, getRightLayout());
                }
                right.setVisibility(View.VISIBLE);
                if (left != null) {
                    left.setVisibility(View.GONE);
                }
                // Common parts are bound first, so the subclass's bind can change what they set.
                bindCommonRight(right, message);
                bindRight(right, message);
            } else {
                if (left == null) {
                    left = inflate(view.left, getLeftLayout());
                }
                left.setVisibility(View.VISIBLE);
                if (right != null) {
                    right.setVisibility(View.GONE);
                }
                bindCommonLeft(left, message);
                bindLeft(left, message);
            }
            // Set on every bind, so the menu always acts on the message bound now.
            itemView.setOnLongClickListener(v -> {
                showMsgMenu(v);
                return true;
            });
            // Checked again on every bind, so a recycled row drops a highlight that belonged to
            // its previous message.
            updateQuoteHighlight();
        }

        private static View inflate(ViewStub stub, int layout) {
            // The layout must be set before inflate; the stub is then replaced in the frame by the
            // inflated view.
            stub.setLayoutResource(layout);
            return stub.inflate();
        }

        private void bindCommonLeft(View itemView, Message message) {
            // Views are looked up by id and skipped when absent, so one method serves every left
            // layout.
            AvatarImage avatar = itemView.findViewById(R.id.avatar);
            if (avatar != null) {
                avatar.load(message.getSenderFaceUrl());
            }
            TextView nickName = itemView.findViewById(R.id.nickName);
            if (nickName != null) {
                ChatVM vm = chatVM();
                // Sender names show only in group chats; with no ChatVM they are hidden.
                nickName.setVisibility(vm != null && !vm.isSingleChat ? View.VISIBLE : View.GONE);
                nickName.setText(message.getSenderNickname());
            }
        }

        private void bindCommonRight(View itemView, Message message) {
            AvatarImage avatar = itemView.findViewById(R.id.avatar2);
            if (avatar != null) {
                avatar.load(message.getSenderFaceUrl());
            }
            SendStateView sendState = itemView.findViewById(R.id.sendState2);
            if (sendState != null) {
                // The raw status is handed to SendStateView to draw.
                sendState.setSendState(message.getStatus());
            }
            TextView receipt = itemView.findViewById(R.id.groupReadReceiptText);
            View receiptRow = itemView.findViewById(R.id.groupMsgReadReceiptRow);
            ImageView statusIcon = itemView.findViewById(R.id.msgStatusIcon2);
            ChatVM vm = chatVM();
            // Receipts apply only to status 2, which this code treats as sent; for other statuses,
            // or with no ChatVM, the receipt row is hidden.
            boolean sent = message.getStatus() == 2;
            Context context = itemView.getContext();
            if (receipt != null && receiptRow != null) {
                if (!sent || vm == null) {
                    receiptRow.setVisibility(View.GONE);
                } else if (vm.isSingleChat) {
                    // Single chats: read by the peer or not.
                    receiptRow.setVisibility(View.VISIBLE);
                    receipt.setText(message.isRead() ? io.openim.android.ouicore.R.string.read
                            : io.openim.android.ouicore.R.string.unread);
                } else {
                    // Group chats: how many members read it, from the app server's counts.
                    Integer count = MessageReceiptStore.knownCount(vm.conversationID, message.getSeq());
                    receiptRow.setVisibility(count == null ? View.GONE : View.VISIBLE);
                    receipt.setText(count == null ? "" : count + " " + context.getString(R.string.msg_group_read_n_users));
                    // The sheet opens only when the ChatVM allows viewing receipts; the row's
                    // context is cast to Activity to host it.
                    receiptRow.setOnClickListener(v -> {
                        if (vm.canViewGroupReadReceipts()) {
                            io.openim.android.ouiconversation.ui.GroupMessageReadUsersBottomSheet.show(
                                    (android.app.Activity) context, vm, message.getSeq());
                        }
                    });
                }
            }
            if (statusIcon != null) {
                // The read icon needs all three: sent, a single chat and read by the peer.
                statusIcon.setVisibility(sent && vm != null && vm.isSingleChat && message.isRead() ? View.VISIBLE : View.GONE);
            }
        }

        /** The menu of one message: copy, quote, recall, delete, select. */
        public void showMsgMenu(View anchor) {
            // The plain menu, without the add-friend button.
            showGroupMsgLongPressMenuInternal(anchor, false);
        }

        /** A click on the message content opens its menu. */
        public static void h(MsgViewHolder holder, View v) {
            // Content clicks and long presses lead to the same menu.
            holder.showMsgMenu(v);
        }

        public void showGroupMsgLongPressMenuInternal(View anchor, boolean hasAddFriendBtn) {
            ChatVM vm = chatVM();
            // No menu without a ChatVM or a bound message, and none for content type 2101 rows.
            if (vm == null || message == null || message.getContentType() == 2101) {
                return;
            }
            Context context = anchor.getContext();
            LayoutMsgSingleLongpressMenuBinding menu = LayoutMsgSingleLongpressMenuBinding.inflate(LayoutInflater.from(context));
            // A focusable popup, so it takes input while shown.
            PopupWindow popup = new PopupWindow(menu.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Captured in a local, so each action keeps acting on this message even if the holder
            // is rebound before the tap.
            Message target = message;
            List<SingleMsgLongPressMenuAdapter.Item> items = new ArrayList<>();
            // Copy is offered only for content types 101, 106 and 114, and copies the parsed
            // display text.
            if (target.getContentType() == 101 || target.getContentType() == 106 || target.getContentType() == 114) {
                items.add(new SingleMsgLongPressMenuAdapter.Item(com.jieqiunvshen.app.R.drawable.ic_msg_menu_copy, R.string.msg_menu_copy, v -> {
                    popup.dismiss();
                    Common.copy(String.valueOf(IMUtil.getMsgParse(target)));
                }));
            }
            // Quote needs status 2; it sets the reply target on the ChatVM.
            if (target.getStatus() == 2) {
                items.add(new SingleMsgLongPressMenuAdapter.Item(com.jieqiunvshen.app.R.drawable.ic_msg_menu_quote, R.string.msg_menu_quote, v -> {
                    popup.dismiss();
                    vm.replyMessage.setValue(target);
                }));
            }
            // Forward and favourite need status 2, a ChatActivity host and a message IMUtil does
            // not exclude; both pass a one-message list.
            if (target.getStatus() == 2 && context instanceof ChatActivity
                    && !IMUtil.isUnsupportedForForwardAndCollect(target)) {
                ChatActivity chat = (ChatActivity) context;
                items.add(new SingleMsgLongPressMenuAdapter.Item(R.mipmap.icon_chat_msg_forward, R.string.msg_menu_forward, v -> {
                    popup.dismiss();
                    ChatActivity.forward(chat, Collections.singletonList(target));
                }));
                items.add(new SingleMsgLongPressMenuAdapter.Item(R.mipmap.icon_chat_msg_favorite, R.string.msg_menu_favorite, v -> {
                    popup.dismiss();
                    ChatActivity.favorite(chat, Collections.singletonList(target));
                }));
            }
            // Recall is offered only for own messages with status 2.
            if (target.getStatus() == 2 && isOwn(target)) {
                items.add(new SingleMsgLongPressMenuAdapter.Item(com.jieqiunvshen.app.R.drawable.ic_msg_menu_recall, R.string.msg_menu_recall, v -> {
                    popup.dismiss();
                    vm.revokeMessage(target);
                }));
            }
            // Delete and multiple select are always offered, so the menu never has fewer than two
            // items.
            items.add(new SingleMsgLongPressMenuAdapter.Item(com.jieqiunvshen.app.R.drawable.ic_msg_menu_delete, R.string.msg_menu_delete, v -> {
                popup.dismiss();
                vm.deleteMessageFromLocalStorage(target);
            }));
            items.add(new SingleMsgLongPressMenuAdapter.Item(com.jieqiunvshen.app.R.drawable.ic_msg_menu_select, R.string.msg_menu_multi_select, v -> {
                popup.dismiss();
                vm.enableMultipleSelect.setValue(true);
                if (messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                }
            }));
            SingleMsgLongPressMenuAdapter adapter = new SingleMsgLongPressMenuAdapter();
            // The grid is fitted to the screen width and the item count before the items are set.
            SingleMsgLongPressMenuAdapter.applyMenuGrid(menu.menuRecycler, context,
                    context.getResources().getDisplayMetrics().widthPixels, items.size());
            menu.menuRecycler.setAdapter(adapter);
            adapter.setItems(items);
            // Shown below the anchor, the view that was pressed.
            popup.showAsDropDown(anchor);
        }

        /** Tints the row while the adapter highlights it as the target of a tapped quote. */
        public void updateQuoteHighlight() {
            // On only when both message and adapter exist and the adapter reports this client
            // message id as highlighted.
            boolean on = message != null && messageAdapter != null
                    && messageAdapter.isQuoteHighlighted(message.getClientMsgID());
            // A tint over the whole row background while highlighted, transparent otherwise.
            itemView.setBackgroundColor(on ? 0x3300A0FF : Color.TRANSPARENT);
        }

        public void clearQuoteHighlightForeground() {
            // Clears the tint whatever the adapter's state.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        /** Shows the quoted message under a bubble, or hides the quote area. */
        protected static void bindQuote(View quoteLy, TextView quoteContent, Message message) {
            // The quote comes from the quote element, else from the @ element; when both exist the
            // quote element wins.
            Message quote = null;
            if (message.getQuoteElem() != null) {
                quote = message.getQuoteElem().getQuoteMessage();
            } else if (message.getAtTextElem() != null) {
                quote = message.getAtTextElem().getQuoteMessage();
            }
            quoteLy.setVisibility(quote == null ? View.GONE : View.VISIBLE);
            if (quote != null) {
                // Example: a quoted hello from Ann reads Ann: hello.
                quoteContent.setText(quote.getSenderNickname() + ": " + IMUtil.getMsgParse(quote));
            }
        }

        /** The text of a text, @, quote or file message. */
        protected static CharSequence textOf(Message message) {
            // Order matters: prepared text in MsgExpand wins, then a quote's own text, then a file
            // name, then the generic parse.
            if (message.getExt() instanceof MsgExpand && ((MsgExpand) message.getExt()).sequence != null) {
                return ((MsgExpand) message.getExt()).sequence;
            }
            if (message.getQuoteElem() != null) {
                return message.getQuoteElem().getText();
            }
            if (message.getFileElem() != null) {
                return message.getFileElem().getFileName();
            }
            return IMUtil.getMsgParse(message);
        }
    }

    /** Text, @-text, quote and file messages, and any type without its own row. */
    public static class TXTView extends MsgViewHolder {
        /**
         * Shares the frame; only the layouts and bind methods differ between kinds.
         */
        public TXTView(ViewGroup parent) {
            super(parent);
        }

        /** Binds the message again at the holder's current position. */
        public static void z(TXTView holder, Message message) {
            // getBindingAdapterPosition gives NO_POSITION when the holder is not bound to a
            // position, and that value is passed on as is.
            holder.bindData(message, holder.getBindingAdapterPosition());
        }

        @Override
        protected int getLeftLayout() {
            return R.layout.layout_msg_txt_left;
        }

        @Override
        protected int getRightLayout() {
            return R.layout.layout_msg_txt_right;
        }

        @Override
        protected void bindLeft(View itemView, Message message) {
            LayoutMsgTxtLeftBinding v = LayoutMsgTxtLeftBinding.bind(itemView);
            v.content.setText(textOf(message));
            // LinkMovementMethod makes links in the text tappable; the text view then takes
            // touches itself, so it is given its own long-press menu.
            v.content.setMovementMethod(LinkMovementMethod.getInstance());
            v.content.setOnLongClickListener(l -> {
                showMsgMenu(l);
                return true;
            });
            // The download marker shows only for file messages; the picture and play views of this
            // layout are always hidden here.
            v.downloadView1.setVisibility(message.getFileElem() != null ? View.VISIBLE : View.GONE);
            v.picture1.setVisibility(View.GONE);
            v.playBtn1.setVisibility(View.GONE);
            bindQuote(v.quoteLy1, v.quoteContent1, message);
        }

        @Override
        protected void bindRight(View itemView, Message message) {
            LayoutMsgTxtRightBinding v = LayoutMsgTxtRightBinding.bind(itemView);
            v.content2.setText(textOf(message));
            v.content2.setMovementMethod(LinkMovementMethod.getInstance());
            v.content2.setOnLongClickListener(l -> {
                showMsgMenu(l);
                return true;
            });
            // Same rules as the left side, on the right layout's views.
            v.downloadView.setVisibility(message.getFileElem() != null ? View.VISIBLE : View.GONE);
            v.picture2.setVisibility(View.GONE);
            v.playBtn2.setVisibility(View.GONE);
            bindQuote(v.quoteLy2, v.quoteContent2, message);
        }
    }

    /** Pictures (102) and videos (104). */
    public static class IMGView extends MsgViewHolder {
        public IMGView(ViewGroup parent) {
            super(parent);
        }

        /** Loads the picture into the view: the remote URL, else the local path. */
        public static void showImage(IMGView holder, View view, String url, String path) {
            // An empty URL falls back to the local path.
            Glide.with(view).load(TextUtils.isEmpty(url) ? path : url).into((ImageView) view);
        }

        @Override
        protected int getLeftLayout() {
            return R.layout.layout_msg_img_left;
        }

        @Override
        protected int getRightLayout() {
            return R.layout.layout_msg_img_right;
        }

        /**
         * Picture: the remote source URL, else the local source path. Video: snapshot URL, else
         * snapshot path. Any other kind gives null.
         */
        static String imageUrl(Message message) {
            if (message.getPictureElem() != null) {
                if (message.getPictureElem().getSourcePicture() != null
                        && !TextUtils.isEmpty(message.getPictureElem().getSourcePicture().getUrl())) {
                    return message.getPictureElem().getSourcePicture().getUrl();
                }
                return message.getPictureElem().getSourcePath();
            }
            if (message.getVideoElem() != null) {
                return TextUtils.isEmpty(message.getVideoElem().getSnapshotUrl())
                        ? message.getVideoElem().getSnapshotPath() : message.getVideoElem().getSnapshotUrl();
            }
            return null;
        }

        /** A tap on the picture or video: the preview over the chat, with favourite for this chat. */
        static void preview(View view, Message message) {
            // The preview entry is keyed by the client message id.
            PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(message.getClientMsgID());
            data.isVideo = message.getVideoElem() != null;
            // Video: remote video URL, else the local path; pictures use imageUrl, which also
            // gives the thumbnail for both kinds.
            data.mediaUrl = data.isVideo ? (TextUtils.isEmpty(message.getVideoElem().getVideoUrl())
                    ? message.getVideoElem().getVideoPath() : message.getVideoElem().getVideoUrl()) : imageUrl(message);
            data.thumbnail = imageUrl(message);
            // The starting placeholder is taken from the tapped view.
            data.chatPlaceholder = MediaPreviewOverlay.copyPlaceholderFromView(view);
            data.sourceMessage = message;
            ChatVM vm = chatVM();
            // Without a ChatVM the conversation id and type are null; otherwise the type is 1 for
            // single chats and 3 for others.
            MediaPreviewOverlay.showFrom(view, data, message, vm == null ? null : vm.conversationID,
                    vm == null ? null : vm.isSingleChat ? 1 : 3);
        }

        private static String duration(Message message) {
            // No video element counts as 0 seconds and shows 0:00; 125 seconds gives 2:05.
            long seconds = message.getVideoElem() == null ? 0 : message.getVideoElem().getDuration();
            return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        }

        @Override
        protected void bindLeft(View itemView, Message message) {
            LayoutMsgImgLeftBinding v = LayoutMsgImgLeftBinding.bind(itemView);
            Glide.with(v.content).load(imageUrl(message)).into(v.content);
            String caption = ImageCaption.read(message);
            // The caption line hides when the caption is empty.
            v.imageCaption.setVisibility(caption.isEmpty() ? View.GONE : View.VISIBLE);
            v.imageCaption.setText(caption);
            boolean video = message.getVideoElem() != null;
            // Play button and duration show only for videos.
            v.playBtn.setVisibility(video ? View.VISIBLE : View.GONE);
            v.durationLeft.setVisibility(video ? View.VISIBLE : View.GONE);
            v.durationLeft.setText(duration(message));
            // A tap opens the preview and a long press the menu.
            v.content.setOnClickListener(c -> preview(c, message));
            v.content.setOnLongClickListener(l -> {
                showMsgMenu(l);
                return true;
            });
        }

        @Override
        protected void bindRight(View itemView, Message message) {
            LayoutMsgImgRightBinding v = LayoutMsgImgRightBinding.bind(itemView);
            Glide.with(v.content2).load(imageUrl(message)).into(v.content2);
            String caption = ImageCaption.read(message);
            v.imageCaption.setVisibility(caption.isEmpty() ? View.GONE : View.VISIBLE);
            v.imageCaption.setText(caption);
            boolean video = message.getVideoElem() != null;
            v.videoPlay2.setVisibility(video ? View.VISIBLE : View.GONE);
            v.duration2.setVisibility(video ? View.VISIBLE : View.GONE);
            v.duration2.setText(duration(message));
            v.content2.setOnClickListener(c -> preview(c, message));
            v.content2.setOnLongClickListener(l -> {
                showMsgMenu(l);
                return true;
            });
        }
    }

    /** Voice messages (103). */
    public static class VoiceView extends MsgViewHolder {
        public VoiceView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftLayout() {
            return R.layout.layout_msg_voice_left;
        }

        @Override
        protected int getRightLayout() {
            return R.layout.layout_msg_voice_right;
        }

        private static String seconds(Message message) {
            // Seconds followed by a double-quote mark: 7 gives 7"; no sound element gives 0".
            return (message.getSoundElem() == null ? 0 : message.getSoundElem().getDuration()) + "\"";
        }

        @Override
        protected void bindLeft(View itemView, Message message) {
            LayoutMsgVoiceLeftBinding v = LayoutMsgVoiceLeftBinding.bind(itemView);
            v.voiceDurationLeft.setText(seconds(message));
            // Only others' voice messages carry the unread dot, and IMUtil decides when it shows.
            v.voiceUnreadDot.setVisibility(IMUtil.showVoiceUnreadDot(message) ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void bindRight(View itemView, Message message) {
            LayoutMsgVoiceRightBinding v = LayoutMsgVoiceRightBinding.bind(itemView);
            // Own voice messages show only the duration.
            v.voiceDurationRight.setText(seconds(message));
        }
    }

    /** Business cards (108): a user's or a group's. */
    public static class CardView extends MsgViewHolder {
        public CardView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftLayout() {
            return R.layout.layout_msg_card_left;
        }

        @Override
        protected int getRightLayout() {
            return R.layout.layout_msg_card_right;
        }

        /** [name, id, face] of the card. */
        static String[] card(Message message) {
            // The card element wins; custom data is the fallback.
            if (message.getCardElem() != null) {
                return new String[]{message.getCardElem().getNickname(), message.getCardElem().getUserID(),
                        message.getCardElem().getFaceURL()};
            }
            Map<?, ?> map = message.getCustomElem() == null ? null
                    : GsonHel.fromJson(message.getCustomElem().getData(), Map.class);
            // No custom element gives an empty name and id with a null face.
            if (map == null) {
                return new String[]{"", "", null};
            }
            // A groupID key marks a group card, read from groupName and groupID; otherwise
            // nickname and userID are used. Example: groupID g1 with groupName Team gives [Team,
            // g1, face]. Missing name or id becomes an empty string, a missing face stays null.
            boolean group = map.containsKey("groupID");
            Object name = group ? map.get("groupName") : map.get("nickname");
            Object id = group ? map.get("groupID") : map.get("userID");
            Object face = group ? map.get("faceURL") : map.get("faceURL");
            return new String[]{name == null ? "" : String.valueOf(name), id == null ? "" : String.valueOf(id),
                    face == null ? null : String.valueOf(face)};
        }

        @Override
        protected void bindLeft(View itemView, Message message) {
            LayoutMsgCardLeftBinding v = LayoutMsgCardLeftBinding.bind(itemView);
            String[] card = card(message);
            // Index order is name, id, face, as card builds it.
            v.cardNickname.setText(card[0]);
            v.cardUserId.setText(card[1]);
            v.cardAvatar.load(card[2]);
        }

        @Override
        protected void bindRight(View itemView, Message message) {
            LayoutMsgCardRightBinding v = LayoutMsgCardRightBinding.bind(itemView);
            String[] card = card(message);
            v.cardNickname2.setText(card[0]);
            v.cardUserId2.setText(card[1]);
            v.cardAvatar2.load(card[2]);
        }
    }

    /** Merged forwards (107 or custom merge_forward data). */
    public static class MergeMsgView extends MsgViewHolder {
        public MergeMsgView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftLayout() {
            return R.layout.layout_msg_merge_left;
        }

        @Override
        protected int getRightLayout() {
            return R.layout.layout_msg_merge_right;
        }

        static String title(Message message) {
            // The merge element's title first, then the custom data's title, else empty.
            if (message.getMergeElem() != null) {
                return message.getMergeElem().getTitle();
            }
            Map<?, ?> map = message.getCustomElem() == null ? null
                    : GsonHel.fromJson(message.getCustomElem().getData(), Map.class);
            return map == null || map.get("title") == null ? "" : String.valueOf(map.get("title"));
        }

        static void open(View card, Message message) {
            // Everything is read at tap time from the message captured when this listener was set.
            card.setOnClickListener(v -> {
                ForwardVM forwardVM = null;
                try {
                    // Reuses an installed ForwardVM; find throws when none is, and a new one is
                    // installed below.
                    forwardVM = Easy.find(ForwardVM.class);
                } catch (IllegalStateException ignored) {
                    // installed below
                }
                if (forwardVM == null) {
                    forwardVM = Easy.installVM(ForwardVM.class);
                }
                // All merge fields are overwritten on each tap, the items reset to null included,
                // so nothing from a card opened before remains.
                forwardVM.isMergeForward = true;
                forwardVM.mergeTitle = title(message);
                // Source messages come only from a merge element; a custom-data card leaves them
                // null.
                forwardVM.mergeSourceMessages = message.getMergeElem() == null ? null
                        : ForwardVM.getMessageListFromMergeElem(message.getMergeElem());
                forwardVM.mergeForwardItems = null;
                Map<?, ?> data = message.getCustomElem() == null ? null
                        : GsonHel.fromJson(message.getCustomElem().getData(), Map.class);
                // Custom data may carry an items array; only its map entries are kept and other
                // values are skipped.
                if (data != null && data.get("items") instanceof List) {
                    forwardVM.mergeForwardItems = new ArrayList<>();
                    for (Object item : (List<?>) data.get("items")) {
                        if (item instanceof Map) {
                            forwardVM.mergeForwardItems.add((Map<String, Object>) item);
                        }
                    }
                }
                // The title also goes to the history screen as the name extra.
                ARouter.getInstance().build("/conversation/MergeChatHistoryActivity")
                        .withString("name", forwardVM.mergeTitle).navigation(v.getContext());
            });
        }

        @Override
        protected void bindLeft(View itemView, Message message) {
            LayoutMsgMergeLeftBinding v = LayoutMsgMergeLeftBinding.bind(itemView);
            v.mergeTitle.setText(title(message));
            // Setting the listener on each bind replaces the one from the previous message.
            open(v.mergeCard, message);
        }

        @Override
        protected void bindRight(View itemView, Message message) {
            LayoutMsgMergeRightBinding v = LayoutMsgMergeRightBinding.bind(itemView);
            v.mergeTitle2.setText(title(message));
            open(v.mergeCard2, message);
        }
    }

    /** Group bulletins sent as custom messages. */
    public static class GroupAnnouncementView extends MsgViewHolder {
        public GroupAnnouncementView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftLayout() {
            return R.layout.layout_msg_group_announcement_left;
        }

        @Override
        protected int getRightLayout() {
            return R.layout.layout_msg_group_announcement_right;
        }

        @Override
        protected void bindLeft(View itemView, Message message) {
            LayoutMsgGroupAnnouncementLeftBinding v = LayoutMsgGroupAnnouncementLeftBinding.bind(itemView);
            // The preview text is built by IMUtil from the custom element's data.
            v.groupAnnouncementContent.setText(IMUtil.getCustomGroupBulletinPreview(message.getCustomElem().getData()));
        }

        @Override
        protected void bindRight(View itemView, Message message) {
            LayoutMsgGroupAnnouncementRightBinding v = LayoutMsgGroupAnnouncementRightBinding.bind(itemView);
            v.groupAnnouncementContent.setText(IMUtil.getCustomGroupBulletinPreview(message.getCustomElem().getData()));
        }
    }

    /** Announcements in the official conversation. */
    public static class OfficialAnnouncementView extends MsgViewHolder {
        public OfficialAnnouncementView(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected int getLeftLayout() {
            return R.layout.layout_msg_official_announcement_left;
        }

        @Override
        protected int getRightLayout() {
            return R.layout.layout_msg_official_announcement_right;
        }

        @Override
        protected void bindLeft(View itemView, Message message) {
            LayoutMsgOfficialAnnouncementLeftBinding v = LayoutMsgOfficialAnnouncementLeftBinding.bind(itemView);
            // Both sides show the same generic parse of the message.
            v.officialAnnouncementSummary.setText(IMUtil.getMsgParse(message));
        }

        @Override
        protected void bindRight(View itemView, Message message) {
            LayoutMsgOfficialAnnouncementRightBinding v = LayoutMsgOfficialAnnouncementRightBinding.bind(itemView);
            v.officialAnnouncementSummary.setText(IMUtil.getMsgParse(message));
        }
    }
}
