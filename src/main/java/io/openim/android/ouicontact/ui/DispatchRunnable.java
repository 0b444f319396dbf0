/*
 * Runnable that defers one of two actions, chosen by kind, until something runs it. Target and
 * payload are captured at construction but cast only inside run, so a bad pairing fails when the
 * task executes, not when it is created or posted.
 */
package io.openim.android.ouicontact.ui;

import io.openim.android.ouicore.entity.GroupBroadcastRecord;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                GroupMsgSendAssistantActivity$1.retryWithRecord((GroupMsgSendAssistantActivity$1) target, (GroupBroadcastRecord) payload);
                return;
            // Any kind other than 0 refreshes members from the captured list.
            default:
                GroupMsgSendImportGroupFriendsActivity.refreshMembers((GroupMsgSendImportGroupFriendsActivity) target, (List) payload);
                return;
        }
    }
}
