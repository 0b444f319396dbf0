package io.openim.android.ouiconversation.entity;

/**
 * A single member entry for group read/unread list (chat user id + display name).
 */
public class GroupReadUserItem {
    public final String chatUserId;
    public final String nickname;
    /** Face URL; may be empty. */
    public final String avatar;

    /**
     * Null arguments are stored as empty strings, so none of the three fields is ever null.
     */
    public GroupReadUserItem(String chatUserId, String nickname, String avatar) {
        this.chatUserId = chatUserId != null ? chatUserId : "";
        this.nickname = nickname != null ? nickname : "";
        this.avatar = avatar != null ? avatar : "";
    }
}
