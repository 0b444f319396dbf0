/*
 * Opens the account settings page with a user-info view model. After binding the layout, it shows
 * the view model's wait dialog and calls loadSelfProfile. It then attaches listener objects that
 * hold this activity to the language row and the blacklist row.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;

import com.lorvovo.chat.databinding.ActivityAccountSettingBinding;

import app.ui.listeners.ButtonClickListener;
import app.ui.listeners2.AppClickDispatcher;

import io.openim.android.ouicore.base.BaseActivity;

import profile.UserInfoViewModel;

public class AccountSettingActivity extends BaseActivity<UserInfoViewModel, ActivityAccountSettingBinding> {
    public static final int defaultValue = 0;
    public static final int DEFAULT_FLAG = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(UserInfoViewModel.class);
        super.onCreate(savedInstanceState);
        ActivityAccountSettingBinding b = ActivityAccountSettingBinding.inflate(getLayoutInflater());
        bindViewDataBinding(b);
        sink();
        vm.waitDialog.show();
        vm.loadSelfProfile();

        view.languageSetting.setOnClickListener(new ButtonClickListener(this, 15));
        view.blackList.setOnClickListener(new AppClickDispatcher(this, 19));
    }
}
