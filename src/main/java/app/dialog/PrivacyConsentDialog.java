/*
 * Non-cancellable privacy consent dialog that shows the policy in an embedded WebView. onCreate
 * sets up the WebView and wires the full-policy link, the disagree and agree buttons, and a
 * back-key listener. It then starts a public content fetch, whose result and error go to the
 * dispatchers. loadPolicy turns a content list into either the themed policy URL or a local HTML
 * hint when no URL exists, and records policyUrl and policyTitle. dismiss cancels the pending
 * fetch and tears down the WebView before closing.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.content.ContentItemVo;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.H5ThemeUrlHelper;

import java.util.List;

import app.chat.callbacks.CallbackDispatcher;
import app.listeners2.ActionClickListener;
import app.listeners2.ActivityClickListener;
import app.listeners2.MultiActionClickListener;

import app.bootstrap.ContentLinks;

import io.reactivex.Observable;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.disposables.CompositeDisposable;


public final class PrivacyConsentDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Volatile, and written only by loadPolicy when a URL is found; both fields stay null when the
     * fallback page is shown.
     */
    public volatile String policyUrl;
    public volatile String policyTitle;
    public final LinearLayout panel;
    /**
     * Owned by this dialog, unlike the caller-supplied container in CaptchaDialog, and cleared in
     * dismiss().
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final AppCompatActivity activity;
    public final Runnable onConsent;
    public WebView webView;

    public PrivacyConsentDialog(AppCompatActivity activity, Runnable onConsent) {
        super(activity, R.style.ConfirmDialogTheme);
        this.activity = activity;
        this.onConsent = onConsent;
        setContentView(R.layout.dialog_privacy_consent);
        panel = findViewById(R.id.dialogPanel);

        android.view.Window w = getWindow();
        if (w != null) {
            w.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);
        }
        // Neither back nor an outside touch closes the dialog, so the user has to use one of its
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView wv = findViewById(R.id.privacyWebView);
        webView = wv;
        H5ThemeUrlHelper.applyWebViewBackground(wv, getContext());
        WebSettings settings = wv.getSettings();
        // JavaScript and DOM storage are enabled for the policy page. The wide viewport and
        // overview mode fit that page to the panel width, and media needs a user gesture to play.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external app.
        wv.setWebViewClient(new WebViewClient());
        wv.setWebChromeClient(new PermissionDenyingChromeClient());

        findViewById(R.id.linkFullPrivacy).setOnClickListener(new ActionClickListener(this, 12));

        findViewById(R.id.btnDisagree).setOnClickListener(new ActivityClickListener(this, 15));
        findViewById(R.id.btnAgree).setOnClickListener(new MultiActionClickListener(this, 6));
        // Combined with setCancelable(false), this listener swallows the back-key release.
        setOnKeyListener(new BackKeyListener());

        Observable request = AppApiClient.getInstance().getContentApi().getContentsPublic()
                .compose(N.IOMain());
        // The argument order is onNext, onError, onComplete and onSubscribe; only the result and
        // error are handled.
        LambdaObserver<?> observer = new LambdaObserver<>(new app.ui.callback.CallbackDispatcher(this, 27),
                new CallbackDispatcher(this, 12), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }

    public final void loadPolicy(List<ContentItemVo> items) {
        // A null or empty URL for the "privacy_policy" entry switches to the local fallback page.
        String url = ContentLinks.getContentUrl("privacy_policy", items);
        if (TextUtils.isEmpty(url)) {
            // The hint string is HTML-escaped before it is embedded. It is loaded with a null base
            // URL, so the page has no origin for relative links.
            String fallback = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/></head>"
                    + "<body style=\"margin:12px;font-size:14px;line-height:1.5;color:#333333;background-color:#ffffff;\">"
                    + TextUtils.htmlEncode(getContext().getString(R.string.privacy_consent_fallback_hint))
                    + "</body></html>";
            webView.loadDataWithBaseURL(null, fallback, "text/html", "UTF-8", null);
            return;
        }
        String themedUrl = H5ThemeUrlHelper.appendThemeParam(getContext(), url);
        // The recorded URL already carries the theme parameter, so anything that reopens it gets
        // the same styling.
        policyUrl = themedUrl;
        policyTitle = ContentLinks.getContentTitle(items, "privacy_policy",
                getContext().getString(R.string.one_click_privacy));
        webView.loadUrl(themedUrl);
    }

    @Override
    public final void show() {
        super.show();
        if (null != panel) {
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            int panelWidth = (int) (screenWidth * 0.85f);
            ViewGroup.LayoutParams lp = panel.getLayoutParams();
            // Sets the panel to 85% of the screen width; for example, 720 px gives 612 px.
            lp.width = panelWidth;
            panel.setLayoutParams(lp);
        }
    }

    @Override
    public final void dismiss() {
        // Disposes the in-flight content fetch, so its callbacks cannot reach a WebView that is
        // being destroyed.
        disposables.clear();
        if (webView != null) {
            // Stops loading, detaches the WebView from its parent and destroys it. Any exception
            // is swallowed so that super.dismiss() still runs.
            try {
                webView.stopLoading();
                ViewParent parent = webView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.destroy();
            } catch (Exception ignored) {}
            // Clearing the field makes a second dismiss() skip the teardown.
            webView = null;
        }
        super.dismiss();
    }
}
