/*
 * Dialog button handler that deletes one record from CallHistoryFragment's lists and then
 * refreshes its pages.
 */
package com.lorvovo.chat.ui.main;

import android.content.DialogInterface;

public final class RemoveRecordClickListener implements DialogInterface.OnClickListener {

    public final CallHistoryFragment fragment;

    public final CallRecord record;

    public RemoveRecordClickListener(CallHistoryFragment callHistoryFragment, CallRecord callRecordBean) {
        this.fragment = callHistoryFragment;
        this.record = callRecordBean;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // remove drops only the first equal entry from allRecords, while removeIf below drops
        // every missedRecords entry that SameRecordPredicate accepts.
        this.fragment.allRecords.remove(this.record);
        this.fragment.missedRecords.removeIf(new SameRecordPredicate(this.record));
        this.fragment.refreshPages();
    }
}
