/*
 * Drives PrivacyConsentDialog from page-load events. When a page becomes visible, a URL that
 * passes the exact HTTPS scheme and authority check, with a path starting /h5/content/, is probed
 * for rendered content before being shown. Any other URL is revealed at once. Main-frame network
 * and HTTP errors switch the dialog to its fallback hint, while errors from subresources are
 * ignored.
 */
package app.privacy;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PrivacyWebViewClient extends WebViewClient {
    public final PrivacyConsentDialog dialog;

    public PrivacyWebViewClient(PrivacyConsentDialog privacyConsentDialog) {
        this.dialog = privacyConsentDialog;
    }

    @Override
    public final void onPageCommitVisible(WebView webView, String str) {
        PrivacyConsentDialog privacyConsentDialog = this.dialog;
        // Commits from a stale WebView, or commits after the page has been revealed or replaced by
        // the fallback, are ignored.
        if (webView == privacyConsentDialog.webView && !privacyConsentDialog.pageReady) {
            Uri uriParse = Uri.parse(str);
            if ("https".equals(uriParse.getScheme()) && "m.privacy-host.example".equals(uriParse.getEncodedAuthority()) && uriParse.getEncodedPath() != null && uriParse.getEncodedPath().startsWith("/h5/content/")) {
                WebView webView2 = privacyConsentDialog.webView;
                if (webView2 != null && !privacyConsentDialog.pageReady) {
                    // Runs the same probe as probeContent, so that polling starts now.
                    webView2.evaluateJavascript("!!document.querySelector('.h5-content-page .content-body, .h5-content-page .error-tip')", new EvaluateResultCallback(privacyConsentDialog, webView2));
                    return;
                }
                return;
            }
            PrivacyConsentDialog.revealWebView(privacyConsentDialog, webView);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (webResourceRequest.isForMainFrame()) {
            this.dialog.showFallback(webView);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (webResourceRequest.isForMainFrame()) {
            this.dialog.showFallback(webView);
        }
    }
}
