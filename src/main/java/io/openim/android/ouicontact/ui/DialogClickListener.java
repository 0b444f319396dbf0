/*
 * Routes a click, together with the stored dialog, to a handler chosen by ccount: 0 goes to
 * AllFriendActivity$2.onDialogClick, and every other value goes to
 * CreateLabelActivity.onDialogClick.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;

import io.openim.android.ouicore.widget.CommonDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int ccount;
    public final CommonDialog dialog;

    public DialogClickListener(CommonDialog commonDialog, int ccount) {
        this.ccount = ccount;
        this.dialog = commonDialog;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.ccount) {
            case 0:
                AllFriendActivity$2.onDialogClick(this.dialog, view);
                return;
            default:
                CreateLabelActivity.onDialogClick(this.dialog, view);
                return;
        }
    }
}
