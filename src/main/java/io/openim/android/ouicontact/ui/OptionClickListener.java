/*
 * Click listener carrying three untyped objects, which onClick forwards with the tapped view to
 * one of three static handlers chosen by kind. The constructor takes kind third and user last,
 * unlike the field order, so callers must pass arguments in that order.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;

import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.Set;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object dialog;
    public final Object user;

    public OptionClickListener(Object owner, Object dialog, int kind, Object user) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 confirms a friend dialog, kind 1 handles a row tap in the confirm adapter, and
        // any other kind opens a group's friends. The field names fit only kind 0, since in the
        // other branches owner holds an adapter or a GroupInfo and dialog holds a MultipleChoice
        // or an activity.
        switch (this.kind) {
            case 0:
                AllFriendActivity$2.onDialogConfirmClick((AllFriendActivity$2) this.owner,
                        (CommonDialog) this.dialog,
                        (UserInfo) this.user,
                        view);
                return;
            case 1:
                GroupMsgSendConfirmBottomSheet.ConfirmFriendAdapter.onItemClick(
                        (GroupMsgSendConfirmBottomSheet.ConfirmFriendAdapter) this.owner,
                        (MultipleChoice) this.dialog,
                        (GroupMsgSendConfirmBottomSheet.ConfirmFriendAdapter.Holder) this.user,
                        view);
                return;
            default:
                GroupMsgSendImportGroupBottomSheet$1.showGroupFriends(
                        (GroupInfo) this.owner,
                        (AllFriendActivity) this.dialog,
                        (Set) this.user,
                        view);
                return;
        }
    }
}
