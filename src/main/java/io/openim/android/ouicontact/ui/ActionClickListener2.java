/*
 * Packs a kind code with two captured objects so one View.OnClickListener class can serve three
 * click handlers. onClick casts target and payload to the types the chosen handler takes and
 * passes them on with the clicked view. A kind paired with the wrong objects throws
 * ClassCastException only when the view is clicked, not at construction.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;

import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.widget.CommonDialog;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                GroupBroadcastRetryDialog.onRetryConfirmClick((ImSessionScope) target, (Runnable) payload, view);
                return;
            case 1:
                CreateLabelActivity.onDialogConfirmClick((CreateLabelActivity) target, (CommonDialog) payload, view);
                return;
            // Any kind other than 0 or 1 resends a broadcast record, with target cast to the
            // adapter and payload to the record.
            default:
                GroupBroadcastHistoryAdapter.sendAgainRecord((GroupBroadcastHistoryAdapter) target, (GroupBroadcastRecord) payload, view);
                return;
        }
    }
}
