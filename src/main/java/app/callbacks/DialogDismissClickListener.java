/*
 * Dismisses a CommonDialog when a button is clicked, except for kind 3, which passes the dialog
 * and the clicked view to GroupVM.a instead.
 */
package app.callbacks;

import android.view.View;


import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouigroup.ui.v3.TransferOwnerActivity;

/**
 * Click handler for dialog buttons; {@code kind} selects which screen's handling applies.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    private final int kind;
    private final CommonDialog dialog;

    public DialogDismissClickListener(CommonDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View source) {
        int kind = this.kind;
        CommonDialog dialog = this.dialog;
        // Kinds 0, 1, 2 and every value other than 3 only dismiss the dialog. Kind 3 is the one
        // branch that behaves differently.
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                GroupVM.a(dialog, source);
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
