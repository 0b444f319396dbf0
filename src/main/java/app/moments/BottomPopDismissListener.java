/*
 * Click listener that dismisses the BottomPopDialog it was built with; the kind value does not
 * change what a click does.
 */
package app.moments;

import android.view.View;


import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.widget.BottomPopDialog;

public final class BottomPopDismissListener implements View.OnClickListener {
    public final BottomPopDialog dialog;
    public final int kind;

    public BottomPopDismissListener(int kind, BottomPopDialog bottomPopDialog) {
        this.kind = kind;
        this.dialog = bottomPopDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BaseDialog baseDialog = this.dialog;
        // Kind 0 and every other kind take the same path, so each click closes the dialog and
        // nothing else runs.
        switch (kind) {
            case 0:
                baseDialog.dismiss();
                return;
            default:
                baseDialog.dismiss();
                return;
        }
    }
}
