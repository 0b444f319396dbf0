/*
 * Shared click listener for contact screens, where kind selects one of five handlers. onClick
 * casts target and payload to that handler's parameter types before passing them on with the
 * clicked view. Kinds 0 and 2 both take a FriendApplicationInfo payload, but the target differs: a
 * RequestAdapter in kind 0 and the detail activity in kind 2.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;
import android.widget.PopupWindow;

import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.models.FriendApplicationInfo;

public final class ContactClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ContactClickListener(int kind, Object target, Object payload) {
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
                NewFriendActivity.RequestAdapter.onAcceptClick((NewFriendActivity.RequestAdapter) target, (FriendApplicationInfo) payload, view);
                return;
            case 1:
                OfficialAnnouncementActivity$1.bindDetailClick((OfficialAnnouncementActivity$1) target, (OfficialAnnouncementActivity.OfficialAnnouncementItem) payload, view);
                return;
            case 2:
                FriendRequestDetailActivity.acceptRequest((FriendRequestDetailActivity) target, (FriendApplicationInfo) payload, view);
                return;
            case 3:
                // Here the target is a PopupWindow rather than a screen object, and the payload is
                // a Runnable.
                GroupBroadcastHistoryDeletePopup.dismissAndRun((PopupWindow) target, (Runnable) payload, view);
                return;
            // Kinds outside 0 to 3 reach the clear-confirm handler, with payload cast to
            // CommonDialog.
            default:
                NewFriendActivity.onClearConfirmClick((NewFriendActivity) target, (CommonDialog) payload, view);
                return;
        }
    }
}
