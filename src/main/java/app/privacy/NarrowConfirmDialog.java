/*
 * ConfirmDialog subclass whose only change is passing 0.7 to setDialogWidthPercent.
 */
package app.privacy;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.widget.ConfirmDialog;

public final class NarrowConfirmDialog extends ConfirmDialog {
    public NarrowConfirmDialog(BaseActivity baseActivity) {
        super(baseActivity);
        setDialogWidthPercent(0.7f);
    }
}
