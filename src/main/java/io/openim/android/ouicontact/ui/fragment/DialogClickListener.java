/*
 * Forwards a click, together with the stored CommonDialog, to a static handleDialogClick method
 * chosen by type: 0 goes to FriendFragment$1, every other value goes to GroupFragment$1.
 */
package io.openim.android.ouicontact.ui.fragment;

import android.view.View;

import io.openim.android.ouicore.widget.CommonDialog;

/**
 * 联系人相关Fragment的弹窗点击事件
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int type;
    public final CommonDialog dialog;

    public DialogClickListener(CommonDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FriendFragment$1.handleDialogClick(dialog, v);
                break;
            default:
                GroupFragment$1.handleDialogClick(dialog, v);
                break;
        }
    }
}
