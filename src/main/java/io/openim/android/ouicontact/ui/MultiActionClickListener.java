/*
 * Click listener holding three captured objects, for handlers that need row context besides the
 * clicked item: toggling a friend or member selection, opening a group's friends, or opening a
 * request's detail. Kind picks the handler, and target, payload and extra are cast per case. Their
 * roles shift between cases; for example, in kind 1 target is the GroupInfo and payload is the
 * activity.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;
import android.widget.CheckBox;

import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.Set;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * The constructor takes target, payload, kind, extra, which is not the field order; callers
     * must follow it.
     */
    public MultiActionClickListener(Object target, Object payload, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                GroupMsgSendConfirmBottomSheet.ConfirmFriendAdapter.toggleSelection((GroupMsgSendConfirmBottomSheet.ConfirmFriendAdapter) target, (MultipleChoice) payload, (GroupMsgSendConfirmBottomSheet.ConfirmFriendAdapter.Holder) extra, view);
                return;
            case 1:
                GroupMsgSendImportGroupBottomSheet$1.openGroupFriends((GroupInfo) target, (AllFriendActivity) payload, (Set) extra, view);
                return;
            case 2:
                GroupMsgSendImportGroupFriendsActivity$1.toggleSelection((GroupMsgSendImportGroupFriendsActivity$1) target, (CheckBox) payload, (GroupMembersInfo) extra, view);
                return;
            // Every kind above 2 ends here.
            default:
                ((NewFriendActivity.RequestAdapter) target).onRowDetailClick((FriendApplicationInfo) payload, (NewFriendActivity.RequestRow) extra, view);
                return;
        }
    }
}
