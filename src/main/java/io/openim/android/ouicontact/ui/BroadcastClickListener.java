/*
 * Routes a view click to one of five static handlers, chosen by a type code and given a target and
 * an argument captured at construction. Both are stored as Object and cast only inside onClick, so
 * a mismatched pair shows up as a ClassCastException on click rather than when the listener is
 * built.
 */
package io.openim.android.ouicontact.ui;

public final class BroadcastClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object argument;
    public final Object target;

    public BroadcastClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.type;
        Object argument = this.argument;
        Object target = this.target;
        // Codes 0 to 3 map to specific handlers, and any other code, such as 4 or a negative
        // value, falls to the new-friend dialog handler.
        switch (i) {
            default:
                NewFriendActivity.onDialogClick((NewFriendActivity)target, (io.openim.android.ouicore.widget.CommonDialog)argument, view);
                return;
            case 3:
                GroupBroadcastHistoryDeletePopup.onPopupClick((android.widget.PopupWindow)target, (Runnable)argument, view);
                return;
            case 2:
                GroupBroadcastHistoryAdapter.onRecordClick((GroupBroadcastHistoryAdapter)target, (io.openim.android.ouicore.entity.GroupBroadcastRecord)argument, view);
                return;
            case 1:
                OfficialAnnouncementActivity$1.onItemActionClick((OfficialAnnouncementActivity$1)target, (OfficialAnnouncementActivity.OfficialAnnouncementItem)argument, view);
                return;
            case 0:
                NewFriendActivity$1.onApplicationActionClick((NewFriendActivity$1)target, (io.openim.android.sdk.models.FriendApplicationInfo)argument, view);
                return;
        }
    }
}
