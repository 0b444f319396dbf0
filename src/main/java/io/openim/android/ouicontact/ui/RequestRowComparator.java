/*
 * Comparator that orders NewFriendActivity request rows by delegating to compareByEventTime; both
 * arguments must be RequestRow, or compare throws ClassCastException.
 */
package io.openim.android.ouicontact.ui;

import java.util.Comparator;

public final class RequestRowComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return NewFriendActivity.compareByEventTime((NewFriendActivity.RequestRow) first, (NewFriendActivity.RequestRow) second);
    }
}
