/*
 * ConfirmDialog variant that sets its width percentage to 0.7 when constructed.
 */
package app.dialog;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.widget.ConfirmDialog;

public final class WideConfirmDialog extends ConfirmDialog {
    public WideConfirmDialog(BaseActivity activity) {
        super(activity);
        setDialogWidthPercent(0.7f);
    }
}
