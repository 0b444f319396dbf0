/*
 * Runs an alternative phone-number screen. onCreate binds the layout, calls sink, creates
 * waitDialog, and wires the back, confirm and bottom login buttons to listener objects built from
 * this activity and an index. getValidPhone is the shared check on the typed number: it returns
 * null after a toast when the number is missing or too short. disposables is disposed in
 * onDestroy.
 */
package com.lorvovo.chat.ui.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorvovo.chat.databinding.ActivityOtherPhoneBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.widget.WaitDialog;

import app.ui.listeners2.ClickDispatcher;
import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.AppClickHandler;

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

        view.back.setOnClickListener(new AppClickDispatcher(this, 4));
        /** 获取验证码 */
        view.btnConfirm.setOnClickListener(new AppClickHandler(this, 3));
        /** 底部登录入口 */
        view.btnVcLogin.setOnClickListener(new ClickDispatcher(this, 0));
    }

    /** 校验并返回输入的手机号，无效时提示并返回 null。 */
    public final String getValidPhone() {
        // Null text becomes an empty string, and trimming turns input of only spaces into empty.
        String phone = view.phoneInput.getText() != null ? view.phoneInput.getText().toString().trim() : "";
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.input_phone_hint));
            return null;
        }
        // A fixed 11-character minimum with no country code involved. For example, a 10-digit
        // entry returns null; any longer entry passes.
        if (phone.length() < 11) {
            toast(getString(R.string.phone_format_error));
            return null;
        }
        return phone;
    }

    @Override
    public final void onDestroy() {
        // Disposed before super.onDestroy, so no tracked callback outlives the activity.
        disposables.dispose();
        super.onDestroy();
    }
}
