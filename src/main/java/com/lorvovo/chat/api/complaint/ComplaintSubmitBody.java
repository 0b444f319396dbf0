/*
 * Gson serializes this class as the JSON body of a complaint submission: the type and reason, a
 * description, an illegal URL, screenshot fields and the id of a target user or group. Setters
 * fill it before it is sent. Every field is a String or a boxed Integer, so an unset field is
 * null, and under Gson's default settings a null field is left out of the JSON.
 */
package com.lorvovo.chat.api.complaint;

import com.google.gson.annotations.SerializedName;

/**
 * 举报提交请求体。
 */
public class ComplaintSubmitBody {
    /**
     * Both screenshot fields hold a single string each, not a list.
     */
    @SerializedName("chatScreenshots")
    private String chatScreenshots;

    @SerializedName("description")
    private String description;

    @SerializedName("illegalUrl")
    private String illegalUrl;

    @SerializedName("reason")
    private String reason;

    @SerializedName("targetAccountScreenshots")
    private String targetAccountScreenshots;

    /**
     * The target user id and the target group id are separate keys. This class does not require
     * either one or check that only one is set.
     */
    @SerializedName("targetChatUserId")
    private String targetChatUserId;

    @SerializedName("targetGroupId")
    private String targetGroupId;

    /**
     * The type is boxed, so leaving it unset omits it instead of sending the 0 that an int would
     * default to.
     */
    @SerializedName("type")
    private Integer type;

    public String getChatScreenshots() { return chatScreenshots; }
    public String getDescription() { return description; }
    public String getIllegalUrl() { return illegalUrl; }
    public String getReason() { return reason; }
    public String getTargetAccountScreenshots() { return targetAccountScreenshots; }
    public String getTargetChatUserId() { return targetChatUserId; }
    public String getTargetGroupId() { return targetGroupId; }
    public Integer getType() { return type; }

    public void setChatScreenshots(String v) { chatScreenshots = v; }
    public void setDescription(String v) { description = v; }
    public void setIllegalUrl(String v) { illegalUrl = v; }
    public void setReason(String v) { reason = v; }
    public void setTargetAccountScreenshots(String v) { targetAccountScreenshots = v; }
    public void setTargetChatUserId(String v) { targetChatUserId = v; }
    public void setTargetGroupId(String v) { targetGroupId = v; }
    public void setType(Integer v) { type = v; }
}
