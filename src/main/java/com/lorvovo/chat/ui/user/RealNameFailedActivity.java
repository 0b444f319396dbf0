/*
 * Shows the real-name failure screen. The description comes from the optional "reject_reason"
 * intent extra, or from a default string when that extra is missing or empty. The back and retry
 * buttons each get a click listener.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.text.TextUtils;

import app.listeners.MultiClickListener;
import app.listeners.UiClickListener;

import com.lorvovo.chat.databinding.ActivityRealNameFailedBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

/**
 * 实名认证审核失败页：显示说明（可传 intent extra reject_reason）、返回按钮和「重新认证」按钮。
 */
public class RealNameFailedActivity extends BaseActivity<BaseViewModel, ActivityRealNameFailedBinding> {
    public static final int initFlag = 0;
    public static final int defaultCode = 0;
    public static final int DEFAULT_VALUE = 0;

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityRealNameFailedBinding.inflate(getLayoutInflater()));
        sink();
        view.back.getRoot().setOnClickListener(new MultiClickListener(this, 6));
        // getIntent is null-checked first, so a missing intent just falls back to the default
        // text.
        String reason = getIntent() != null ? getIntent().getStringExtra("reject_reason") : null;
        if (!TextUtils.isEmpty(reason)) {
            view.tvFailedDesc.setText(reason);
        } else {
            // An empty reason string counts as absent, so the description never shows blank.
            view.tvFailedDesc.setText(R.string.real_name_failed_desc);
        }
        // The retry listener is attached after the description is set.
        view.btnRetry.setOnClickListener(new UiClickListener(this, 9));
    }
}
