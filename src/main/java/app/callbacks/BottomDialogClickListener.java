/*
 * Click listener for a BottomPopDialog whose behaviour is set by the action code given at
 * construction.
 */
package app.callbacks;

import android.view.View;


import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.BottomPopDialog;

public final class BottomDialogClickListener implements View.OnClickListener {
    public final int action;
    public final BottomPopDialog dialog;

    public BottomDialogClickListener(BottomPopDialog popDialog, int action) {
        this.action = action;
        this.dialog = popDialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BottomPopDialog dialog = this.dialog;
        // Action 0 only dismisses the dialog here; every other code passes the dialog and the
        // clicked view to SelectTargetVM.onDialogClick instead.
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                SelectTargetVM.onDialogClick(dialog, view);
                break;
            }
        }

    }
}
