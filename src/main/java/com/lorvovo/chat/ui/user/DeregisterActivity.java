/*
 * Runs the account deregistration screen: it shows the cached phone number masked, loads content
 * for the protocol links, and lets the user deregister only once the agreement box is checked. A
 * button click opens a confirmation dialog, and its confirm action calls deregister, which sets
 * the submitting flag, refreshes the button and sends the profile request. The submitting flag and
 * the checkbox are the shared state read by refreshButtonState, showConfirmDialog and deregister.
 * Every request observer goes into one CompositeDisposable that onDestroy disposes.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.text.TextUtils;

import app.callback.ActivityCallbackDispatcher;
import app.notify.ResultDispatcher;
import app.ui.callbacks.ActivityClickListener;
import app.ui.listeners2.GeneralActionCallback;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.ResultHandler;
import com.lorvovo.chat.databinding.ActivityDeregisterBinding;
import com.jieqiunvshen.app.R;

import io.reactivex.disposables.CompositeDisposable;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.widget.CommonDialog;

import java.util.ArrayList;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * 注销账号。
 */
public class DeregisterActivity extends BaseActivity<BaseViewModel, ActivityDeregisterBinding> {
    public static final int defaultValue = 0;
    public static final int DEFAULT_VALUE = 0;

    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean submitting;
    public final ArrayList items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityDeregisterBinding.inflate(getLayoutInflater()));
useContentStatusBar(R.color.grouped_page_bg);
        view.back.getRoot()
                .setOnClickListener(v -> finish());

        // Reads the cached certificate; when it is missing or has an empty phone, the mask view
        // keeps whatever visibility the layout gives it.
        LoginCertificate cert = LoginCertificate.getCache(BaseApp.inst());
        if (cert != null && !TextUtils.isEmpty(cert.phone)) {
            String p = cert.phone;
            // Keeps the first three and last four characters, so 13812345678 becomes 138****5678;
            // anything shorter than seven characters shows only three asterisks, since the two
            // slices would overlap.
            if (p != null && p.length() >= 7) {
                p = p.substring(0, 3) + "****" + p.substring(p.length() - 4);
            } else {
                p = "***";
            }
            view.phoneMask.setText(p);
            view.phoneMask.setVisibility(android.view.View.VISIBLE);
        }

        bindProtocolLinks();

        view.checkAgree.setOnCheckedChangeListener((buttonView, isChecked) -> refreshButtonState());
        view.btnDeregister.setOnClickListener(v -> showConfirmDialog());

        // Run once here so the button matches the checkbox before any change event fires.
        refreshButtonState();
    }

    private void bindProtocolLinks() {
        LambdaObserver observer = new LambdaObserver<>(new ActivityCallbackDispatcher(this, 20), new ResultHandler(4), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppApiClient.getInstance()
                .getContentApi()
                .getContents()
                .compose(N.IOMain())
                .subscribe(observer);
        // Kept so onDestroy can cancel the content request if the screen closes before it answers.
        disposables.add(observer);
        view.linkNotice.setOnClickListener(new ActivityClickListener(this, 24));
    }

    public final void refreshButtonState() {
        // The button is enabled only when no request is in flight and the box is checked, and
        // while submitting the label switches to the submitting text.
        boolean enabled = !submitting && view.checkAgree.isChecked();
        view.btnDeregister.setEnabled(enabled);
view.btnDeregister.setText(submitting ? R.string.deregister_submitting : R.string.deregister_btn);
    }

    public void showConfirmDialog() {
        // Ignores repeat taps while a request is running, and any call made while the box is
        // unchecked.
        if (submitting || !view.checkAgree.isChecked()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(this).atShow();
        dialog.getMainView().tips.setText("确定要注销账号吗？注销后无法恢复。");
        dialog.getMainView().cancel.setOnClickListener(v -> dialog.dismiss());
        // The dialog is dismissed before deregister runs, so it does not stay open over the
        // waiting indicator.
        dialog.getMainView().confirm.setOnClickListener(v -> {
            dialog.dismiss();
            deregister();
        });
    }

    private void deregister() {
        // Checked again so the request goes out only under the same conditions as the button,
        // whoever calls this.
        if (submitting || !view.checkAgree.isChecked()) {
            return;
        }
        // Set before the request so a second confirm returns early; nothing in this class clears
        // it again.
        submitting = true;
        refreshButtonState();
        showWaiting();

        // The session scope is captured before the request and handed to the success callback
        // together with this activity.
        ImSessionScope scope = ImSessionScope.capture();

        LambdaObserver observer = new LambdaObserver<>(new GeneralActionCallback(4, this, scope),
                new ResultDispatcher(this, 18), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppApiClient.getInstance()
                .getProfileApi()
                .deregister()
                .compose(N.IOMain())
                .subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onDestroy() {
        // Disposing cancels any pending content or deregister request, so no result is delivered
        // to a destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }
}
