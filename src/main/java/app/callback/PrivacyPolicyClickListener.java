/*
 * Routes three clicks on the one-click login screen by the id given at construction: opening the
 * privacy policy page, switching to the other login tab, or logging in with a password. The page
 * is opened only when the activity's items list yields a URL for the privacy_policy key.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import app.bootstrap.ContentLinks;

import java.util.ArrayList;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final int id;
    public final OneClickLoginActivity activity;

    public PrivacyPolicyClickListener(OneClickLoginActivity oneClickLoginActivity, int i) {
        this.id = i;
        this.activity = oneClickLoginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        OneClickLoginActivity oneClickLoginActivity = this.activity;
        switch (i) {
            case 0:
                String string = oneClickLoginActivity.getString(R.string.one_click_privacy);
                ArrayList arrayList = oneClickLoginActivity.items;
                // A null or empty URL from the items list shows a not-ready toast instead of
                // starting the web view.
                String contentUrl = ContentLinks.getContentUrl("privacy_policy", arrayList);
                if (TextUtils.isEmpty(contentUrl)) {
                    oneClickLoginActivity.toast(oneClickLoginActivity.getString(R.string.general_content_not_ready));
                    return;
                } else {
                    // The title is looked up from the same list by key, with the one_click_privacy
                    // string passed along.
                    SimpleWebViewActivity.start(oneClickLoginActivity, contentUrl, ContentLinks.getContentTitle(arrayList, "privacy_policy", string));
                    return;
                }
            case 1:
                // Passes false here; OneClickLoginClickListener id 1 passes true, so the two
                // listeners switch between the tabs.
                oneClickLoginActivity.switchLoginTab(false);
                return;
            // Any id other than 0 or 1 lands here.
            default:
                OneClickLoginActivity.loginWithPassword(oneClickLoginActivity);
                return;
        }
    }
}
