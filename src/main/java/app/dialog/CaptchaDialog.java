/*
 * Shows a modal image captcha with an input field, a refresh button and cancel and confirm
 * buttons. Each show() clears the input and fetches a new captcha. showError() shows a toast, then
 * either reshows the dialog or refetches in place. Fetches run through the API client with
 * N.IOMain(), and their observers go into the caller's CompositeDisposable, so the caller controls
 * how long they live. Button clicks and fetch results are handed to listener and dispatcher
 * objects, each built with this dialog and an integer code.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovo.chat.api.AppApiClient;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.net.RXRetrofit.N;

import app.listeners2.ActionClickListener;
import app.listeners2.ViewClickListener;
import app.listeners2.MultiActionClickListener;

import app.bootstrap.CaptchaRetryCallback;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import app.ui.callback.CallbackDispatcher;

public final class CaptchaDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public final Activity activity;
    public final CompositeDisposable disposables;
    public final Callback callback;
    public final ImageView captchaImage;
    public final EditText captchaInput;
    public final TextView refreshButton;
    public String captchaId;

    public CaptchaDialog(Activity activity,
                         CompositeDisposable disposables,
                         CaptchaRetryCallback callback) {
        super(activity, R.style.ConfirmDialogTheme);
        this.activity = activity;
        this.disposables = disposables;
        this.callback = callback;

        View root = View.inflate(activity, R.layout.dialog_sms_captcha, null);
        setContentView(root);
        captchaImage = root.findViewById(R.id.imgCaptcha);
        captchaInput = root.findViewById(R.id.etCaptchaCode);
        refreshButton = root.findViewById(R.id.btnRefreshCaptcha);
        TextView cancel = root.findViewById(R.id.btnCancel);
        TextView confirm = root.findViewById(R.id.btnConfirm);

        // The transparent background and the centred, full-width, wrap-height window let the
        // inflated panel draw the visible card; show() later narrows the panel.
        android.view.Window w = getWindow();
        if (w != null) {
            w.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);
        }
        // Back presses and touches outside the dialog both dismiss it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        cancel.setOnClickListener(new MultiActionClickListener(this, 7));
        refreshButton.setOnClickListener(new ViewClickListener(this, 7));
        confirm.setOnClickListener(new ActionClickListener(this, 13));
    }

    @Override
    public final void show() {
        super.show();
        LinearLayout dialogPanel = findViewById(R.id.dialogPanel);
        if (dialogPanel != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // The panel takes 85% of the screen width; for example, a 1080 px wide screen gives
            // (int) 918.0 = 918 px.
            int width = (int) (metrics.widthPixels * 0.85f);
            ViewGroup.LayoutParams lp = dialogPanel.getLayoutParams();
            // A panel with no layout params gets new LinearLayout params, set to the computed
            // width and wrap-content height.
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(width,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp.width = width;
            }
            dialogPanel.setLayoutParams(lp);
        }
        // Clears any code typed for the previous image before the new captcha loads.
        captchaInput.setText("");
        requestCaptcha();
    }

    public final void requestCaptcha() {
        // Starts no request once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // Refresh is disabled while the request is in flight, so repeated taps cannot start
        // overlapping fetches.
        refreshButton.setEnabled(false);
        Observable request = AppApiClient.getInstance().getAuthApi().getCaptcha()
                .compose(N.IOMain());
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order. The two
        // dispatchers handle the result and the error; completion and subscription do nothing.
        LambdaObserver<?> observer = new LambdaObserver<>(new CallbackDispatcher(this, 28),
                new app.chat.callbacks.CallbackDispatcher(this, 13), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        // Adding the observer to the shared container lets its owner cancel this request when it
        // disposes or clears the container.
        disposables.add(observer);
    }

    public final void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        // When hidden, show() clears the input and refetches by itself; when already visible, the
        // same two steps run directly. Either way the user sees an empty field and a new captcha.
        if (!isShowing()) {
            show();
        } else {
            captchaInput.setText("");
            requestCaptcha();
        }
    }

    public interface Callback {
    }
}
