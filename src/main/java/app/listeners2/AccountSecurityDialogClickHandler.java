/*
 * Click handler for the account security screen with two behaviours picked by mode: mode 0 starts
 * the phone number change flow, and any other mode shows a confirmation dialog with the quit tips
 * text. The dialog's cancel button gets a CommonDialogClickHandler in mode 0, which only dismisses
 * it. The confirm button gets a MultiClickListener in mode 4 that holds both the activity and the
 * dialog.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.ChangePhoneCurrentActivity;
import com.jieqiunvshen.app.R;

import app.chat.listener.MultiClickListener;
import io.openim.android.ouicore.widget.CommonDialog;

public final class AccountSecurityDialogClickHandler implements View.OnClickListener {
    public final int mode;
    public final AccountSecurityActivity activity;

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0: {
                final AccountSecurityActivity securityActivity = activity;
                final int defaultFlag = AccountSecurityActivity.DEFAULT_FLAG;
                securityActivity.startActivity(new Intent(securityActivity, ChangePhoneCurrentActivity.class));
                break;
            }
            default: {
                final AccountSecurityActivity securityActivity = activity;
                final int defaultFlag = AccountSecurityActivity.DEFAULT_FLAG;
                // atShow returns the dialog after showing it, so the buttons are wired on a dialog
                // that is already on screen.
                final CommonDialog dialog = new CommonDialog(securityActivity).atShow();
                dialog.getMainView().tips.setText(R.string.quit_tips);
                dialog.getMainView().cancel.setOnClickListener(
                        new CommonDialogClickHandler(dialog, 0));
                // Both the activity and the dialog are handed over, so the confirm listener has
                // what it needs to act on either; what mode 4 does is decided inside
                // MultiClickListener.
                dialog.getMainView().confirm.setOnClickListener(
                        new MultiClickListener(4, (Context) securityActivity, dialog));
                break;
            }
        }
    }

    public AccountSecurityDialogClickHandler(final AccountSecurityActivity securityActivity, int mode) {
        this.mode = mode;
        this.activity = securityActivity;
    }
}
