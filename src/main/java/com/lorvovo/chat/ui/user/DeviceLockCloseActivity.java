/*
 * Offers two ways to turn off device lock, a one-click row and an SMS row. Each row is wired to a
 * click handler built from this activity and its own code, and the back bar only finishes the
 * screen.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;

import app.ui.listeners.ButtonClickListener;
import app.ui.listeners2.AppClickDispatcher;

import com.lorvovo.chat.databinding.ActivityDeviceLockCloseBinding;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

/**
 * 关闭设备锁确认页。
 */
public class DeviceLockCloseActivity extends BaseActivity<BaseViewModel, ActivityDeviceLockCloseBinding> {
    public static final int defaultFlag = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityDeviceLockCloseBinding.inflate(getLayoutInflater()));
        sink();
        view.back.getRoot().setOnClickListener(v -> finish());
        view.rowOneClick.setOnClickListener(new ButtonClickListener(this, 22));
        view.rowSms.setOnClickListener(new AppClickDispatcher(this, 26));
    }
}
