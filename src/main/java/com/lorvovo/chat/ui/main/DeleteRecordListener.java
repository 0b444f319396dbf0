/*
 * Dialog confirm handler that deletes a single call record from the call history fragment and then
 * refreshes its pages.
 */
package com.lorvovo.chat.ui.main;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class DeleteRecordListener implements DialogInterface.OnClickListener {
    public final CallHistoryFragment fragment;
    public final CallRecord record;

    public DeleteRecordListener(CallHistoryFragment fragment, CallRecord record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallHistoryFragment fragment = this.fragment;
        ArrayList allRecords = fragment.allRecords;
        CallRecord record = this.record;
        // The full list drops the record by equals, while the missed list drops every entry with
        // the same callId and userId, even a different object.
        allRecords.remove(record);
        fragment.missedRecords.removeIf(new SameRecordPredicate(record));
        fragment.refreshPages();
    }
}
