package io.openim.android.ouicontact.ui;

import android.view.View;

/**
 * ccount picks the handler, and target must have that handler's type. Every value above 2 falls to
 * the default. OfficialAnnouncementActivity uses 3.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int ccount;
    public final Object target;

    public ActionClickListener(Object target, int ccount) {
        this.ccount = ccount;
        this.target = target;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.ccount) {
            case 0:
                AllFriendActivity.onPrimaryClick((AllFriendActivity) this.target, view);
                return;
            case 1:
                GroupMsgSendImportGroupFriendsBottomSheet.onCloseClick((com.google.android.material.bottomsheet.b_2) this.target, view);
                return;
            case 2:
                LabelActivity.openCreateLabel((LabelActivity) this.target, view);
                return;
            default:
                // Reached for ccount 3 and for any unmatched value.
                OfficialAnnouncementActivity.onBackClicked((OfficialAnnouncementActivity) this.target, view);
                return;
        }
    }
}
