/*
 * Orders GroupInfo objects by group name using the supplied Collator, so the collator's locale
 * rules decide the order. A null name compares as an empty string, which puts it with the empty
 * names ahead of any non-empty one.
 */
package com.lorvovo.chat.ui.search;

import io.openim.android.sdk.models.GroupInfo;

import java.text.Collator;
import java.util.Comparator;

public final class GroupNameComparator implements Comparator {
    public final Collator collator;

    public GroupNameComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public int compare(Object object, Object object2) {
        GroupInfo groupInfo = (GroupInfo) object;
        GroupInfo groupInfo2 = (GroupInfo) object2;
        String str = groupInfo.getGroupName() != null ? groupInfo.getGroupName() : "";
        String str2 = groupInfo2.getGroupName() != null ? groupInfo2.getGroupName() : "";
        return collator.compare(str, str2);
    }
}
