/*
 * Routes clicks on the one-click login screen by the type chosen at construction. Type 0 calls
 * switchLoginTab(false). Every other type opens the user agreement page, whose URL and title are
 * looked up by the "user_agreement" key in the activity's items list.
 */
package app.ui.listeners2;

import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.H5UrlResolver;

import java.util.ArrayList;

// type 0 switches the login tab, any other type opens the user agreement
public final class OneClickLoginClickListener implements View.OnClickListener {
    public final int type;
    public final OneClickLoginActivity activity;

    public OneClickLoginClickListener(OneClickLoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        OneClickLoginActivity oneClickLoginActivity = this.activity;
        switch (type) {
            case 0:
                oneClickLoginActivity.switchLoginTab(false);
                break;
            default:
                String string = oneClickLoginActivity.getString(R.string.one_click_user_agreement);
                // The same items list feeds both lookups, so URL and title come from one source.
                ArrayList items = oneClickLoginActivity.items;
                String url = H5UrlResolver.resolveUrl("user_agreement", items);
                // A null or empty URL shows a not-ready toast and opens nothing.
                if (TextUtils.isEmpty(url)) {
                    oneClickLoginActivity.toast(oneClickLoginActivity.getString(R.string.general_content_not_ready));
                    break;
                } else {
                    // The localized agreement string is handed to findTitle alongside the key.
                    SimpleWebViewActivity.start(oneClickLoginActivity, url, H5UrlResolver.findTitle(items, "user_agreement", string));
                    break;
                }
        }
    }
}
