/*
 * Shows the account security page: a masked phone number, the login-password state, the real-name
 * verification state and the device-lock state, plus rows that lead to related actions. onCreate
 * takes the phone and device-lock text from the cached login certificate. onResume re-masks the
 * phone and requests the profile each time the page returns to the foreground. showProfile applies
 * a ProfileData to the views and stores its real-name and password values in fields. Subscriptions
 * are collected in disposables and disposed in onDestroy.
 */
package com.lorvovo.chat.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.ResultHandler;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.ActivityAccountSecurityBinding;
import com.jieqiunvshen.app.R;

import app.ui.callbacks.ActivityClickListener;
import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners.ButtonClickListener;
import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.AppClickHandler;
import app.callback.ActivityCallbackDispatcher;
import app.listeners.AccountSecurityClickListener;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.N;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public class AccountSecurityActivity extends BaseActivity<BaseViewModel, ActivityAccountSecurityBinding> {
    public static final int defaultValue = 0;
    public static final int DEFAULT_FLAG = 0;

    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Latest status code stored by showProfile; it stays null until a profile arrives.
     */
    public String realNameStatusCode;
    public String realNameRejectReason;
    /**
     * Starts as true and is overwritten by each profile that reaches showProfile.
     */
    public boolean hasPassword = true;

    /**
     * A null profile or an unbound view leaves everything unchanged. The three fields are stored
     * before the views are updated, so they always hold the latest profile's values.
     */
    public static void showProfile(AccountSecurityActivity activity, ProfileData data) {
        if (data != null) {
            if (activity.view != null) {
                activity.realNameStatusCode = data.getRealNameStatus();
                activity.realNameRejectReason = data.getRealNameRejectReason();
                boolean hasPassword = activity.hasPassword = data.getHasPassword();
                activity.view.loginPwdStatus
                        .setText(hasPassword ? R.string.security_login_pwd_set : R.string.security_login_pwd_not_set);
                activity.view.loginPwdStatus.setTextColor(Color.parseColor("#999999"));
                // 实名状态：1 已认证，2 审核中，3 未通过，其余为未认证
                if ("1".equals(activity.realNameStatusCode)) {
                    activity.view.realNameStatus.setText(R.string.security_real_name_verified);
                    activity.view.realNameStatus.setTextColor(Color.parseColor("#999999"));
                } else if ("2".equals(activity.realNameStatusCode)) {
                    activity.view.realNameStatus.setText(R.string.security_real_name_pending);
                    activity.view.realNameStatus.setTextColor(Color.parseColor("#999999"));
                } else if ("3".equals(activity.realNameStatusCode)) {
                    activity.view.realNameStatus.setText(R.string.security_real_name_failed);
                    TextView realNameStatus = activity.view.realNameStatus;
                    realNameStatus.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                } else {
                    activity.view.realNameStatus.setText(R.string.security_real_name_not);
                    activity.view.realNameStatus.setTextColor(Color.parseColor("#999999"));
                }
                // When the profile has no device-lock value, the text set in onCreate from the
                // cached certificate stays. Otherwise "1" shows on and any other value shows off.
                if (data.getDeviceLockEnabled() != null) {
                    activity.view.deviceLockStatus
                            .setText("1".equals(data.getDeviceLockEnabled()) ? R.string.security_device_lock_on
                                    : R.string.security_device_lock_off);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The view model class is registered before super.onCreate, in the same order the other
        // view-model activities here use.
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        ActivityAccountSecurityBinding b = ActivityAccountSecurityBinding.inflate(getLayoutInflater());
        bindViewDataBinding(b);
        useContentStatusBar(R.color.grouped_page_bg);
        showMaskedPhone();
        // The first device-lock text comes from the in-memory login certificate; only "1" counts
        // as on, and a missing certificate counts as off.
        if (view != null && view.deviceLockStatus != null) {
            LoginCertificate c = BaseApp.inst().loginCertificate;
            if (c != null && "1".equals(c.deviceLockEnabled)) {
                view.deviceLockStatus.setText(R.string.security_device_lock_on);
            } else {
                view.deviceLockStatus.setText(R.string.security_device_lock_off);
            }
        }
        view.back.getRoot().setOnClickListener(new AccountSecurityClickListener(this, 0));
        view.rowRealName.setOnClickListener(new ActivityClickListener(this, 16));
        view.rowChangePhone.setOnClickListener(new ViewClickHandler(this, 22));
        view.rowLoginPwd.setOnClickListener(new ButtonClickListener(this, 14));
        view.rowDeviceLock.setOnClickListener(new AppClickDispatcher(this, 18));
        view.rowDeregister.setOnClickListener(new AppClickHandler(this, 20));
        view.btnLogout.setOnClickListener(new AccountSecurityClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-masking on every resume picks up any change to the cached certificate, and the
        // profile is fetched again each time; every new observer joins disposables.
        showMaskedPhone();
        Observable profileRequest = AppApiClient.getInstance()
                .getProfileApi()
                .getProfile()
                .compose(ApiResultMapper.unwrap())
                .compose(N.IOMain());
        // The first two arguments receive the unwrapped result and any error; completion and the
        // subscription callback are ignored.
        LambdaObserver profileObserver = new LambdaObserver<>(new ActivityCallbackDispatcher(this, 15), new ResultHandler(3), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        profileRequest.subscribe(profileObserver);
        disposables.add(profileObserver);
    }

    /**
     * Keeps the first three and last four characters and puts four asterisks between them. A phone
     * shorter than seven characters, or no cached phone, shows eleven asterisks. Example:
     * "12345678901" becomes "123****8901", and the seven-character "1234567" becomes
     * "123****4567", so the kept parts never overlap.
     */
    public final void showMaskedPhone() {
        if (view == null || view.phoneValue == null) {
            return;
        }
        LoginCertificate c = LoginCertificate.getCache(BaseApp.inst());
        if (c == null || TextUtils.isEmpty(c.phone)) {
            view.phoneValue.setText("***********");
            return;
        }
        String p = c.phone;
        String masked;
        if (p.length() >= 7) {
            masked = p.substring(0, 3) + "****" + p.substring(p.length() - 4);
        } else {
            masked = "***********";
        }
        view.phoneValue.setText(masked);
    }
}
