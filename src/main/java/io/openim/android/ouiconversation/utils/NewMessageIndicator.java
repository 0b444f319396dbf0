/*
 * Counts distinct new message IDs that arrived since the last clear and remembers the newest one.
 * seen is never emptied, so an ID added again after clear() is not counted a second time; null and
 * empty IDs are ignored.
 */
package io.openim.android.ouiconversation.utils;

import java.util.LinkedHashSet;

public final class NewMessageIndicator {
    private final LinkedHashSet<String> seen = new LinkedHashSet<>();
    private final LinkedHashSet<String> pending = new LinkedHashSet<>();
    private String latestId;
    public void add(String messageId) {
        if (messageId == null || messageId.isEmpty() || !seen.add(messageId)) return;
        pending.add(messageId);
        latestId = messageId;
    }
    public void clear() { pending.clear(); latestId = null; }
    public int count() { return pending.size(); }
    public String latestId() { return latestId; }
}
