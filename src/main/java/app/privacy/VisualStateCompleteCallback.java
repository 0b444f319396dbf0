/*
 * Last step of the probe chain: once the WebView's next visual state is ready, it calls
 * revealWebView, which checks again that the WebView is current and that the page is not settled
 * yet.
 */
package app.privacy;

import android.webkit.WebView;

public final class VisualStateCompleteCallback extends WebView.VisualStateCallback {
    public final PrivacyConsentDialog dialog;
    public final WebView webView;

    public VisualStateCompleteCallback(PrivacyConsentDialog privacyConsentDialog, WebView webView) {
        this.dialog = privacyConsentDialog;
        this.webView = webView;
    }

    @Override
    public final void onComplete(long j) {
        PrivacyConsentDialog.revealWebView(this.dialog, this.webView);
    }
}
