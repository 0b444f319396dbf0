/*
 * Shows one web page in a WebView with an optional title and is opened through start. start
 * appends a theme parameter to the URL and passes the url and title as intent extras. onCreate
 * reads them back, configures the WebView and loads the URL after passing it through
 * H5ThemeUrlHelper.forDisplay. Dark mode is applied on create and on configuration changes, and
 * applied again to the application context on destroy.
 */
package com.lorvovo.chat.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.lorvovo.chat.databinding.ActivitySimpleWebviewBinding;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.utils.H5ThemeUrlHelper;

import app.listeners.MultiClickListener;
import app.listeners.PermissionDenyWebChromeClient;

import app.chat.export.DarkModeHelper;

public class SimpleWebViewActivity extends BaseActivity<BaseViewModel, ActivitySimpleWebviewBinding> {
    public static final int initFlag = 0;
    public static final int DEFAULT = 0;
    public static final int NO_CODE = 0;

    public static void start(Context context, String url, String title) {
        // A null context or an empty URL makes start do nothing, so no activity opens.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String finalUrl = H5ThemeUrlHelper.appendThemeParam(context, url);
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("url", finalUrl);
        // The title extra is left out when empty, and onCreate then keeps the layout's own title
        // text.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Dark mode is applied again before super handles the new configuration.
        DarkModeHelper.applyDarkModeToActivity(this);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both bindVM and the dark-mode call come before super.onCreate, so the base activity
        // starts with the view model bound and dark mode applied.
        bindVM(BaseViewModel.class);
        DarkModeHelper.applyDarkModeToActivity(this);
        super.onCreate(savedInstanceState);

        bindViewDataBinding(ActivitySimpleWebviewBinding.inflate(getLayoutInflater()));
        sink();

        view.back.getRoot().setOnClickListener(new MultiClickListener(this, 7));

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            view.titleText.setText(title);
        }

        // Without a url extra the WebView stays unconfigured and shows nothing.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            WebView webView = view.webView;
            WebSettings settings = webView.getSettings();
            // JavaScript and DOM storage are enabled for the page, while media playback still
            // waits for a user gesture.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setMediaPlaybackRequiresUserGesture(true);
            H5ThemeUrlHelper.applyWebViewBackground(webView, webView.getContext());
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new PermissionDenyWebChromeClient());
            webView.loadUrl(H5ThemeUrlHelper.forDisplay(url));
        }
    }

    @Override
    public final void onDestroy() {
        // The application context is used here because this activity is being torn down.
        DarkModeHelper.applyDarkMode(getApplicationContext());
        super.onDestroy();
    }
}
