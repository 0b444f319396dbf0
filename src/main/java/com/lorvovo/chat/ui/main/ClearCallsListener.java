/*
 * Dialog confirm handler that removes a chosen set of call records from one of the fragment's two
 * record lists and then redraws its pages.
 */
package com.lorvovo.chat.ui.main;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class ClearCallsListener implements DialogInterface.OnClickListener {
    public final CallHistoryFragment fragment;
    public final int mode;
    public final List selected;

    public ClearCallsListener(CallHistoryFragment fragment, int mode, ArrayList selected) {
        this.fragment = fragment;
        this.mode = mode;
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallHistoryFragment fragment = this.fragment;
        // Mode 0 clears from the full list and every other mode from the missed list, so only one
        // list changes; removeAll matches by equals and ignores absent entries.
        if (mode == 0) {
            fragment.allRecords.removeAll(selected);
        } else {
            fragment.missedRecords.removeAll(selected);
        }
        fragment.refreshPages();
    }
}
