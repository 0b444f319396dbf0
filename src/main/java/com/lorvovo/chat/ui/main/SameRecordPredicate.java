/*
 * Predicate that matches call records to a given one by callId and userId, not by object identity,
 * so removeIf can drop copies.
 */
package com.lorvovo.chat.ui.main;

import java.util.function.Predicate;

public final class SameRecordPredicate implements Predicate {
    public final CallRecord record;

    public SameRecordPredicate(CallRecord record) {
        this.record = record;
    }

    @Override
    public final boolean test(Object value) {
        CallRecord candidate = (CallRecord) value;
        boolean same = false;
        if (candidate != null) {
            CallRecord record = this.record;
            // Same call means same time and same user
            if (record != null && candidate.callId == record.callId) {
                String userId = candidate.userId;
                // A candidate with a null userId never matches, even when the reference record's
                // userId is also null, and a null reference record matches nothing.
                if (userId != null && userId.equals(record.userId)) {
                    same = true;
                }
            }
        }
        return same;
    }
}
