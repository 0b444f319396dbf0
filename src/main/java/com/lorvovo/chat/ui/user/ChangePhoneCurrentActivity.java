/*
 * First step of a phone-number change: it shows the signed-in user's number from the cached
 * LoginCertificate and passes it on to ChangePhoneVerifyOldActivity. The number starts masked, and
 * the eye icon switches between masked and full forms using the shared phone, maskedPhone and
 * isPhoneMasked fields. If the cache holds no phone, the placeholder stays, the toggle does
 * nothing, and the next screen receives a null number.
 */
package com.lorvovo.chat.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvovo.chat.databinding.ActivityChangePhoneCurrentBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;

public class ChangePhoneCurrentActivity extends BaseActivity<BaseViewModel, ActivityChangePhoneCurrentBinding> {
    public static final int requestCode = 0;
    public String phone;
    public String maskedPhone;
    public String phoneCountryCode = "+86";
    public boolean isPhoneMasked = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChangePhoneCurrentBinding.inflate(getLayoutInflater()));
        sink();

        view.back.getRoot().setOnClickListener(v -> finish());
        // This placeholder remains when no cached number is found below.
        view.phoneDisplay.setText("***********");
        view.eyeToggle.setOnClickListener(v -> {
            // The toggle is inert until a number has been loaded from the certificate.
            if (phone == null) {
                return;
            }
            isPhoneMasked = !isPhoneMasked;
            view.phoneDisplay.setText(isPhoneMasked ? maskedPhone : phone);
            view.eyeToggle.setImageResource(
                    isPhoneMasked ? R.drawable.icon_eye_close : R.drawable.icon_eye_open);
        });

        // phone may still be null here when no certificate number exists, and it is passed as is.
        view.btnOneClick.setOnClickListener(v -> {
            Intent intent = new Intent(ChangePhoneCurrentActivity.this, ChangePhoneVerifyOldActivity.class);
            intent.putExtra("current_phone", phone);
            intent.putExtra("old_phone_country_code", phoneCountryCode);
            startActivity(intent);
            finish();
        });
        LoginCertificate cert = LoginCertificate.getCache(BaseApp.inst());
        if (cert != null && !TextUtils.isEmpty(cert.phone)) {
            phone = cert.phone;
            if (!TextUtils.isEmpty(cert.phoneCountryCode)) {
                // A missing area code in the certificate keeps the "+86" default.
                phoneCountryCode = cert.phoneCountryCode;
            }
            // Keep the first three and last four digits visible
            maskedPhone = phone != null && phone.length() >= 7
                    ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4)
                    : "***********";
            // For example, "13812345678" shows as "138****5678", while any number shorter than
            // seven characters shows as all stars.
            view.phoneDisplay.setText(maskedPhone);
            isPhoneMasked = true;
        }
    }

    /** Same as tapping the eye icon. */
    public static void togglePhoneVisible(ChangePhoneCurrentActivity activity) {
        activity.view.eyeToggle.performClick();
    }
}
