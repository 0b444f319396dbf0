/*
 * Describes one interaction notice about a moment, carrying the operator's display data, a
 * snapshot of the moment's content and the notice kind, as mapped by Gson from JSON. Unlike the
 * comment and like-user classes, it is not Serializable. The int constants sit beside the Integer
 * noticeType field, and nothing in the class ties the two together.
 */
package com.lorvovo.chat.api.moment;

import com.google.gson.annotations.SerializedName;

public class MomentNoticeVo {
    /** 点赞 */
    public static final int TYPE_LIKE = 1;
    /** 评论 */
    public static final int TYPE_COMMENT = 2;
    /** 收藏 */
    public static final int TYPE_FAVORITE = 3;
    /**
     * Gson ignores static fields by default, so the constants above never appear in the JSON; only
     * the instance fields from here on are mapped.
     */
    @SerializedName("commentText")
    private String commentText;

    /**
     * Another Integer code passed through unchanged; its values are not defined in this class.
     */
    @SerializedName("contentMediaType")
    private Integer contentMediaType;

    @SerializedName("contentText")
    private String contentText;

    @SerializedName("contentThumbnail")
    private String contentThumbnail;

    @SerializedName("createTime")
    private String createTime;

    /**
     * A String, not a boolean, so it carries whatever text is received; callers must compare the
     * text, and no default applies when it is null.
     */
    @SerializedName("isRead")
    private String isRead;

    @SerializedName("momentId")
    private Long momentId;

    @SerializedName("noticeId")
    private Long noticeId;

    /**
     * Comparing this Integer with an int constant such as TYPE_LIKE unboxes it, which throws
     * NullPointerException when the key was missing, so check for null first or compare with
     * equals.
     */
    @SerializedName("noticeType")
    private Integer noticeType;

    @SerializedName("operatorAvatar")
    private String operatorAvatar;

    @SerializedName("operatorNickname")
    private String operatorNickname;

    public MomentNoticeVo() {
    }

    public String getCommentText() {
        return this.commentText;
    }

    public Integer getContentMediaType() {
        return this.contentMediaType;
    }

    public String getContentText() {
        return this.contentText;
    }

    public String getContentThumbnail() {
        return this.contentThumbnail;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getIsRead() {
        return this.isRead;
    }

    public Long getMomentId() {
        return this.momentId;
    }

    public Long getNoticeId() {
        return this.noticeId;
    }

    public Integer getNoticeType() {
        return this.noticeType;
    }

    public String getOperatorAvatar() {
        return this.operatorAvatar;
    }

    public String getOperatorNickname() {
        return this.operatorNickname;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setContentMediaType(Integer contentMediaType) {
        this.contentMediaType = contentMediaType;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setContentThumbnail(String contentThumbnail) {
        this.contentThumbnail = contentThumbnail;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMomentId(Long momentId) {
        this.momentId = momentId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    public void setOperatorAvatar(String operatorAvatar) {
        this.operatorAvatar = operatorAvatar;
    }

    public void setOperatorNickname(String operatorNickname) {
        this.operatorNickname = operatorNickname;
    }
}
