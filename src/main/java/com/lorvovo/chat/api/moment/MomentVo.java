/*
 * Describes one moment in a feed, with author data, text, media, like and comment summaries, and
 * the liked, favorited and permission flags, as mapped by Gson from JSON. Every field is a
 * nullable wrapper, String or List. Only the canComment and canLike getters substitute a default,
 * so the other flags and lists read back as null when their keys are missing. Likes and comments
 * each arrive in several parallel forms, and the class does not keep those forms in step.
 */
package com.lorvovo.chat.api.moment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MomentVo {
    @SerializedName("avatarUrl")
    private String avatarUrl;

    /** 是否允许评论：true=允许（默认），false=禁止 */
    @SerializedName("canComment")
    private Boolean canComment;

    /** 是否允许点赞：true=允许（默认），false=禁止 */
    @SerializedName("canLike")
    private Boolean canLike;

    @SerializedName("chatUserId")
    private String chatUserId;

    /** 收藏时间 */
    @SerializedName("collectedAt")
    private String collectedAt;

    /**
     * commentAvatarUrls, comments and commentVoList are separate lists; nothing here checks that
     * they have the same length or order.
     */
    @SerializedName("commentAvatarUrls")
    private List<String> commentAvatarUrls;

    /**
     * The Java field is named commentVoList but the JSON key is commentList. Renaming the field
     * leaves the wire format unchanged, while editing the annotation changes which key is read and
     * written.
     */
    @SerializedName("commentList")
    private List<MomentCommentVo> commentVoList;

    @SerializedName("comments")
    private List<String> comments;

    @SerializedName("content")
    private String content;

    @SerializedName("createTime")
    private String createTime;

    /**
     * No getter default: a missing key gives null, so test with Boolean.TRUE.equals rather than
     * unboxing.
     */
    @SerializedName("favorited")
    private Boolean favorited;

    @SerializedName("imageUrls")
    private List<String> imageUrls;

    /**
     * likeAvatarUrls, likeChatUserIds, likeNames and likeUsers are each filled independently by
     * Gson; nothing in this class aligns them by index or keeps them the same length.
     */
    @SerializedName("likeAvatarUrls")
    private List<String> likeAvatarUrls;

    @SerializedName("likeChatUserIds")
    private List<String> likeChatUserIds;

    @SerializedName("likeNames")
    private List<String> likeNames;

    @SerializedName("likeUsers")
    private List<MomentLikeUserVo> likeUsers;

    /**
     * Like favorited, both this field and showMoreComments have no getter default, so unlike
     * canLike they return null when absent.
     */
    @SerializedName("liked")
    private Boolean liked;

    @SerializedName("momentId")
    private Long momentId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("showMoreComments")
    private Boolean showMoreComments;

    /**
     * timeText and createTime are both Strings set independently; this class does not compute one
     * from the other.
     */
    @SerializedName("timeText")
    private String timeText;

    /**
     * Independent of videoUrl; either may be null without the other.
     */
    @SerializedName("videoCoverUrl")
    private String videoCoverUrl;

    @SerializedName("videoUrl")
    private String videoUrl;

    public MomentVo() {
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    /** 默认允许 */
    public Boolean getCanComment() {
        // Reads the field once into a local, then maps null to TRUE. For example, a missing key
        // gives TRUE and a stored false stays FALSE. Gson reads and writes the field itself, not
        // this getter, so re-serializing with Gson writes the stored value, not this default.
        Boolean canComment = this.canComment;
        return canComment == null ? Boolean.TRUE : canComment;
    }

    /** 默认允许 */
    public Boolean getCanLike() {
        // Same null-to-TRUE rule as getCanComment: null or true returns TRUE, and only a stored
        // false returns FALSE.
        Boolean canLike = this.canLike;
        return canLike == null ? Boolean.TRUE : canLike;
    }

    public String getChatUserId() {
        return this.chatUserId;
    }

    public String getCollectedAt() {
        return this.collectedAt;
    }

    public List<String> getCommentAvatarUrls() {
        return this.commentAvatarUrls;
    }

    public List<MomentCommentVo> getCommentVoList() {
        return this.commentVoList;
    }

    public List<String> getComments() {
        return this.comments;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public Boolean getFavorited() {
        return this.favorited;
    }

    public List<String> getImageUrls() {
        return this.imageUrls;
    }

    public List<String> getLikeAvatarUrls() {
        return this.likeAvatarUrls;
    }

    public List<String> getLikeChatUserIds() {
        return this.likeChatUserIds;
    }

    public List<String> getLikeNames() {
        return this.likeNames;
    }

    public List<MomentLikeUserVo> getLikeUsers() {
        return this.likeUsers;
    }

    public Boolean getLiked() {
        return this.liked;
    }

    public Long getMomentId() {
        return this.momentId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Boolean getShowMoreComments() {
        return this.showMoreComments;
    }

    public String getTimeText() {
        return this.timeText;
    }

    public String getVideoCoverUrl() {
        return this.videoCoverUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Passing null restores the default-allow result of getCanComment rather than forbidding
     * comments.
     */
    public void setCanComment(Boolean canComment) {
        this.canComment = canComment;
    }

    public void setCanLike(Boolean canLike) {
        this.canLike = canLike;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setCollectedAt(String collectedAt) {
        this.collectedAt = collectedAt;
    }

    public void setCommentAvatarUrls(List<String> commentAvatarUrls) {
        this.commentAvatarUrls = commentAvatarUrls;
    }

    public void setCommentVoList(List<MomentCommentVo> commentVoList) {
        this.commentVoList = commentVoList;
    }

    public void setComments(List<String> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFavorited(Boolean favorited) {
        this.favorited = favorited;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLikeAvatarUrls(List<String> likeAvatarUrls) {
        this.likeAvatarUrls = likeAvatarUrls;
    }

    public void setLikeChatUserIds(List<String> likeChatUserIds) {
        this.likeChatUserIds = likeChatUserIds;
    }

    public void setLikeNames(List<String> likeNames) {
        this.likeNames = likeNames;
    }

    public void setLikeUsers(List<MomentLikeUserVo> likeUsers) {
        this.likeUsers = likeUsers;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public void setMomentId(Long momentId) {
        this.momentId = momentId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShowMoreComments(Boolean showMoreComments) {
        this.showMoreComments = showMoreComments;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
