/*
 * Holds one chat user's online presence as read from JSON by Gson. Each public field is filled
 * from the key named in its annotation. Boxed Boolean and Long fields stay null when a key is
 * absent, so readers must check for null before unboxing them.
 */
package com.lorvovo.chat.api.openim;

import com.google.gson.annotations.SerializedName;

/**
 * Online presence of a chat user, deserialized from JSON.
 */
public class OnlineStatusInfoVo {
    /**
     * Each key matches its field name exactly, so renaming a field is safe only while the
     * annotation value stays the same.
     */
    @SerializedName("chatUserId")
    public String chatUserId;
    @SerializedName("isOnline")
    public Boolean isOnline;
    @SerializedName("statusKnown")
    public Boolean statusKnown;
    @SerializedName("status")
    public String status;
    @SerializedName("statusText")
    public String statusText;
    @SerializedName("visible")
    public Boolean visible;
    @SerializedName("lastSeenAt")
    public Long lastSeenAt;
    @SerializedName("lastOnlineTime")
    public String lastOnlineTime;
    @SerializedName("lastActiveAt")
    public Long lastActiveAt;
    @SerializedName("onlineExpiresAt")
    public Long onlineExpiresAt;
    @SerializedName("statusAsOf")
    public Long statusAsOf;
}
