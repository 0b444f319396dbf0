/*
 * On each change, casts the new value to a List and hands it, with the stored list and runnable,
 * to GroupMsgSendImportGroupBottomSheet.replaceAndRun.
 */
package io.openim.android.ouicontact.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class ListChangeObserver implements Observer {
    public final List items;
    public final Runnable action;

    public ListChangeObserver(ArrayList list, Runnable run) {
        items = list;
        action = run;
    }

    @Override
    public final void onChanged(Object obj) {
        List fresh = (List) obj;
        GroupMsgSendImportGroupBottomSheet.replaceAndRun(items, action, fresh);
    }
}
