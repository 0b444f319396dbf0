/*
 * Turns the single-chat compose screen into a broadcast composer. Sends go through a confirm
 * listener when one is set, and then either go to picked friends or retry a stored broadcast
 * record through GroupBroadcastSendHelper. The broadcastSending flag blocks new sends from the
 * moment a broadcast starts until onBroadcastSendResult clears it, so only one broadcast runs at a
 * time. The outgoing message is shown at the top of messages, and its status and row are updated
 * when the result arrives; entries are matched by clientMsgID, with list equality as the fallback.
 */
package io.openim.android.ouiconversation.vm;

import android.text.TextUtils;

import io.openim.android.ouiconversation.adapter.MessageAdapter;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.GroupBroadcastHistoryStore;
import io.openim.android.ouicore.im.GroupBroadcastSendHelper;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.im.MsgSendRejectHintStore;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 群发消息：以单聊式会话界面编辑消息，并群发给选中的好友。
 */
public class GroupMsgSendVM extends ChatVM {

    /**
     * Set when a broadcast starts and cleared only in onBroadcastSendResult. While it is true,
     * sendMsg and performBroadcastSend return without doing anything.
     */
    private boolean broadcastSending;

    public interface BroadcastComposeListener {
        /**
         * @param message  待发送的消息
         * @param isReSend 是否为重发
         */
        void onRequestSendConfirm(Message message, boolean isReSend);

        /**
         * Called for every result that arrives while an adapter and view exist, with the same flag
         * that chose the message status.
         */
        void onBroadcastSendFinished(boolean fullSuccess);
    }

    private BroadcastComposeListener broadcastComposeListener;

    public void setBroadcastComposeListener(BroadcastComposeListener l) {
        this.broadcastComposeListener = l;
    }

    public GroupMsgSendVM() {
        {
            groupBroadcastCompose = true;
            isSingleChat = true;
            fromChatHistory = false;
            singleChatAllowSend.setValue(true);
            if (BaseApp.inst().loginCertificate != null) {
                userID = BaseApp.inst().loginCertificate.userID;
            }
            if (messages.val() == null) {
                messages.setValue(new ArrayList<>());
            }
        }
    }

    @Override
    public boolean singleChatSkipFriendSendRestriction() {
        // 群发不受单聊好友关系的发送限制。
        return true;
    }

    /**
     * 从 {@link SelectTargetVM#metaData} 中取出非群组且有 key 的选择项。
     */
    public List<MultipleChoice> filterFriendChoices() {
        ArrayList<MultipleChoice> out = new ArrayList<>();
        // Any exception from the lookup or the loop is swallowed, and the method returns the
        // choices collected so far, possibly none.
        try {
            SelectTargetVM stv = Easy.find(SelectTargetVM.class);
            if (stv.metaData.val() == null) {
                return out;
            }
            for (MultipleChoice m : stv.metaData.val()) {
                if (m == null || m.isGroup) {
                    continue;
                }
                if (TextUtils.isEmpty(m.key)) {
                    continue;
                }
                out.add(m);
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    @Override
    public void init() {
        // Replaces ChatVM's init without calling it; only the placeholder message and the send
        // permission are set.
        loading = new Message();
        // 加载中占位消息类型
        loading.setContentType(201);
        singleChatAllowSend.setValue(true);
    }

    private static void stampAsSelf(Message message) {
        // Without a login certificate the message keeps its existing sender fields. Nickname and
        // face URL are overwritten only when they are non-empty.
        if (message == null || BaseApp.inst().loginCertificate == null) {
            return;
        }
        message.setSendID(BaseApp.inst().loginCertificate.userID);
        if (!TextUtils.isEmpty(BaseApp.inst().loginCertificate.nickname)) {
            message.setSenderNickname(BaseApp.inst().loginCertificate.nickname);
        }
        if (!TextUtils.isEmpty(BaseApp.inst().loginCertificate.faceURL)) {
            message.setSenderFaceUrl(BaseApp.inst().loginCertificate.faceURL);
        }
    }

    @Override
    public void sendMsg(Message message) {
        sendMsg(message, false);
    }

    @Override
    public void sendMsg(Message message, boolean isReSend) {
        if (broadcastSending) {
            return;
        }
        // With a compose listener, sending stops here and the listener receives the message;
        // without one, the broadcast goes straight to the current friend choices.
        if (groupBroadcastCompose && broadcastComposeListener != null) {
            broadcastComposeListener.onRequestSendConfirm(message, isReSend);
            return;
        }
        performBroadcastSend(message, isReSend, filterFriendChoices());
    }

    /**
     * 执行群发：重发且有历史记录时按记录重试，否则发送给 {@code picked} 中的好友。
     */
    public void performBroadcastSend(Message message, boolean isReSend,
                                     List<MultipleChoice> picked) {
        if (message == null) {
            return;
        }
        if (broadcastSending) {
            return;
        }
        GroupBroadcastRecord replayRec = null;
        if (isReSend) {
            // A resend looks up a stored broadcast record by clientMsgID. When one is found it is
            // retried and picked is ignored, so a resend with an empty pick list still goes ahead.
            replayRec = GroupBroadcastHistoryStore.find(message.getClientMsgID());
        }
        if (replayRec == null && (picked == null || picked.isEmpty())) {
            toast(getContext().getString(R.string.group_msg_send_pick_none));
            return;
        }
        // Without an adapter nothing is sent and broadcastSending stays false.
        MessageAdapter ma = getMessageAdapter();
        if (ma == null) {
            return;
        }
        broadcastSending = true;
        stampAsSelf(message);
        // A resent message is removed from its old position and reinserted at index 0, and the
        // adapter is told about both changes.
        if (isReSend) {
            int existListIdx = indexOfOutgoingMessageInList(messages.val(), message);
            if (existListIdx >= 0) {
                messages.val().remove(existListIdx);
                int remPos = ma.listIndexToDisplayPosition(existListIdx);
                if (remPos >= 0) {
                    ma.notifyItemRemoved(remPos);
                }
            }
            messages.val().add(0, message);
            ma.notifyItemInserted(0);
        }
        MsgExpand ext = (MsgExpand) message.getExt();
        if (ext == null) {
            ext = new MsgExpand();
            message.setExt(ext);
        } else {
            // 重新发送前清除上次「被拒收」标记。
            ext.sendFailedBlockedByPeer = false;
        }
        if (!TextUtils.isEmpty(message.getClientMsgID())) {
            MsgSendRejectHintStore.set(getContext(), message.getClientMsgID(), false);
        }
        message.setStatus(1);
        // After a resend the message is found at index 0 and its row is only refreshed. A first
        // send is not in the list yet, so the result of buildExpandInfo is inserted at the top and
        // the view scrolls there.
        int existList = indexOfOutgoingMessageInList(messages.val(), message);
        if (existList >= 0) {
            int pos = ma.listIndexToDisplayPosition(existList);
            if (pos >= 0) {
                ma.notifyItemChanged(pos);
            }
        } else {
            messages.val().add(0, IMUtil.buildExpandInfo(message));
            ma.notifyItemInserted(0);
            if (getIView() != null) {
                getIView().scrollToPosition(0);
            }
        }

        // This ext is handed to the result handler, which puts it back on the message before
        // updating the row.
        final MsgExpand finalExt = (MsgExpand) message.getExt();
        if (replayRec != null) {
            GroupBroadcastSendHelper.retry(replayRec.recordId,
                    (record, error) -> onBroadcastSendResult(message, finalExt, record, error));
        } else {
            GroupBroadcastSendHelper.sendMessageToFriends(message, picked,
                    (record, error) -> onBroadcastSendResult(message, finalExt, record, error));
        }
    }

    /**
     * 群发结果：无错误且所有收件人均已投递才视为完全成功。
     */
    public void onBroadcastSendResult(Message message, MsgExpand ext, GroupBroadcastRecord record,
                                       String error) {
        // Cleared before the view checks, so a result that arrives after the screen is gone still
        // unlocks sending.
        broadcastSending = false;
        if (getMessageAdapter() == null || getIView() == null) {
            return;
        }
        // For example, no error but a record with 2 recipients remaining gives status 3; a null
        // record also counts as failure.
        boolean fullSuccess = error == null && record != null && record.remainingCount() == 0;
        message.setStatus(fullSuccess ? 2 : 3);
        message.setExt(ext);
        List<Message> list = messages.val();
        if (list != null) {
            int idx = indexOfOutgoingMessageInList(list, message);
            if (idx >= 0) {
                if (fullSuccess) {
                    // Only a full success replaces the list entry with a rebuilt one; a failure
                    // just refreshes the existing row.
                    list.set(idx, IMUtil.buildExpandInfo(message));
                }
                MessageAdapter ma = getMessageAdapter();
                int pos = ma.listIndexToDisplayPosition(idx);
                if (pos >= 0) {
                    ma.notifyItemChanged(pos);
                }
            }
        }
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
        if (broadcastComposeListener != null) {
            broadcastComposeListener.onBroadcastSendFinished(fullSuccess);
        }
    }

    /**
     * Matches by clientMsgID when it is non-empty and returns the first hit. If the ID is empty or
     * not found, it falls back to List.indexOf.
     */
    private static int indexOfOutgoingMessageInList(java.util.List<Message> list, Message message) {
        if (list == null || message == null) {
            return -1;
        }
        String cid = message.getClientMsgID();
        if (!TextUtils.isEmpty(cid)) {
            for (int i = 0; i < list.size(); i++) {
                Message m = list.get(i);
                if (m != null && cid.equals(m.getClientMsgID())) {
                    return i;
                }
            }
        }
        return list.indexOf(message);
    }
}
