/*
 * Holds one friend entry that Gson fills from the JSON keys chatUserId, nickname and faceUrl; with
 * no setters, callers can only read these values.
 */
package com.lorvovo.chat.api.profile;

import com.google.gson.annotations.SerializedName;

public class ChatOnlyFriendItem {

    @SerializedName("chatUserId")
    private String chatUserId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("faceUrl")
    private String faceUrl;

    public String getChatUserId() {
        return chatUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
