package com.lorvovo.chat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvovo.chat.databinding.ActivityOtherPhoneBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.widget.WaitDialog;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.auth.CheckRegisteredResponse;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.disposables.CompositeDisposable;

/** 其它手机号登录页。 */

public class OtherPhoneActivity extends BaseActivity<BaseViewModel, ActivityOtherPhoneBinding> {
    public static final int DEFAULT_FLAG = 0;
    public static final int defaultCode = 0;
    public WaitDialog waitDialog;

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityOtherPhoneBinding.inflate(getLayoutInflater()));
        sink();
        waitDialog = new WaitDialog(this);

        view.back.setOnClickListener(v -> finish());
        /** 获取验证码 */
        view.btnConfirm.setOnClickListener(v -> {
            String phone = getValidPhone();
            if (phone != null) {
                waitDialog.show();
                LambdaObserver ro = new LambdaObserver<>(value -> {
                    CheckRegisteredResponse response = (CheckRegisteredResponse) value;
                    waitDialog.dismiss();
                    if (response != null && response.isSuccess()) {
                        startActivity(new Intent(this, response.shouldNavigateToPasswordLogin() ? LoginPasswordActivity.class : VcLoginActivity.class)
                                .putExtra("phone", phone).putExtra("phone_country_code", "+86"));
                    } else {
                        toast(response != null ? response.getMsg() : getString(R.string.login_failed_tip));
                    }
                }, error -> {
                    waitDialog.dismiss();
                    toast(error != null ? ((Throwable) error).getMessage() : getString(R.string.login_failed_tip));
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                AppApiClient.getInstance().getAuthApi().checkRegistered(phone, "+86").compose(N.IOMain()).subscribe(ro);
                disposables.add(ro);
            }
        });
        /** 底部登录入口 */
        view.btnVcLogin.setOnClickListener(v -> {
            String phone = getValidPhone();
            if (phone != null) {
                startActivity(new Intent(this, VcLoginActivity.class).putExtra("phone", phone).putExtra("phone_country_code", "+86"));
            }
        });
    }

    /** 校验并返回输入的手机号，无效时提示并返回 null。 */
    public final String getValidPhone() {
        String phone = view.phoneInput.getText() != null ? view.phoneInput.getText().toString().trim() : "";
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.input_phone_hint));
            return null;
        }
        if (phone.length() < 11) {
            toast(getString(R.string.phone_format_error));
            return null;
        }
        return phone;
    }

    @Override
    public final void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
