/*
 * Non-cancelable dialog that shows the privacy policy page in a WebView, next to buttons for
 * agreeing, disagreeing and opening the full policy. onCreate sets up the WebView and requests the
 * public content list with an 800 ms timeout. loadPrivacyPage, given that list, resolves the
 * policy URL and title, posts fallbackTask for 12 s and loads the page. After the page commits,
 * probeContent and EvaluateResultCallback poll the DOM until a content or error element appears,
 * and then revealWebView shows the page. showFallback instead hides the page behind a hint when
 * the URL is empty or the main frame fails. Both outcomes set pageReady, which makes the first of
 * them final.
 */
package app.privacy;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.y0_2;

import app.callback.ResultDispatcher;
import app.chat.export.H5UrlResolver;
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.tasks.AddPhotoAction;
import app.ui.listeners2.ClickDispatcher;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.content.ContentItemVo;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.H5ThemeUrlHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PrivacyConsentDialog extends Dialog {
    public TextView statusText;
    /**
     * Kept so dismiss can dispose it, which stops the content result from arriving after teardown.
     */
    public LambdaObserver subscription;
    public final AppCompatActivity activity;
    public final Runnable onAgree;
    public String privacyUrl;
    public String privacyTitle;
    public WebView webView;
    /**
     * Set once, by revealWebView or showFallback, and never cleared. Every later probe, reveal or
     * fallback checks it and does nothing.
     */
    public boolean pageReady;
    public final Runnable timeoutTask = this::probeContent;
    /**
     * Posted 12 s before a page load; showFallback and dismiss remove it.
     */
    public final AddPhotoAction fallbackTask = new AddPhotoAction(this, 13);

    public PrivacyConsentDialog(AppCompatActivity appCompatActivity, Runnable splashRouteRunnable) {
        super(appCompatActivity, R.style.ConfirmDialogTheme);
        this.activity = appCompatActivity;
        this.onAgree = splashRouteRunnable;
        setContentView(R.layout.dialog_privacy_consent);
        View viewFindViewById = findViewById(R.id.dialogPanel);
        // Makes the panel 85% of the screen width; for example, 1080 px gives 918.
        int panelWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        ViewGroup.LayoutParams layoutParams = viewFindViewById.getLayoutParams();
        layoutParams.width = panelWidth;
        viewFindViewById.setLayoutParams(layoutParams);
        // A provisional URL from the key alone; loadPrivacyPage replaces it once the content list
        // arrives.
        this.privacyUrl = H5ThemeUrlHelper.appendThemeParam(getContext(), H5UrlResolver.getUrlForKey("privacy_policy"));
        this.privacyTitle = getContext().getString(R.string.one_click_privacy);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 17 is Gravity.CENTER, -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window is
            // full-width, sized to its content and centred.
            attributes.gravity = 17;
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static void revealWebView(PrivacyConsentDialog privacyConsentDialog, WebView webView) {
        // Same guard as EvaluateResultCallback, so a late callback cannot reveal a page after the
        // fallback or after dismiss.
        if (webView == privacyConsentDialog.webView && !privacyConsentDialog.pageReady) {
            privacyConsentDialog.pageReady = true;
            // Drops the pending probe task.
            webView.removeCallbacks(privacyConsentDialog.timeoutTask);
            webView.setVisibility(View.VISIBLE);
            privacyConsentDialog.statusText.setVisibility(View.GONE);
        }
    }

    public final void loadPrivacyPage(List<ContentItemVo> list) {
        // The WebView is null before onCreate and after dismiss, so a late content result loads
        // nothing.
        if (this.webView == null) {
            return;
        }
        String contentUrl = H5UrlResolver.resolveUrl("privacy_policy", list);
        String strAppendThemeParam = H5ThemeUrlHelper.appendThemeParam(getContext(), contentUrl);
        this.privacyUrl = strAppendThemeParam;
        this.privacyTitle = H5UrlResolver.findTitle(list, "privacy_policy", getContext().getString(R.string.one_click_privacy));
        // The check is on the themed URL, so an empty resolution goes straight to the hint and no
        // load or timer is started.
        if (TextUtils.isEmpty(strAppendThemeParam)) {
            showFallback(this.webView);
        } else {
            this.webView.postDelayed(this.fallbackTask, 12000L);
            this.webView.loadUrl(this.privacyUrl);
        }
    }

    public final void showFallback(WebView webView) {
        if (webView != null && webView == this.webView && !this.pageReady) {
            this.pageReady = true;
            // Both timers are cancelled, so no probe or timeout runs once the hint is showing.
            webView.removeCallbacks(this.timeoutTask);
            webView.removeCallbacks(this.fallbackTask);
            webView.setVisibility(View.INVISIBLE);
            this.statusText.setText(R.string.privacy_consent_fallback_hint);
            this.statusText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void dismiss() {
        // Disposing comes first, so the request cannot deliver into a dialog whose WebView is
        // being destroyed.
        LambdaObserver observer = this.subscription;
        if (observer != null) {
            DisposableHelper.dispose(observer);
        }
        super.dismiss();
        if (this.webView != null) {
            // Teardown detaches the WebView before destroying it. Any exception is swallowed so
            // the dialog still finishes dismissing.
            try {
                this.webView.removeCallbacks(this.timeoutTask);
                this.webView.removeCallbacks(this.fallbackTask);
                this.webView.stopLoading();
                if (this.webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) this.webView.getParent()).removeView(this.webView);
                }
                this.webView.destroy();
            } catch (Exception ignored) {
            }
            // Clearing the field makes every later guard that compares against it fail, which
            // stops pending callbacks.
            this.webView = null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.webView = (WebView) findViewById(R.id.privacyWebView);
        this.statusText = (TextView) findViewById(R.id.privacyPreviewStatus);
        WebView webView = this.webView;
        H5ThemeUrlHelper.applyWebViewBackground(webView, getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        // This chrome client denies every permission and geolocation request from the page.
        webView.setWebChromeClient(new PrivacyWebChromeClient());
        findViewById(R.id.linkFullPrivacy).setOnClickListener(new ClickDispatcher(this, 28));
        findViewById(R.id.btnDisagree).setOnClickListener(new ActivityClickListener(this, 3));
        findViewById(R.id.btnAgree).setOnClickListener(new ActionClickListener(this, 4));
        setOnKeyListener(new BackKeyListener());
        Observable<AppApiResult<List<ContentItemVo>>> contentObservable = AppApiClient.getInstance().getContentApi().getContentsPublic();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        if (unit == null) {
            throw new NullPointerException("timeUnit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // If no result arrives within 800 ms, the stream errors with a timeout, which goes to the
        // error consumer.
        Observable<AppApiResult<List<ContentItemVo>>> contentRequest = contentObservable.timeout(800L, unit, scheduler).compose(N.IOMain());
        y0_2 callbackAdapter = new y0_2(this, 16);
        ResultDispatcher resultDispatcher = new ResultDispatcher(this, 23);
        // RxJava's LambdaObserver takes, in order, the onNext, onError, onComplete and onSubscribe
        // handlers.
        LambdaObserver<AppApiResult<List<ContentItemVo>>> observer = new LambdaObserver<>(resultDispatcher, callbackAdapter, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        contentRequest.subscribe(observer);
        this.subscription = observer;
    }

    /** Asks the page whether its content has arrived; see EvaluateResultCallback. */
    public final void probeContent() {
        WebView webView = this.webView;
        if (webView != null && !this.pageReady) {
            // The !! turns the match into a boolean, so the callback receives the string "true"
            // once either selector finds an element.
            webView.evaluateJavascript("!!document.querySelector('.h5-content-page .content-body, .h5-content-page .error-tip')", new EvaluateResultCallback(this, webView));
        }
    }
}
