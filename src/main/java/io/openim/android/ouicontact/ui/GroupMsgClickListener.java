/*
 * Has two click routes. Type 0 sends an assistant record action to the assistant activity, and any
 * other type forwards a click inside the confirm bottom sheet along with the activity.
 */
package io.openim.android.ouicontact.ui;

public final class GroupMsgClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object argument;
    public final Object target;

    public GroupMsgClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            default:
                // Here the Activity arrives as the argument, whereas case 0 keeps the activity as
                // the target.
                GroupMsgSendConfirmBottomSheet.onSheetClick((com.google.android.material.bottomsheet.b_2)target, (android.app.Activity)argument, view);
                return;
            case 0:
                GroupMsgSendAssistantActivity.onRecordActionClick((GroupMsgSendAssistantActivity)target, (io.openim.android.ouicore.entity.GroupBroadcastRecord)argument, view);
                return;
        }
    }
}
