/*
 * Shows one web page under a back button and an optional title. The title extra replaces the
 * layout's title only when it is non-empty. With no "loadUrl" extra, the page stays blank and the
 * settings are left untouched. Otherwise it turns on JavaScript and DOM storage, fits wide pages
 * to the screen, lets H5ThemeUrlHelper set the background and the displayed URL, and loads the
 * page. The back button walks the page history before closing, and onDestroy releases the WebView.
 */
package io.openim.android.ouicore.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.utils.H5ThemeUrlHelper;

/**
 * Shows a web page (extra "loadUrl") under a title bar (extra "title").
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Set before the URL check, so back clicks and onDestroy still reach it when nothing is
     * loaded.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        findViewById(R.id.back).setOnClickListener(v -> onPageViewClick(this, v));
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.title)).setText(title);
        }
        webView = findViewById(R.id.webView);
        String url = getIntent().getStringExtra("loadUrl");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        H5ThemeUrlHelper.applyWebViewBackground(webView, this);
        // A plain WebViewClient keeps link navigation inside this WebView, which gives
        // onPageViewClick a history to walk.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(H5ThemeUrlHelper.forDisplay(url));
    }

    /** The title bar's back button: back within the page's history, else close. */
    public static void onPageViewClick(WebViewActivity activity, View view) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }

    /** Same as {@link #onPageViewClick}; the name another click dispatcher calls. */
    public static void c(WebViewActivity activity, View view) {
        // Forwards unchanged to onPageViewClick.
        onPageViewClick(activity, view);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy, while the activity still holds the view.
            webView.destroy();
        }
        super.onDestroy();
    }
}
