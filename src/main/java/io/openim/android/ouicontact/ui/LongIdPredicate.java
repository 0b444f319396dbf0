/*
 * Tests a Long id by delegating to the announcement screen's static matcher.
 */
package io.openim.android.ouicontact.ui;

public final class LongIdPredicate implements java.util.function.Predicate {
    @Override
    public final boolean test(Object value) {
        return OfficialAnnouncementActivity.matchesId((Long)value);
    }
}
