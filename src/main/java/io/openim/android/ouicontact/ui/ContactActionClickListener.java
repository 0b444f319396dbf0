/*
 * Forwards a view click to one of six screen handlers, passing the stored target after casting it
 * to the type the code expects.
 */
package io.openim.android.ouicontact.ui;

public final class ContactActionClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Unlike the other dispatchers in this package, this constructor takes the target before the
     * type code and has no separate argument.
     */
    public ContactActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.type;
        Object target = this.target;
        // Code 0 treats the target as a FriendApplicationInfo rather than a screen. Codes outside
        // 0 to 4 go to the announcement screen.
        switch (i) {
            default:
                OfficialAnnouncementActivity.onViewClick((OfficialAnnouncementActivity)target, view);
                return;
            case 4:
                NewFriendActivity.onViewClick((NewFriendActivity)target, view);
                return;
            case 3:
                MyGroupActivity.onViewClick((MyGroupActivity)target, view);
                return;
            case 2:
                GroupMsgSendComposeActivity.onViewClick((GroupMsgSendComposeActivity)target, view);
                return;
            case 1:
                CreateLabelActivity.onViewClick((CreateLabelActivity)target, view);
                return;
            case 0:
                NewFriendActivity$1.onApplicationInfoClick((io.openim.android.sdk.models.FriendApplicationInfo)target, view);
                return;
        }
    }
}
