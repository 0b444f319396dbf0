/*
 * Shared click listener for six screens: the constructor stores an owner and a kind, and onClick
 * casts the owner to the type that kind expects and forwards it, with the clicked view, to that
 * screen's static handler.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;

import io.openim.android.ouicore.widget.CommonDialog;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 4 each map to one handler, and any other value, negatives included, reaches
        // the dialog-cancel branch, which needs a CommonDialog owner.
        switch (this.kind) {
            case 0:
                AllFriendActivity.onViewClicked((AllFriendActivity) this.owner, view);
                return;
            case 1:
                CreateLabelActivity.onAddMemberClick((CreateLabelActivity) this.owner, view);
                return;
            case 2:
                GroupMsgSendAssistantActivity.onBackClick((GroupMsgSendAssistantActivity) this.owner, view);
                return;
            case 3:
                GroupMsgSendImportGroupBottomSheet.onCloseClick((com.google.android.material.bottomsheet.b_2) this.owner, view);
                return;
            case 4:
                GroupMsgSendImportGroupFriendsActivity.onBackClick((GroupMsgSendImportGroupFriendsActivity) this.owner, view);
                return;
            default:
                NewFriendActivity.onDialogCancelClick((CommonDialog) this.owner, view);
                return;
        }
    }
}
