/*
 * Decides from plain values who may post or mention everyone in a group, and how an incoming
 * message mentions the user. The same checks serve live messages, push payloads and conversation
 * lists. A push payload is turned into an SDK Message and judged by the same incomingAtType rules,
 * and shouldAlert then uses that result to decide whether to notify.
 */
package io.openim.android.ouicore.im;

import io.openim.android.sdk.models.AtTextElem;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Pure rules for OpenIM group @-mention and @-all decisions. */
public final class GroupMentionPolicy {
    /**
     * The entry in a message's @-user list that stands for everyone.
     */
    public static final String AT_ALL = "AtAllTag";

    private GroupMentionPolicy() {
    }

    public static boolean isMentionAllRole(int roleLevel) {
        return roleLevel == 60 || roleLevel == 100;
    }

    public static boolean canSendAll(
        String groupId, String userId, boolean loggedIn, GroupInfo group,
        GroupMembersInfo self, long muteEndMillis, long nowMillis
    ) {
        return self != null && isMentionAllRole(self.getRoleLevel())
            && canSendGroupMessage(groupId, userId, loggedIn, group, self,
            muteEndMillis, nowMillis);
    }

    public static boolean canSendGroupMessage(
        String groupId, String userId, boolean loggedIn, GroupInfo group,
        GroupMembersInfo self, long muteEndMillis, long nowMillis
    ) {
        // The group and the member record must both belong to groupId, and the member must be
        // userId, so data from another group or another user never grants permission.
        if (!loggedIn || !present(groupId) || !present(userId)
            || group == null || self == null || !groupId.equals(group.getGroupID())
            || !groupId.equals(self.getGroupID()) || !userId.equals(self.getUserID())) {
            return false;
        }
        int role = self.getRoleLevel();
        if (role != 20 && role != 60
            && role != 100) {
            return false;
        }
        // Status 1 or 2, or a mute that ends later than now, blocks every role; status 3 blocks
        // only role 20. Example: role 20 with status 3 gives false, role 60 with status 3 gives
        // true, and a muteEndMillis equal to nowMillis does not count as muted.
        int status = group.getStatus();
        if (status == 2 || status == 1
            || muteEndMillis > nowMillis) {
            return false;
        }
        return status != 3
            || role != 20;
    }

    public static boolean hasAtAll(Message message) {
        return message != null && message.getContentType() == 106
            && message.getAtTextElem() != null
            && message.getAtTextElem().getAtUserList() != null
            && message.getAtTextElem().getAtUserList().contains(AT_ALL);
    }

    public static int incomingAtType(Message message, String userId) {
        // The user's own messages and non-group session types give 0. Because && binds tighter
        // than ||, the session test rejects any type other than 2 and 3.
        if (message == null || !present(userId) || !present(message.getSendID())
            || userId.equals(message.getSendID()) || !present(message.getGroupID())
            || message.getSessionType() != 2
            && message.getSessionType() != 3
            || message.getContentType() != 106
            || message.getAtTextElem() == null) {
            return 0;
        }
        List<String> users = message.getAtTextElem().getAtUserList();
        if (users == null) return 0;
        boolean all = users.contains(AT_ALL);
        boolean self = users.contains(userId);
        // The result is 3 for both @-all and the user, 2 for @-all only, 1 for the user only and 0
        // for neither. For the list [AtAllTag, u1] and user u1, the result is 3.
        return all ? self ? 3 : 2
            : self ? 1 : 0;
    }

    /**
     * Builds a group @-message from a push payload map and classifies it
     * the same way as {@link #incomingAtType(Message, String)}.
     */
    public static int incomingPushAtType(Map<?, ?> values, String userId) {
        // Only an explicit Boolean false for single passes, so a missing key gives 0. contentType
        // may be any Number equal to 106, such as 106.0 from parsed JSON.
        if (values == null || !present(userId) || !Boolean.FALSE.equals(values.get("single"))
            || !(values.get("contentType") instanceof Number)
            || ((Number) values.get("contentType")).doubleValue() != 106.0
            || !(values.get("sendID") instanceof String)
            || !(values.get("groupId") instanceof String)
            || !(values.get("atUserIDList") instanceof List)) {
            return 0;
        }
        Message sdkMessage = new Message();
        sdkMessage.setContentType(106);
        // Session type 3 is set so the built message passes the group check in incomingAtType;
        // list entries that are not strings are dropped.
        sdkMessage.setSessionType(3);
        sdkMessage.setSendID((String) values.get("sendID"));
        sdkMessage.setGroupID((String) values.get("groupId"));
        List<String> users = new ArrayList<>();
        for (Object value : (List<?>) values.get("atUserIDList")) {
            if (value instanceof String) users.add((String) value);
        }
        AtTextElem at = new AtTextElem();
        at.setAtUserList(users);
        sdkMessage.setAtTextElem(at);
        return incomingAtType(sdkMessage, userId);
    }

    public static int unreadAtType(ConversationInfo conversation, Message latest, String userId) {
        if (conversation == null || conversation.getUnreadCount() <= 0 || !present(userId)
            || !present(conversation.getGroupID())
            || conversation.getConversationType() != 2
            && conversation.getConversationType() != 3
            || latest == null || !conversation.getGroupID().equals(latest.getGroupID())) {
            return 0;
        }
        return incomingAtType(latest, userId);
    }

    public static boolean shouldAlert(
        int lifecycle, boolean active, int atType, boolean mentionAllEnabled,
        boolean set, boolean friendRequest
    ) {
        // Any mention suppresses the alert unless it is @-all only (type 2) with mention-all
        // enabled. Otherwise an alert needs mention-all enabled, a friend request, or set false.
        // Example: atType 0 with set true and both flags false gives false.
        if (lifecycle != 0 || !active) return false;
        if (atType != 0
            && (atType != 2 || !mentionAllEnabled)) return false;
        return mentionAllEnabled || friendRequest || !set;
    }

    private static boolean present(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
