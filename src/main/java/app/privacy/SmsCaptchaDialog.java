/*
 * Cancelable dialog holding a captcha image view, a code input and refresh, cancel and confirm
 * buttons, each handled by a dispatcher built with this dialog. Each call to show sizes the panel,
 * clears the input and fetches a new captcha through refreshCaptcha. That request is added to the
 * CompositeDisposable passed in, so its owner can cancel it. showCaptchaError shows a message and
 * then either opens the dialog or, if it is already open, resets it with a fresh captcha.
 */
package app.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.ActivityCallbackDispatcher;
import app.chat.export.CaptchaRetryState;
import app.listeners.ActivityClickListener;
import app.listeners.UiClickListener;
import app.notify.ResultDispatcher;
import app.ui.listeners2.ClickDispatcher;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import com.lorvovo.chat.api.AppApiClient;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.net.RXRetrofit.N;

public final class SmsCaptchaDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public final Activity activity;
    /**
     * Assigned a CaptchaRetryState, so that type implements CaptchaListener.
     */
    public final CaptchaListener onConfirm;
    public final ImageView captchaImage;
    public final EditText captchaInput;
    public final TextView refreshButton;
    public String captchaToken;
    /**
     * Owned by the caller; the dialog only adds its requests to it and never disposes it.
     */
    public final CompositeDisposable captchaCallback;

    public SmsCaptchaDialog(final Activity activity, CompositeDisposable disposableBag, CaptchaRetryState captchaRetryState) {
        super(activity, R.style.ConfirmDialogTheme);
        this.activity = activity;
        this.captchaCallback = disposableBag;
        onConfirm = captchaRetryState;

        final View view = View.inflate(activity, R.layout.dialog_sms_captcha, null);
        setContentView(view);
        captchaImage = view.findViewById(R.id.imgCaptcha);
        captchaInput = view.findViewById(R.id.etCaptchaCode);
        refreshButton = view.findViewById(R.id.btnRefreshCaptcha);
        final TextView cancelButton = view.findViewById(R.id.btnCancel);
        final TextView confirmButton = view.findViewById(R.id.btnConfirm);

        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.gravity = Gravity.CENTER;
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmlp);
        }

        // Unlike PrivacyConsentDialog, this one can be closed by Back or by touching outside it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        cancelButton.setOnClickListener(new UiClickListener(this, 10));
        refreshButton.setOnClickListener(new ClickDispatcher(this, 29));
        confirmButton.setOnClickListener(new ActivityClickListener(this, 4));
    }

    public void refreshCaptcha() {
        // No request is started for an activity that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        refreshButton.setEnabled(false);
        Observable captchaRequest = AppApiClient.getInstance().getAuthApi().getCaptcha().compose(N.IOMain());
        // onNext goes to ResultDispatcher and onError to ActivityCallbackDispatcher; completion
        // and subscription do nothing.
        LambdaObserver observer = new LambdaObserver<>(new ResultDispatcher(this, 24), new ActivityCallbackDispatcher(this, 28), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        captchaRequest.subscribe(observer);
        captchaCallback.add(observer);
    }

    public void showCaptchaError(String captchaToken) {
        // The argument is used only as toast text and is skipped when null or empty.
        if (!TextUtils.isEmpty(captchaToken)) {
            Toast.makeText(activity, captchaToken, Toast.LENGTH_SHORT).show();
        }
        // Both branches end with a cleared input and a new captcha request, because show does both
        // itself.
        if (!isShowing()) {
            show();
        } else {
            captchaInput.setText("");
            refreshCaptcha();
        }
    }

    @Override
    public void show() {
        super.show();
        final LinearLayout dialogPanel = findViewById(R.id.dialogPanel);
        if (dialogPanel != null) {
            // The panel is 85% of the screen width; for example, 1200 px gives 1020.
            final int panelMaxWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85F);
            ViewGroup.LayoutParams lp = dialogPanel.getLayoutParams();
            // A panel without layout params gets new LinearLayout params with that width and
            // wrap-content height.
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(panelMaxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp.width = panelMaxWidth;
            }
            dialogPanel.setLayoutParams(lp);
        }
        captchaInput.setText("");
        refreshCaptcha();
    }

    /**
     * Contract for the owner: the code entered together with its captcha id, or a cancellation.
     */
    public interface CaptchaListener {
        void onCaptchaEntered(String captchaCode, String captchaUuid);

        void onCancel();
    }
}
