/*
 * Plain holder for one message's record: its text and JSON content, sender name, avatar and ID,
 * conversation, type, client ID and original send time.
 */
package io.openim.android.ouicore.entity;

public class MessageFavoriteItem {
    public String contentText;

    public String senderNickname;

    public String senderFaceUrl;

    public Integer conversationType;

    public String conversationId;

    public String senderChatUserId;

    public int messageType;

    public String clientMsgId;

    public String contentJson;

    public Long originalSendTime;


}
