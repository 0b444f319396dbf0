/*
 * Second type-coded click dispatcher with the same target and argument layout as the broadcast
 * action listener. It routes item-level clicks for friend applications, announcement items,
 * broadcast history rows, history images and assistant records.
 */
package io.openim.android.ouicontact.ui;

public final class BroadcastItemClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object argument;
    public final Object target;

    /**
     * Arguments come in the order type, target, argument, and the casts in onClick depend on the
     * target and argument matching the chosen type.
     */
    public BroadcastItemClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.type;
        Object argument = this.argument;
        Object target = this.target;
        // Codes of 4 or higher, or negative codes, go to the assistant record handler. Case 3
        // passes an ImageView as the target instead of an adapter or activity.
        switch (i) {
            default:
                GroupMsgSendAssistantActivity.onRecordClick((GroupMsgSendAssistantActivity)target, (io.openim.android.ouicore.entity.GroupBroadcastRecord)argument, view);
                return;
            case 3:
                GroupBroadcastHistoryImageHelper.onImageClick((android.widget.ImageView)target, (io.openim.android.ouicore.entity.GroupBroadcastRecord)argument, view);
                return;
            case 2:
                GroupBroadcastHistoryAdapter.onRecordItemClick((GroupBroadcastHistoryAdapter)target, (io.openim.android.ouicore.entity.GroupBroadcastRecord)argument, view);
                return;
            case 1:
                OfficialAnnouncementActivity$1.onItemClick((OfficialAnnouncementActivity$1)target, (OfficialAnnouncementActivity.OfficialAnnouncementItem)argument, view);
                return;
            case 0:
                NewFriendActivity$1.onApplicationItemClick((NewFriendActivity$1)target, (io.openim.android.sdk.models.FriendApplicationInfo)argument, view);
                return;
        }
    }
}
