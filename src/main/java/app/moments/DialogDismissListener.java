/*
 * Dismisses the held CommonDialog for codes 0 to 3, and for any other code passes the dialog and
 * the clicked view to GroupVM.d instead.
 */
package app.moments;

import android.view.View;


import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.CommonDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final CommonDialog dialog;

    public DialogDismissListener(CommonDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CommonDialog commonDialog = this.dialog;
        switch (action) {
            case 0: {
                commonDialog.dismiss();
                break;
            }
            case 1: {
                commonDialog.dismiss();
                break;
            }
            case 2: {
                commonDialog.dismiss();
                break;
            }
            case 3: {
                commonDialog.dismiss();
                break;
            }
            // Any code outside 0 to 3, negative ones included, takes this branch and does not
            // dismiss the dialog itself.
            default:
                GroupVM.d(commonDialog, view);
                break;
        }
    }
}
