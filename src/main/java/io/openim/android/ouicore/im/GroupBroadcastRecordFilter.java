/*
 * Predicate whose test casts each item to GroupBroadcastRecord and passes it, with the stored key,
 * to GroupBroadcastHistoryStore.matchesRecordId.
 */
package io.openim.android.ouicore.im;

import io.openim.android.ouicore.entity.GroupBroadcastRecord;

import java.util.function.Predicate;

/** Matches group broadcast records against the key given at construction. */
public final class GroupBroadcastRecordFilter implements Predicate {

    /**
     * Passed unchanged to every match; the constructor does not reject null.
     */
    public final String key;

    public GroupBroadcastRecordFilter(String key) {
        this.key = key;
    }

    @Override
    public final boolean test(Object item) {
        return GroupBroadcastHistoryStore.matchesRecordId((GroupBroadcastRecord) item, this.key);
    }
}
