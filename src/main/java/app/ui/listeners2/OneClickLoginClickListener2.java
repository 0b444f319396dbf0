/*
 * Handles clicks for two controls on the one-click login screen, chosen by the mode fixed at
 * construction. Mode 0 opens the privacy policy page. Any other mode requests an SMS code, and
 * OneClickLoginSmsCallback receives the result.
 */
package app.ui.listeners2;

import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.H5UrlResolver;
import app.chat.export.SmsCodeSender;

public final class OneClickLoginClickListener2 implements View.OnClickListener {
    public final int mode;
    public final OneClickLoginActivity activity;

    public OneClickLoginClickListener2(OneClickLoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.mode == 0) {
            String defaultTitle = activity.getString(R.string.one_click_privacy);
            // The URL and title are both looked up in activity.items under the same key, and the
            // title falls back to the string resource when no entry supplies one.
            String url = H5UrlResolver.resolveUrl("privacy_policy", activity.items);
            // isEmpty is true for both null and "", so either result shows the not-ready toast
            // instead of an empty page.
            if (TextUtils.isEmpty(url)) {
                activity.toast(activity.getString(R.string.general_content_not_ready));
            } else {
                SimpleWebViewActivity.start(activity, url, H5UrlResolver.findTitle(activity.items, "privacy_policy", defaultTitle));
            }
        } else if (activity.countdownSeconds <= 0 && activity.checkProtocolAgreed() && activity.isPhoneValid()) {
            // The two runnables show and dismiss the activity's wait dialog around the request,
            // and registering with activity.disposables ties the request to the activity's
            // subscriptions.
            SmsCodeSender.send(activity, activity.getPhoneText(), activity.getCountryCodeParam(), SmsCodeSender.VerifyCodeType.NORMAL, new WaitDialogShowRunnable(activity.waitDialog, 0), new WaitDialogDismissRunnable(activity.waitDialog, 0), new OneClickLoginSmsCallback(activity), activity.disposables);
        }
    }
}
