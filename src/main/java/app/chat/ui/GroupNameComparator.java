/*
 * Orders GroupInfo objects by group name through the supplied Collator, so sorting follows that
 * collator's rules rather than raw char order.
 */
package app.chat.ui;

import io.openim.android.sdk.models.GroupInfo;

import java.text.Collator;
import java.util.Comparator;

public final class GroupNameComparator implements Comparator {
    public final Collator collator;

    public GroupNameComparator(final Collator collator) {
        this.collator = collator;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // This raw Comparator casts both arguments, so sorting anything other than GroupInfo fails
        // with ClassCastException.
        final GroupInfo groupInfo = (GroupInfo)o;
        final GroupInfo groupInfo2 = (GroupInfo)o2;
        final String groupName = groupInfo.getGroupName();
        String key;
        // A null name is compared as the empty string, so it never reaches the collator as null.
        if (groupName != null) {
            key = groupInfo.getGroupName();
        }
        else {
            key = "";
        }
        final String groupName2 = groupInfo2.getGroupName();
        String value;
        if (groupName2 != null) {
            value = groupInfo2.getGroupName();
        }
        else {
            value = "";
        }
        return this.collator.compare(key, value);
    }
}
