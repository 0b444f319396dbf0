/*
 * Keeps a chat message list, newest at index 0, to one row per client message id while a message
 * moves through its send states. indexOf is the linear lookup the other methods build on.
 * applyAcknowledgement and addIncoming change the given list in place, while mergeLatest builds a
 * new sorted list from a fresh batch plus older rows that are kept. merge picks which of two
 * copies of one message survives and carries local presentation fields over to the winning copy.
 */
package io.openim.android.ouiconversation.im;

import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Preserves optimistic message identity when a send acknowledgement reaches the timeline. */
public final class ChatMessageTimeline {
    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Returns the index of the row with the given client message id, or -1. */
    public static int indexOf(List<Message> items, String clientMsgID) {
        if (items == null || empty(clientMsgID)) return -1;
        for (int i = 0; i < items.size(); i++) {
            Message item = items.get(i);
            if (item != null && clientMsgID.equals(item.getClientMsgID())) return i;
        }
        return -1;
    }

    /**
     * Applies SDK send acknowledgement without losing user/local presentation state
     * or creating another row for the same client message.
     */
    public static int applyAcknowledgement(List<Message> items, String rowClientMsgID,
                                          Message acknowledged) {
        // acknowledged must not be null; its id may differ from the id of the optimistic row.
        int rowIndex = indexOf(items, rowClientMsgID);
        int ackIndex = indexOf(items, acknowledged.getClientMsgID());
        // When both rows exist at different places, the optimistic row is removed and the
        // acknowledged id's row is merged; removing an earlier index shifts it down, for example
        // row 1 and ack 3 leave the ack row at 2.
        if (ackIndex >= 0 && rowIndex >= 0 && rowIndex != ackIndex) {
            items.remove(rowIndex);
            if (rowIndex < ackIndex) ackIndex--;
            rowIndex = ackIndex;
        } else if (rowIndex < 0) rowIndex = ackIndex;

        // When neither id is found, the acknowledgement is inserted as the newest row.
        if (rowIndex < 0) {
            items.add(0, acknowledged);
            return 0;
        }
        items.set(rowIndex, merge(items.get(rowIndex), acknowledged));
        return rowIndex;
    }

    /** Adds an unknown message on top; a known row is only merged when the incoming copy is sent. */
    public static boolean addIncoming(List<Message> items, Message incoming) {
        // Returns true only when a row was inserted; a known row is merged only when incoming has
        // status 2 and the current row does not, otherwise it is left untouched.
        int index = indexOf(items, incoming.getClientMsgID());
        if (index < 0) {
            items.add(0, incoming);
            return true;
        }
        Message current = items.get(index);
        if (incoming.getStatus() == 2
                && current.getStatus() != 2)
            items.set(index, merge(current, incoming));
        return false;
    }

    /**
     * Returns the row to keep for one client message. When incoming wins, it takes over the
     * local presentation state of current (sender details, seq, read flag and MsgExpand state).
     */
    public static Message merge(Message current, Message incoming) {
        // With no current row, or the same object on both sides, incoming is returned unchanged.
        if (current == null || current == incoming) return incoming;
        boolean incomingGroupReceipt = incoming.getContentType()
                == 2101;
        boolean currentGroupReceipt = current.getContentType()
                == 2101;
        // A current row of content type 2101 is kept when incoming is a different type, or when
        // only the current row has a notification element.
        if (currentGroupReceipt && (!incomingGroupReceipt
                || current.getNotificationElem() != null
                && incoming.getNotificationElem() == null)) return current;
        // An unsent copy does not replace a row that is sending, failed or sent.
        int currentStatus = current.getStatus();
        if (!incomingGroupReceipt && incoming.getStatus() != 2
                && (currentStatus == 1
                || currentStatus == 3
                || currentStatus == 2)) {
            return current;
        }
        // These steps write into incoming, filling its blanks from current; current itself is not
        // changed.
        if (empty(incoming.getSenderFaceUrl()))
            incoming.setSenderFaceUrl(current.getSenderFaceUrl());
        if (empty(incoming.getSenderNickname()))
            incoming.setSenderNickname(current.getSenderNickname());
        if (incoming.getSeq() <= 0 && current.getSeq() > 0) incoming.setSeq(current.getSeq());
        // The read flag is only carried over as true, never cleared.
        if (current.isRead()) incoming.setRead(true);
        if (current.getExt() instanceof MsgExpand && incoming.getExt() instanceof MsgExpand) {
            MsgExpand old = (MsgExpand) current.getExt();
            MsgExpand fresh = (MsgExpand) incoming.getExt();
            fresh.isChoice = old.isChoice;
            // isChoice is always taken from the old state, while voicePlayed stays true once
            // either copy has it.
            fresh.voicePlayed |= old.voicePlayed;
            if (empty(fresh.revokerDisplayText))
                fresh.revokerDisplayText = old.revokerDisplayText;
            // A negative count means incoming carries no read count, so the count and its preview
            // avatars are copied together.
            if (fresh.serverGroupReadCount < 0) {
                fresh.serverGroupReadCount = old.serverGroupReadCount;
                fresh.serverGroupReadPreviewAvatars = old.serverGroupReadPreviewAvatars;
            }
        }
        return incoming;
    }

    /**
     * latest must not be null, and a null current counts as empty; the returned list is new and
     * the inputs are not reordered.
     */
    public static List<Message> mergeLatest(List<Message> current, List<Message> latest,
                                            Predicate<Message> retainOlder) {
        List<Message> merged = new ArrayList<>();
        Map<String, Integer> index = new HashMap<>();
        // A repeated id inside latest merges the later copy over the earlier one.
        for (Message message : latest) put(merged, index, message, true);
        if (current != null) {
            for (Message message : current) {
                if (message == null) continue;
                Integer existing = index.get(message.getClientMsgID());
                if (existing != null) {
                    // The current row is passed as the base and the latest copy as the incoming
                    // one, so the latest copy wins unless merge keeps the current row.
                    merged.set(existing, merge(message, merged.get(existing)));
                } else if (retainOlder.test(message)) {
                    put(merged, index, message, false);
                }
            }
        }
        // Sorts by send time and then seq, both descending; for example times 100 and 200 put the
        // 200 row first. Rows equal in both keep their insertion order, since List.sort is stable.
        merged.sort(Comparator.comparingLong(Message::getSendTime).thenComparingInt(Message::getSeq).reversed());
        return merged;
    }

    private static void put(List<Message> merged, Map<String, Integer> index, Message message,
                            boolean replaceWithNewer) {
        if (message == null) return; String id = message.getClientMsgID();
        // Rows without an id cannot be matched, so each one is appended as its own row.
        if (empty(id)) { merged.add(message); return; }
        // putIfAbsent records the position the new row is about to take and returns the earlier
        // position for a known id.
        Integer existing = index.putIfAbsent(id, merged.size());
        if (existing == null) merged.add(message);
        else if (replaceWithNewer) merged.set(existing, merge(merged.get(existing), message));
    }

    private ChatMessageTimeline() {
    }
}
