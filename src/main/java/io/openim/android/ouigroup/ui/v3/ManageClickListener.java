/*
 * The meaning of the target changes with the type: 0 treats it as a GroupManageActivity and calls
 * onDissolveClick, and any other value treats it as a CommonDialog and dismisses it through
 * TransferOwnerActivity.dismissDialog.
 */
package io.openim.android.ouigroup.ui.v3;

import android.view.View;

import io.openim.android.ouicore.widget.CommonDialog;

public final class ManageClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed as Object because it holds either an activity or a dialog.
     */
    public final Object target;

    public ManageClickListener(Object obj, int id) {
        type = id;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        int which = type;
        Object obj = target;
        if (which == 0) {
            GroupManageActivity.onDissolveClick((GroupManageActivity) obj, view);
        } else {
            CommonDialog c = (CommonDialog) obj;
            TransferOwnerActivity.dismissDialog(c, view);
        }
    }

}
