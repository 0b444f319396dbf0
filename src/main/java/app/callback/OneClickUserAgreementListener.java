/*
 * Routes three clicks on the one-click login screen by the id given at construction: closing the
 * screen, sending an SMS code for the typed phone number, or opening the user agreement page. The
 * SMS request gets two WaitDialogRunnable actions over the activity's wait dialog and a
 * OneClickLoginSmsCallback for the result. Its work is registered in the activity's disposables.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import app.bootstrap.ContentLinks;
import app.chat.export.SmsCodeSender;

import io.openim.android.ouicore.widget.WaitDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class OneClickUserAgreementListener implements View.OnClickListener {
    public final int id;
    public final OneClickLoginActivity activity;

    public OneClickUserAgreementListener(OneClickLoginActivity oneClickLoginActivity, int i) {
        this.id = i;
        this.activity = oneClickLoginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        OneClickLoginActivity oneClickLoginActivity = this.activity;
        switch (i) {
            case 0:
                oneClickLoginActivity.finish();
                return;
            case 1:
                // Sending is skipped without any feedback from this code while countdownSeconds is
                // above 0. Otherwise checkProtocolAgreed runs first and isPhoneValid only if it
                // passes, so their order decides which check the user hears about first.
                if (oneClickLoginActivity.countdownSeconds <= 0 && oneClickLoginActivity.checkProtocolAgreed() && oneClickLoginActivity.isPhoneValid()) {
                    String phoneInput = oneClickLoginActivity.getPhoneText();
                    String formattedCountryCode = oneClickLoginActivity.getCountryCodeParam();
                    SmsCodeSender.VerifyCodeType sendType = SmsCodeSender.VerifyCodeType.NORMAL;
                    WaitDialog waitDialog = oneClickLoginActivity.waitDialog;
                    // Throws NullPointerException before any request starts if the wait dialog is
                    // still null.
                    Objects.requireNonNull(waitDialog);
                    // Runnable id 0 goes in the slot before id 1 in the send call; both wrap the
                    // same wait dialog.
                    WaitDialogRunnable showAction = new WaitDialogRunnable(waitDialog, 0);
                    WaitDialog waitDialog2 = oneClickLoginActivity.waitDialog;
                    Objects.requireNonNull(waitDialog2);
                    SmsCodeSender.send(oneClickLoginActivity, phoneInput, formattedCountryCode, sendType, showAction, new WaitDialogRunnable(waitDialog2, 1), new OneClickLoginSmsCallback(oneClickLoginActivity), oneClickLoginActivity.disposables);
                    return;
                }
                return;
            default:
                String string = oneClickLoginActivity.getString(R.string.one_click_user_agreement);
                ArrayList arrayList = oneClickLoginActivity.items;
                // The URL is looked up by the user_agreement key in the activity's items list. A
                // null or empty result shows a not-ready toast instead of opening an empty page.
                String contentUrl = ContentLinks.getContentUrl("user_agreement", arrayList);
                if (TextUtils.isEmpty(contentUrl)) {
                    oneClickLoginActivity.toast(oneClickLoginActivity.getString(R.string.general_content_not_ready));
                    return;
                } else {
                    // The title comes from the same list by the same key, with the local string
                    // resource passed along.
                    SimpleWebViewActivity.start(oneClickLoginActivity, contentUrl, ContentLinks.getContentTitle(arrayList, "user_agreement", string));
                    return;
                }
        }
    }
}
