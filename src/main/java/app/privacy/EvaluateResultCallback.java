/*
 * Handles the result of the JavaScript content probe for PrivacyConsentDialog. When the page
 * reports "true", it waits until the WebView's next visual state is ready and then reveals the
 * page. Any other result reposts the probe 150 ms later.
 */
package app.privacy;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class EvaluateResultCallback implements ValueCallback {
    public final PrivacyConsentDialog dialog;
    public final WebView webView;

    public EvaluateResultCallback(PrivacyConsentDialog privacyConsentDialog, WebView webView) {
        this.dialog = privacyConsentDialog;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        PrivacyConsentDialog privacyConsentDialog = this.dialog;
        WebView webView = privacyConsentDialog.webView;
        WebView webView2 = this.webView;
        // A WebView that has been replaced or torn down, or a page already revealed or replaced by
        // the fallback, is ignored, which ends the polling.
        if (webView2 == webView && !privacyConsentDialog.pageReady) {
            if (!"true".equals(str)) {
                webView2.postDelayed(privacyConsentDialog.timeoutTask, 150L);
            } else {
                webView2.postVisualStateCallback(0L, new VisualStateCompleteCallback(privacyConsentDialog, webView2));
            }
        }
    }
}
