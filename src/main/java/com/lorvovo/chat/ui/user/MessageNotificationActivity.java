/*
 * Shows eight notification switches, each first set from the store returned by
 * MsgNotificationPrefs and only then given its change listener. setChecked on a CompoundButton
 * fires any listener already attached. This order therefore keeps the initial restore from
 * reaching the listeners. Moving the listener setup above the setChecked calls would make each
 * restored value trigger its listener.
 */
package com.lorvovo.chat.ui.user;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorvovo.chat.databinding.ActivityMessageNotificationBinding;

import app.ui.listeners2.SettingsCheckedListener;
import app.ui.listeners2.CheckedChangeDispatcher;
import app.ui.listeners2.SwitchCheckedChangeListener;

import app.listeners.MessageNotifyCheckListener;
import app.listeners.MessageSwitchCheckListener;
import app.listeners.SwitchCheckListener;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.utils.MsgNotificationPrefs;

public class MessageNotificationActivity extends BaseActivity<BaseViewModel, ActivityMessageNotificationBinding> {
    public static final int DEFAULT_VALUE = 0;
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMessageNotificationBinding.inflate(getLayoutInflater()));
        sink();

        prefs = MsgNotificationPrefs.get(this);
        // defaultCode is 0. The keys tested with `defaultCode == 0` (message_notify, sound,
        // vibration, banner, read_receipt, group_invite_confirm) default to true when absent, and
        // the `!= 0` keys (notify_detail, banner_detail) default to false.
        int defaultCode = 0;
        view.switchMessageNotify.setChecked(prefs.getBoolean(
                "message_notify", defaultCode == 0));
        view.switchNotifyDetail.setChecked(prefs.getBoolean(
                "notify_detail", defaultCode != 0));
        view.switchSound.setChecked(prefs.getBoolean(
                "sound", defaultCode == 0));
        view.switchVibration.setChecked(prefs.getBoolean(
                "vibration", defaultCode == 0));
        view.switchBanner.setChecked(prefs.getBoolean(
                "banner", defaultCode == 0));
        view.switchBannerDetail.setChecked(prefs.getBoolean(
                "banner_detail", defaultCode != 0));
        view.switchReadReceipt.setChecked(prefs.getBoolean(
                "read_receipt", defaultCode == 0));
        view.switchGroupInvite.setChecked(prefs.getBoolean(
                "group_invite_confirm", defaultCode == 0));

        // 返回按钮事件
        view.back.getRoot().setOnClickListener(_view -> finish());

        // 设置所有switch的点击监听器
        view.switchMessageNotify.setOnCheckedChangeListener(new MessageNotifyCheckListener(this, 0));
        // MessageNotifyCheckListener and MessageSwitchCheckListener each appear twice, once with 0
        // and once with 1. For the two switches that share a class, the integer argument is the
        // only difference between their listeners.
        view.switchNotifyDetail.setOnCheckedChangeListener(new MessageSwitchCheckListener(this, 0));
        view.switchSound.setOnCheckedChangeListener(new SettingsCheckedListener(this, 4));
        view.switchVibration.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 2));
        view.switchBanner.setOnCheckedChangeListener(new SwitchCheckedChangeListener(this, 1));
        view.switchBannerDetail.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        view.switchReadReceipt.setOnCheckedChangeListener(new MessageNotifyCheckListener(this, 1));
        view.switchGroupInvite.setOnCheckedChangeListener(new MessageSwitchCheckListener(this, 1));
    }

}
