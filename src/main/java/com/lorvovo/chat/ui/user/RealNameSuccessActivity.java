/*
 * Shows the real-name success screen. The phone number from the locally cached login certificate
 * is masked and formatted into the description string, and the back and "got it" buttons each get
 * a click listener.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.text.TextUtils;

import app.ui.listeners2.ClickDispatcher;
import app.listeners.ActivityClickListener;

import com.lorvovo.chat.databinding.ActivityRealNameSuccessBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;

/**
 * 实名认证成功页：说明中展示本地缓存的脱敏手机号，单钮「我知道了」。
 */
public class RealNameSuccessActivity extends BaseActivity<BaseViewModel, ActivityRealNameSuccessBinding> {
    public static final int defaultCode = 0;
    public static final int DEFAULT_VALUE = 0;

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityRealNameSuccessBinding.inflate(getLayoutInflater()));
        sink();
        view.back.getRoot().setOnClickListener(new ClickDispatcher(this, 26));
        // masked stays "" when there is no cached certificate or its phone is empty, and that
        // empty value is still passed into the description format.
        String masked = "";
        LoginCertificate cert = LoginCertificate.getCache(BaseApp.inst());
        if (cert != null && !TextUtils.isEmpty(cert.phone)) {
            String p = cert.phone;
            // Numbers of at least 7 characters keep their first 3 and last 4, so "13812345678"
            // becomes "138****5678". Shorter numbers become "***", because the kept parts would
            // overlap.
            if (p != null && p.length() >= 7) {
                masked = p.substring(0, 3) + "****" + p.substring(p.length() - 4);
            } else {
                masked = p != null ? "***" : "";
            }
        }
        // The string resource takes masked as its format argument, so the text is set only once
        // the masking has finished.
        view.desc.setText(getString(R.string.real_name_success_desc, masked));
        view.btnGotIt.setOnClickListener(new ActivityClickListener(this, 1));
    }
}
