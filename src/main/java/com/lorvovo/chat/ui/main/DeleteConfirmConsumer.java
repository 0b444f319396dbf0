/*
 * Builds a dialog from the fragment's context in which only OK acts, through
 * RemoveRecordClickListener carrying the fragment and the record. Cancel has no listener and only
 * closes the dialog.
 */
package com.lorvovo.chat.ui.main;

import android.app.AlertDialog;

import com.jieqiunvshen.app.R;

import java.util.function.Consumer;

// Asks for confirmation before deleting a single call record.
public final class DeleteConfirmConsumer implements Consumer {
    public final CallHistoryFragment fragment;

    public DeleteConfirmConsumer(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) {
        CallRecord record = (CallRecord) item;
        CallHistoryFragment fragment = this.fragment;
        // requireContext throws if the fragment is not attached when the consumer runs.
        new AlertDialog.Builder(fragment.requireContext()).setMessage(R.string.call_delete_one_confirm)
                .setPositiveButton(android.R.string.ok, new RemoveRecordClickListener(fragment, record))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
