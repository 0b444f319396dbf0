/*
 * Holds a user profile that Gson reads from JSON. It combines identity fields, a friend-add source
 * code with its own text, friend and moment visibility settings, and a list of MomentThumbnailItem
 * entries. The class adds no defaults or derived views: every getter returns the stored value, so
 * any boxed number, string or the list is null when its key is absent. Every field has a setter,
 * so code can build or adjust an instance without JSON.
 */
package com.lorvovo.chat.api.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户个人信息。
 *
 * <p>Gson 按 JSON key 映射字段。</p>
 */
public class UserProfileVo {

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("chatUserId")
    private String chatUserId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("personalSignature")
    private String personalSignature;

    /**
     * Boxed Integer, so an absent gender stays null rather than reading as 0; nothing here maps
     * the numbers to meanings.
     */
    @SerializedName("gender")
    private Integer gender;

    /** 好友添加来源码 */
    @SerializedName("friendAddSource")
    private Integer friendAddSource;

    /** 好友添加来源文案 */
    @SerializedName("friendAddSourceText")
    private String friendAddSourceText;

    /** 对方好友权限 */
    @SerializedName("friendPermission")
    private Integer friendPermission;

    /** 对方朋友圈查看权限 */
    @SerializedName("momentsAllowFriendView")
    private String momentsAllowFriendView;

    /** 我对对方的朋友圈查看可见类型 */
    @SerializedName("momentsViewFriend")
    private String momentsViewFriend;

    /** 地区 */
    @SerializedName("region")
    private String region;

    /** 朋友圈媒体缩略图 */
    @SerializedName("momentThumbnails")
    private List<MomentThumbnailItem> momentThumbnails;

    /** 朋友圈封面图 URL */
    @SerializedName("momentCover")
    private String momentCover;

    /**
     * Declared static, so Gson can create each list element without an enclosing UserProfileVo;
     * each element keeps its url and mediaType strings exactly as sent.
     */
    public static class MomentThumbnailItem {
        @SerializedName("url")
        private String url;
        /** 媒体类型 */
        @SerializedName("mediaType")
        private String mediaType;

        public String getUrl() {
            return url;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public Integer getGender() {
        return gender;
    }

    /**
     * May be null when the key is absent. friendAddSourceText is a separate field, not derived
     * from this code, so the two can disagree if only one is set.
     */
    public Integer getFriendAddSource() {
        return friendAddSource;
    }

    public String getFriendAddSourceText() {
        return friendAddSourceText;
    }

    public Integer getFriendPermission() {
        return friendPermission;
    }

    /**
     * A raw string with no boolean helper, unlike the flags in ProfileData, so callers must read
     * its values themselves.
     */
    public String getMomentsAllowFriendView() {
        return momentsAllowFriendView;
    }

    public String getMomentsViewFriend() {
        return momentsViewFriend;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this profile. The list is
     * null when the JSON had no momentThumbnails key and empty when that key held an empty array.
     */
    public List<MomentThumbnailItem> getMomentThumbnails() {
        return momentThumbnails;
    }

    public String getMomentCover() {
        return momentCover;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * Does not update friendAddSourceText; set both to keep them consistent.
     */
    public void setFriendAddSource(Integer friendAddSource) {
        this.friendAddSource = friendAddSource;
    }

    public void setFriendAddSourceText(String friendAddSourceText) {
        this.friendAddSourceText = friendAddSourceText;
    }

    public void setFriendPermission(Integer friendPermission) {
        this.friendPermission = friendPermission;
    }

    public void setMomentsAllowFriendView(String momentsAllowFriendView) {
        this.momentsAllowFriendView = momentsAllowFriendView;
    }

    public void setMomentsViewFriend(String momentsViewFriend) {
        this.momentsViewFriend = momentsViewFriend;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getMomentThumbnails.
     */
    public void setMomentThumbnails(List<MomentThumbnailItem> momentThumbnails) {
        this.momentThumbnails = momentThumbnails;
    }

    public void setMomentCover(String momentCover) {
        this.momentCover = momentCover;
    }
}
