/*
 * Click listener bound to a CommonDialog. Modes 0 and 1 only dismiss it, while any other mode
 * passes the dialog and the clicked view to CustomEmojiManageActivity.c.
 */
package app.moments;

import android.view.View;


import io.openim.android.ouiconversation.ui.emoji.CustomEmojiManageActivity;
import io.openim.android.ouicore.widget.CommonDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int mode;
    public final CommonDialog dialog;

    /**
     * The argument order is dialog first, then mode, the reverse of the field order.
     */
    public DialogDismissClickListener(CommonDialog dialog, int payload) {
        this.mode = payload;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        CommonDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                CustomEmojiManageActivity.c(dialog, v);
                break;
        }
    }
}
