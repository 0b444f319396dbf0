/*
 * Lets each message key through once for the current owner, using one process-wide instance. It
 * remembers at most the 512 most recently added keys. When the owner changes, all remembered keys
 * are dropped.
 */
package io.openim.android.ouicore.im;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class MessageAlertDeduplicator {
    private static final MessageAlertDeduplicator SHARED = new MessageAlertDeduplicator();

    private final LinkedHashSet<String> seen = new LinkedHashSet<>();
    private String owner;

    public static MessageAlertDeduplicator shared() {
        return SHARED;
    }

    public synchronized boolean accept(String currentOwner, String messageKey) {
        if (currentOwner == null || currentOwner.isEmpty()
                || messageKey == null || messageKey.isEmpty()) {
            // Invalid input is rejected without being recorded or changing the owner.
            return false;
        }
        if (!Objects.equals(owner, currentOwner)) {
            // After an owner switch, keys seen under the previous owner are accepted again.
            seen.clear();
            owner = currentOwner;
        }
        if (!seen.add(messageKey)) {
            return false;
        }
        // Evict the oldest key once more than 512 are kept
        if (seen.size() > 512) {
            // A LinkedHashSet iterates in insertion order, so the first element is the oldest; a
            // repeated key is rejected and does not refresh its position.
            String oldest = seen.iterator().next();
            seen.remove(oldest);
        }
        return true;
    }

    public synchronized void clear() {
        seen.clear();
        owner = null;
    }
}
