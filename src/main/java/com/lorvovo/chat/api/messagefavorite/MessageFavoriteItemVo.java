/*
 * Carries one favorited message as plain JSON-mapped fields, and is Serializable so it can also
 * pass through Java serialization; it appears both in the paged rows and inside grouped buckets.
 * Every field is a wrapper or String, so any key absent from the JSON reads back as null.
 */
package com.lorvovo.chat.api.messagefavorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageFavoriteItemVo implements Serializable {
    /**
     * Fixed explicitly so that adding compatible fields does not change the stream identity;
     * changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("clientMsgId")
    private String clientMsgId;

    /**
     * Kept as the raw string received; nothing in this class parses it, so its structure is the
     * caller's concern.
     */
    @SerializedName("contentJson")
    private String contentJson;

    @SerializedName("contentText")
    private String contentText;

    @SerializedName("conversationId")
    private String conversationId;

    /**
     * Integer type code passed through unchanged; unboxing it into an int throws
     * NullPointerException when the key was missing.
     */
    @SerializedName("conversationType")
    private Integer conversationType;

    /**
     * createTime is text while originalSendTime is numeric; they are separate fields and neither
     * is derived from the other here.
     */
    @SerializedName("createTime")
    private String createTime;

    /**
     * A boxed Long, so compare ids with equals, not ==, since == on Long only matches reliably for
     * small cached values.
     */
    @SerializedName("favoriteId")
    private Long favoriteId;

    @SerializedName("messageType")
    private Integer messageType;

    @SerializedName("originalSendTime")
    private Long originalSendTime;

    @SerializedName("senderChatUserId")
    private String senderChatUserId;

    @SerializedName("senderFaceUrl")
    private String senderFaceUrl;

    @SerializedName("senderNickname")
    private String senderNickname;

    public MessageFavoriteItemVo() {
    }

    public String getClientMsgId() {
        return this.clientMsgId;
    }

    public String getContentJson() {
        return this.contentJson;
    }

    public String getContentText() {
        return this.contentText;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public Integer getConversationType() {
        return this.conversationType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public Long getFavoriteId() {
        return this.favoriteId;
    }

    public Integer getMessageType() {
        return this.messageType;
    }

    public Long getOriginalSendTime() {
        return this.originalSendTime;
    }

    public String getSenderChatUserId() {
        return this.senderChatUserId;
    }

    public String getSenderFaceUrl() {
        return this.senderFaceUrl;
    }

    public String getSenderNickname() {
        return this.senderNickname;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversationType(Integer conversationType) {
        this.conversationType = conversationType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFavoriteId(Long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setOriginalSendTime(Long originalSendTime) {
        this.originalSendTime = originalSendTime;
    }

    public void setSenderChatUserId(String senderChatUserId) {
        this.senderChatUserId = senderChatUserId;
    }

    public void setSenderFaceUrl(String senderFaceUrl) {
        this.senderFaceUrl = senderFaceUrl;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }
}
