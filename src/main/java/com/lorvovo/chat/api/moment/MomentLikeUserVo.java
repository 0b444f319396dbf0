/*
 * Minimal identity and display data for one user who liked a moment, mapped from JSON by Gson and
 * Serializable; a MomentVo holds a list of these alongside its flat like lists.
 */
package com.lorvovo.chat.api.moment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MomentLikeUserVo implements Serializable {
    /**
     * Explicit so that serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("chatUserId")
    private String chatUserId;

    @SerializedName("nickname")
    private String nickname;

    public MomentLikeUserVo() {
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getChatUserId() {
        return this.chatUserId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
