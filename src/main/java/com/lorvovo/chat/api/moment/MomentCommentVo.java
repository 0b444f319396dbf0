/*
 * Carries one comment on a moment, with the author's display data and an optional reply target,
 * mapped by Gson and Serializable for Java serialization. Every field is nullable, and the class
 * adds no defaults or checks.
 */
package com.lorvovo.chat.api.moment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MomentCommentVo implements Serializable {
    /**
     * Explicit so that adding fields does not change the stream identity of serialized comments.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("chatUserId")
    private String chatUserId;

    /**
     * Boxed Long; compare with equals, and expect null when the key is absent.
     */
    @SerializedName("commentId")
    private Long commentId;

    @SerializedName("content")
    private String content;

    /**
     * Kept as text exactly as received and not parsed here.
     */
    @SerializedName("createTime")
    private String createTime;

    @SerializedName("momentId")
    private Long momentId;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Refers to another comment's id. Null means the JSON carried no parent, and nothing in the
     * class checks that the id exists in the same moment.
     */
    @SerializedName("parentCommentId")
    private Long parentCommentId;

    /**
     * replyToChatUserId and replyToNickname are independent fields; the class does not keep them
     * consistent with each other or with parentCommentId.
     */
    @SerializedName("replyToChatUserId")
    private String replyToChatUserId;

    @SerializedName("replyToNickname")
    private String replyToNickname;

    public MomentCommentVo() {
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getChatUserId() {
        return this.chatUserId;
    }

    public Long getCommentId() {
        return this.commentId;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public Long getMomentId() {
        return this.momentId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Long getParentCommentId() {
        return this.parentCommentId;
    }

    public String getReplyToChatUserId() {
        return this.replyToChatUserId;
    }

    public String getReplyToNickname() {
        return this.replyToNickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMomentId(Long momentId) {
        this.momentId = momentId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParentCommentId(Long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setReplyToChatUserId(String replyToChatUserId) {
        this.replyToChatUserId = replyToChatUserId;
    }

    public void setReplyToNickname(String replyToNickname) {
        this.replyToNickname = replyToNickname;
    }
}
