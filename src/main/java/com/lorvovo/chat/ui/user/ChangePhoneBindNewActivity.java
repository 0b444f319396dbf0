/*
 * Second step of a phone-number change: it collects the new number and area code, validates them,
 * and forwards them to ChangePhoneVerifyNewActivity. The area code starts as "+86" and is replaced
 * by the "old_phone_country_code" extra when that is present. Both the initial code and any picked
 * code go through CountryCodeHelper.normalizeCountryCode. Choices from the picker go through
 * onCountryCodeSelected, which updates both the countryCode field and its label. The old SMS code
 * from the previous step must arrive in the intent, or the flow stops here.
 */
package com.lorvovo.chat.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.databinding.ActivityChangePhoneBindNewBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.utils.RegexValid;

import app.chat.export.CountryCodeHelper;

public class ChangePhoneBindNewActivity extends BaseActivity<BaseViewModel, ActivityChangePhoneBindNewBinding> {

    public static final int requestCode = 0;
    public String countryCode = "+86";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChangePhoneBindNewBinding.inflate(getLayoutInflater()));
        sink();

        if (getIntent() != null) {
            String old = getIntent().getStringExtra("old_phone_country_code");
            if (!TextUtils.isEmpty(old)) {
                countryCode = old;
            }
        }
        // Normalizing here covers both the default and a value from the extra before it is shown.
        countryCode = CountryCodeHelper.normalizeCountryCode(countryCode);
        view.countryCodeSelect.setText(countryCode);

        // The current code is handed to the picker, and the chosen item is routed to
        // onCountryCodeSelected.
        view.countryCodeSelect.setOnClickListener(v -> PhoneBindHelper.pickCountryCode(this, countryCode,
                selectedCountryCode -> onCountryCodeSelected(this, selectedCountryCode)));

        view.back.getRoot().setOnClickListener(v -> finish());

        view.btnConfirm.setOnClickListener(v -> {
            String newPhone = view.edtPhone.getText() != null ? view.edtPhone.getText().toString().trim() : "";
            String newCode = CountryCodeHelper.normalizeCountryCode(countryCode);

            if (TextUtils.isEmpty(newPhone)) {
                Toast.makeText(this, R.string.input_phone_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only ASCII-style digit strings pass, so "138 0000" or "+8613800000000" is rejected
            // before any region rule runs.
            if (TextUtils.isEmpty(newPhone) || !newPhone.matches("\\d+")) {
                toast(getString(R.string.change_phone_phone_format_invalid));
                return;
            }
            // Mainland numbers use the strict pattern, other regions only a length range
            if ("+86".equals(newCode)) {
                if (!RegexValid.isValidPhoneNumber(newPhone)) {
                    toast(getString(R.string.change_phone_phone_format_invalid));
                    return;
                }
            } else {
                // Outside mainland only the length is checked: 5 digits is rejected, 6 to 15 are
                // accepted, and 16 is rejected.
                if (newPhone.length() < 6 || newPhone.length() > 15) {
                    toast(getString(R.string.change_phone_phone_format_invalid));
                    return;
                }
            }
            // Without the code earned on the old number, the next screen could not complete the
            // change, so the flow stops.
            String oldSmsCode = getIntent() != null ? getIntent().getStringExtra("old_sms_code") : null;
            if (TextUtils.isEmpty(oldSmsCode)) {
                toast(getString(R.string.change_phone_old_code_missing));
                return;
            }

            Intent intent = new Intent(this, ChangePhoneVerifyNewActivity.class);
            intent.putExtra("old_sms_code", oldSmsCode);
            intent.putExtra("new_phone", newPhone);
            // The old area code is passed through unchanged, falling back to "+86" when the extra
            // is empty.
            String oldPhoneCode = getIntent() != null ? getIntent().getStringExtra("old_phone_country_code") : null;
            intent.putExtra("old_phone_country_code",
                    TextUtils.isEmpty(oldPhoneCode) ? "+86" : oldPhoneCode);
            intent.putExtra("new_phone_country_code", newCode);
            startActivity(intent);
            // Finishing means Back from the verification screen skips this form.
            finish();
        });
    }

    /** A picked area code; a missing item leaves the current code unchanged. */
    public static void onCountryCodeSelected(ChangePhoneBindNewActivity activity, CountryCodeItemVo selectedCountryCode) {
        if (selectedCountryCode == null) {
            return;
        }
        // A picked code is normalized the same way as the initial one, so the confirm handler
        // always sees a normalized value.
        activity.countryCode = CountryCodeHelper.normalizeCountryCode(selectedCountryCode.getCountryCode());
        activity.view.countryCodeSelect.setText(activity.countryCode);
    }

    /** Same as the confirm button. */
    public static void submitNewPhone(ChangePhoneBindNewActivity activity) {
        activity.view.btnConfirm.performClick();
    }

    /** Same as the back arrow. */
    public static void handleClick(ChangePhoneBindNewActivity activity) {
        activity.finish();
    }
}
