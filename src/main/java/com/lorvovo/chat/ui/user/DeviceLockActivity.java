/*
 * Shows whether device lock is on and sets the icon, texts, button label and button colours to
 * match. The state comes from the in-memory login certificate, where "1" means on, and otherwise
 * from a private preference. updateView runs in onCreate and again in onResume, so changes made on
 * later screens show up on return. The static helpers let other screens turn the lock off in both
 * stores and close the lock screens.
 */
package com.lorvovo.chat.ui.user;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.ui.listeners2.AppClickHandler;

import com.lorvovo.chat.databinding.ActivityDeviceLockBinding;
import com.jieqiunvshen.app.R;

import io.reactivex.disposables.CompositeDisposable;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.utils.ActivityManager;

/**
 * 设备锁状态页。
 */
public class DeviceLockActivity extends BaseActivity<BaseViewModel, ActivityDeviceLockBinding> {
    public static final int defaultFlag = 0;
    public static final int DEFAULT_FLAG = 0;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityDeviceLockBinding.inflate(getLayoutInflater()));
        sink();
        view.back.getRoot().setOnClickListener(v -> finish());
        view.btnAction.setOnClickListener(new AppClickHandler(this, 27));
        updateView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateView();
    }

    /**
     * The certificate decides only when it says on; a missing certificate or any other value falls
     * through to the preference, which defaults to false.
     */
    public final boolean isDeviceLockEnabled() {
        LoginCertificate cert = BaseApp.inst().loginCertificate;
        if (cert != null && "1".equals(cert.deviceLockEnabled)) {
            return true;
        }
        return getSharedPreferences("device_lock", MODE_PRIVATE)
                .getBoolean("enabled", false);
    }

    public final void updateView() {
        boolean enabled = isDeviceLockEnabled();
        // Every view reads the same flag, so the two states stay in step: on shows close actions
        // with red text, and off shows open actions with white text.
        view.iconState.setImageResource(enabled ? R.mipmap.icon_device_lock : R.mipmap.icon_device_unlock_suc_red);
        view.statusTitle.setText(enabled ? R.string.device_lock_status_on : R.string.device_lock_status_off);
        view.statusDesc.setText(enabled ? R.string.device_lock_desc_on : R.string.device_lock_desc_off);
        view.btnAction.setText(enabled ? R.string.device_lock_btn_close : R.string.device_lock_btn_open);
        view.btnAction.setBackgroundResource(enabled ? R.drawable.bg_btn_device_lock_close_10dp : R.drawable.bg_btn_device_lock_primary_10dp);
        view.btnAction.setTextColor(ContextCompat.getColor(this, enabled ? R.color.red_text : android.R.color.white));
    }

    /**
     * Clears both stores that isDeviceLockEnabled reads, the preference and the certificate, then
     * writes the certificate back with cache; when there is no certificate, only the preference
     * changes.
     */
    public static void disableDeviceLock(Context context) {
        context.getSharedPreferences("device_lock", MODE_PRIVATE)
                .edit()
                .putBoolean("enabled", false)
                .apply();
        LoginCertificate cert = BaseApp.inst().loginCertificate;
        if (cert != null) {
            cert.deviceLockEnabled = "0";
            cert.cache(BaseApp.inst());
        }
    }

    /** Closes the device lock screens left under the given one. */
    public static void finishFlow(Context context) {
        ActivityManager.finishActivity(DeviceLockActivity.class);
        ActivityManager.finishActivity(DeviceLockVerifyCodeActivity.class);
    }

    @Override
    public final void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
