/*
 * Confirms that device lock was turned on. The back bar and the got-it button both just finish the
 * screen, which returns the user to whatever opened it.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;

import com.lorvovo.chat.databinding.ActivityDeviceLockSuccessBinding;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

/**
 * 设备锁开启成功页。
 */
public class DeviceLockSuccessActivity extends BaseActivity<BaseViewModel, ActivityDeviceLockSuccessBinding> {
    public static final int defaultFlag = 0;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityDeviceLockSuccessBinding.inflate(getLayoutInflater()));
        sink();
        view.back.getRoot().setOnClickListener(v -> finish());
        view.btnGotIt.setOnClickListener(v -> finish());
    }
}
