/*
 * Final step of the phone-number change: it shows the new number from the "new_phone" extra,
 * masked, with an eye icon to reveal it. Both Back and the got-it button simply close the screen.
 * With no extra the screen shows stars and the toggle does nothing.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorvovo.chat.databinding.ActivityChangePhoneSuccessBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

public class ChangePhoneSuccessActivity extends BaseActivity<BaseViewModel, ActivityChangePhoneSuccessBinding> {
    public static final int DEFAULT_FLAG = 0;
    public static final int requestCode = 0;
    public String newPhone;
    public String maskedPhone;
    public boolean isPhoneMasked = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChangePhoneSuccessBinding.inflate(getLayoutInflater()));
        sink();

        // For example, "13912345678" masks to "139****5678".
        newPhone = getIntent() != null ? getIntent().getStringExtra("new_phone") : null;
        // Keep the first three and last four digits visible
        maskedPhone = newPhone != null && newPhone.length() >= 7
                ? newPhone.substring(0, 3) + "****" + newPhone.substring(newPhone.length() - 4)
                : "***********";
        view.phoneDisplay.setText(!TextUtils.isEmpty(maskedPhone) ? maskedPhone : "***********");

        view.back.getRoot().setOnClickListener(v -> finish());
        view.eyeToggle.setOnClickListener(v -> {
            // Revealing is blocked when no number arrived, so the placeholder is never swapped for
            // null.
            if (newPhone == null) {
                return;
            }
            isPhoneMasked = !isPhoneMasked;
            view.phoneDisplay.setText(isPhoneMasked ? maskedPhone : newPhone);
            view.eyeToggle.setImageResource(
                    isPhoneMasked ? R.drawable.icon_eye_close : R.drawable.icon_eye_open);
        });
        // Both exits only finish this screen.
        view.btnGotIt.setOnClickListener(v -> finish());
    }

    /** Same as the back arrow. */
    public static void handleClick(ChangePhoneSuccessActivity activity) {
        activity.finish();
    }
}
