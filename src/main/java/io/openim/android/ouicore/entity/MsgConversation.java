/*
 * Wraps a conversation and its latest message with a display preview that is built once, in the
 * constructor. The preview starts as IMUtil's parsed text of the message, or as an empty string
 * when there is none. IMUtil.getPrefixTag then adds a prefix. When the conversation's receive
 * option is non-zero and it has unread messages, an unread tag goes in front. For content type
 * 1502, the notification detail JSON is also parsed into notificationMsg.
 */
package io.openim.android.ouicore.entity;

import android.text.SpannableStringBuilder;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

import java.util.Objects;

public class MsgConversation {
    public ConversationInfo conversationInfo;
    public CharSequence lastMsg;
    public NotificationMsg notificationMsg;
    public Message latestMessage;

    public MsgConversation(Message latestMessage, ConversationInfo conversationInfo) {
        // Any exception ends construction quietly and keeps only the fields set so far. For
        // example, a null conversationInfo stops it at getPrefixTag, so conversationInfo stays
        // null.
        try {
            this.latestMessage = latestMessage;
            this.lastMsg = "";
            if (null != latestMessage) {
                IMUtil.buildExpandInfo(latestMessage);
                this.lastMsg = IMUtil.getMsgParse(latestMessage, true);
            }
            this.conversationInfo = conversationInfo;
            this.lastMsg = IMUtil.getPrefixTag(this.lastMsg, conversationInfo, latestMessage);
            if (latestMessage != null
                    && latestMessage.getContentType() == 1502) {
                notificationMsg =
                        GsonHel.fromJson(latestMessage.getNotificationElem().getDetail(),
                                NotificationMsg.class);
            }
            // With recvMsgOpt 1 and unreadCount 3, the preview becomes "[3", then the count string
            // resource, then "] ", then the prefixed text.
            if (conversationInfo.getRecvMsgOpt() != 0 && conversationInfo.getUnreadCount() > 0) {
                SpannableStringBuilder tag = new SpannableStringBuilder("[" + conversationInfo.getUnreadCount()
                        + BaseApp.inst().getString(R.string.count) + "] ");
                this.lastMsg = tag.append(this.lastMsg);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MsgConversation)) return false;
        MsgConversation that = (MsgConversation) o;
        // Both equals and hashCode dereference conversationInfo, so they need it non-null; equals
        // also needs the other object's conversationInfo non-null.
        return conversationInfo.equals(that.conversationInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(conversationInfo.getConversationID());
    }
}
