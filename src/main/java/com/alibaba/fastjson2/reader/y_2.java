/*
 * Asks for confirmation before deleting a single call record. The dialog's positive-button
 * listener holds the record, so deletion happens only on OK. Cancel has a null listener and only
 * closes the dialog.
 */
package com.alibaba.fastjson2.reader;

import android.app.AlertDialog;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.CallRecord;
import com.lorvovo.chat.ui.main.DeleteRecordListener;

import java.util.function.Consumer;

/**
 * A call-history record action on the history screen; kind selects it. Only the kind the app
 * passes is here: 1, deleting one record is confirmed first.
 */
public final class y_2 implements Consumer<CallRecord> {
    public final Object target;
    public final int kind;

    public y_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(CallRecord record) {
        switch (kind) {
            case 1: {
                CallHistoryFragment fragment = (CallHistoryFragment) target;
                // requireContext throws if the fragment is no longer attached, so this must run
                // while the history screen is shown.
                new AlertDialog.Builder(fragment.requireContext())
                        .setMessage(R.string.call_delete_one_confirm)
                        .setPositiveButton(android.R.string.ok, new DeleteRecordListener(fragment, record))
                        .setNegativeButton(android.R.string.cancel, null).show();
                return;
            }
        }
    }
}
