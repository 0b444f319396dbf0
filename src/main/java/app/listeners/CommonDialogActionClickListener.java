/*
 * Dismisses a CommonDialog on click and, for status 0 only, then has the DemoApplication reset the
 * session and navigate to login.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.DemoApplication;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.widget.CommonDialog;

public final class CommonDialogActionClickListener implements android.view.View.OnClickListener {

    public final int status;
    public final CommonDialog c;

    public CommonDialogActionClickListener(CommonDialog c, int status) {
        this.status = status;
        this.c = c;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (status) {
            case 0:
                // Dismisses first; BaseApp.inst() must be a DemoApplication, or the cast that
                // follows throws ClassCastException.
                c.dismiss();
                ((DemoApplication) BaseApp.inst()).resetSessionAndNavigateToLogin();
                break;
            // Status 1 and every other value only dismiss.
            case 1:
                c.dismiss();
                break;
            default:
                c.dismiss();
                break;
        }
    }
}
