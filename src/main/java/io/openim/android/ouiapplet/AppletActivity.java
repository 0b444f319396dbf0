/*
 * Loads a web page into the layout's WebView and loads it again each time the discoverPageURL
 * value held by the shared UserLogic changes. The observer is registered after
 * viewBinding(mainView), so loadUrl only runs once the layout has been inflated.
 */
package io.openim.android.ouiapplet;

import android.os.Bundle;

import io.openim.android.ouiapplet.databinding.ActivityAppletBinding;
import io.openim.android.ouicore.base.BasicActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.UserLogic;

public class AppletActivity extends BasicActivity<ActivityAppletBinding> {
    /**
     * Lets other code load a URL into a given instance, because loadUrl is private.
     */
    public static void openUrl(AppletActivity activity, String url) {
        activity.loadUrl(url);
    }

    private void loadUrl(String url) {
        view.webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAppletBinding mainView = ActivityAppletBinding.inflate(getLayoutInflater());
        viewBinding(mainView);

        Easy.find(UserLogic.class)
                .discoverPageURL.observe(this, url -> {
                    loadUrl(url);
                });

    }
}
