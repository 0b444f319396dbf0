/*
 * Shows the fixed screen for an application that is under review. onCreate only inflates the
 * binding and gives the back button a click listener.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;

import app.listeners.ViewClickDispatcher;

import com.lorvovo.chat.databinding.ActivityRealNameAuditingBinding;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

/**
 * 实名认证审核中页面。
 */
public class RealNameAuditingActivity extends BaseActivity<BaseViewModel, ActivityRealNameAuditingBinding> {
    public static final int defaultCode = 0;

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The view model class is bound before super.onCreate, and the binding is set before view
        // is used.
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityRealNameAuditingBinding.inflate(getLayoutInflater()));
        sink();
        view.back.getRoot().setOnClickListener(new ViewClickDispatcher(this, 4));
    }
}
