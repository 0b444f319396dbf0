/*
 * Hands one stored record to its owner: type 0 to the assistant screen, type 1 to the broadcast
 * history adapter, and any other type to the announcement screen as an announcement item.
 */
package io.openim.android.ouicontact.ui;

public final class RecordRunnable implements Runnable {
    public final int type;
    public final Object argument;
    public final Object target;

    public RecordRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object argument = this.argument;
        Object target = this.target;
        // Only the default branch expects an announcement item, while the two numbered cases
        // expect a broadcast record. Pairing a type with the wrong argument fails with a
        // ClassCastException when the task runs.
        switch (i) {
            default:
                OfficialAnnouncementActivity.handleItem((OfficialAnnouncementActivity)target, (OfficialAnnouncementActivity.OfficialAnnouncementItem)argument);
                return;
            case 1:
                GroupBroadcastHistoryAdapter.handleRecord((GroupBroadcastHistoryAdapter)target, (io.openim.android.ouicore.entity.GroupBroadcastRecord)argument);
                return;
            case 0:
                GroupMsgSendAssistantActivity$2.handleRecord((GroupMsgSendAssistantActivity$2)target, (io.openim.android.ouicore.entity.GroupBroadcastRecord)argument);
                return;
        }
    }
}
