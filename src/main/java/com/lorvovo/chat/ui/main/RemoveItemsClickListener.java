/*
 * Dialog button handler that removes a batch of records from one of CallHistoryFragment's lists
 * and then redraws its pages.
 */
package com.lorvovo.chat.ui.main;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class RemoveItemsClickListener implements DialogInterface.OnClickListener {

    public final CallHistoryFragment fragment;

    public final int type;

    public final List items;

    public RemoveItemsClickListener(CallHistoryFragment callHistoryFragment, int type, ArrayList arrayList) {
        this.fragment = callHistoryFragment;
        this.type = type;
        this.items = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CallHistoryFragment callHistoryFragment = this.fragment;
        int tab = this.type;
        List arrayList = this.items;
        // Type 0 edits allRecords and any other type edits missedRecords; only that one list
        // changes, and removeAll drops every element equal to one in items.
        if (tab == 0) {
            callHistoryFragment.allRecords.removeAll(arrayList);
        } else {
            callHistoryFragment.missedRecords.removeAll(arrayList);
        }
        // refreshPages runs even when nothing was removed.
        callHistoryFragment.refreshPages();
    }
}
