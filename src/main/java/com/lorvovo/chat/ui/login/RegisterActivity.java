/*
 * Runs the registration step that requests a verification code for a phone number or an email,
 * chosen by the presenter's isPhone flag. onCreate reuses or creates CodeLoginPresenter and binds
 * it into the layout. It then picks the country picker's language from the current locale, and
 * fills the picker's countries from CountryCodeHelper's cache or from a network request. Text
 * typed in edt1 is copied into vm.account and toggles submit. submitRegistration validates the
 * number, stores the area code and calls vm.getVcA(1). The presenter reports back through err,
 * which toasts the message, and succ, which toasts and opens VerificationCodeActivity.
 */
package com.lorvovo.chat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.databinding.ActivityRegisterBinding;
import com.hbb20.CountryCodePicker;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.LanguageUtil;
import io.openim.android.ouicore.utils.RegexValid;

import java.util.List;
import java.util.Locale;

import app.ui.listeners2.CheckedChangeDispatcher;
import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.AppClickHandler;
import app.moments.CallbackDispatcher;
import app.chat.export.CountryCodeHelper;
import app.callback.ResultDispatcher;

import presenter.CodeLoginPresenter;

import io.reactivex.Observable;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** 注册页：手机号 / 邮箱获取验证码。 */

public class RegisterActivity extends BaseActivity<CodeLoginPresenter, ActivityRegisterBinding>
        implements CodeLoginPresenter.ViewCallback, TextWatcher {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void jump() {}

    @Override
    public void err(String errMsg) {
        // Shows whatever message the presenter passes as a short toast.
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void succ(Object obj) {
        Toast.makeText(this, R.string.send_succ, Toast.LENGTH_SHORT).show();
        // The intent carries no extras.
        startActivity(new Intent(this, VerificationCodeActivity.class));
    }

    @Override
    public void initDate() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindVMByCache(CodeLoginPresenter.class);
        // bindVM runs only when no cached presenter exists, so vm is non-null below.
        if (vm == null) bindVM(CodeLoginPresenter.class);
        bindViewDataBinding(ActivityRegisterBinding.inflate(getLayoutInflater()));
        sink();
        // Exposes the presenter to the layout's data-binding expressions.
        view.setLoginVM(vm);

        // Setup CountryCodePicker with language
        CountryCodePicker ccp = view.countryCode;
        Locale currentLocale = LanguageUtil.getCurrentLocale(BaseApp.inst());
        CountryCodePicker.Language language = CountryCodePicker.Language
                .CHINESE_SIMPLIFIED;
        // Any locale whose language is zh gets Simplified Chinese, whatever its region.
        if (!currentLocale.getLanguage().equals(Locale.CHINA.getLanguage())) {
            language = CountryCodePicker.Language.ENGLISH;
            // Other languages default to English unless an enum value's code equals the locale
            // language. The loop does not break, so the last match wins; a language with no match
            // stays English.
            for (CountryCodePicker.Language lang : CountryCodePicker.Language.values()) {
                if (lang.getCode().equals(currentLocale.getLanguage())) {
                    language = lang;
                }
            }
        }
        ccp.changeDefaultLanguage(language);

        // 加载区号列表：有缓存直接使用，否则请求接口
        CountryCodePicker picker = view.countryCode;
        // Guards against a layout variant that lacks the picker.
        if (picker != null) {
            List<CountryCodeItemVo> cached;
            // Reads the shared list under CountryCodeHelper.lock and then works on the local
            // reference outside the lock.
            synchronized (CountryCodeHelper.lock) {
                cached = CountryCodeHelper.countryCodes;
            }
            // An empty cached list is treated like a missing one and triggers the request.
            if (cached != null && !cached.isEmpty()) {
                CountryCodeHelper.applyMasterCountries(picker, cached);
            } else {
                Observable<AppApiResult<List<CountryCodeItemVo>>> request = AppApiClient.getInstance()
                        .getCommonApi().getCountryCodes()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // Results go to CallbackDispatcher(3, picker, null) and errors to
                // ResultDispatcher(null, 22).
                request.subscribe(new LambdaObserver<>(
                        new CallbackDispatcher(3, picker, null), new ResultDispatcher(null, 22), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            }
        }

        // The title and hint are chosen once at creation from isPhone and are not refreshed later.
        view.tips.setText(getString(
                vm.isPhone.val()
                        ? R.string.phone_register
                        : R.string.mail_register));
        view.edt1.setHint(getString(
                vm.isPhone.val()
                        ? R.string.input_phone
                        : R.string.input_mail));

        // The activity is its own watcher: onTextChanged refreshes the button, and
        // afterTextChanged then copies the text into the presenter.
        view.edt1.addTextChangedListener(this);

        view.protocol.setOnCheckedChangeListener(
                new CheckedChangeDispatcher(this, 0));

        /** 清空手机号/邮箱输入 */
        view.clear.setOnClickListener(new AppClickDispatcher(this, 5));
        /** 获取验证码 */
        view.submit.setOnClickListener(new AppClickHandler(this, 4));
    }

    /** 输入为空时禁用提交按钮。 */
    public final void updateSubmitEnabled() {
        // Checks only for emptiness without trimming, so a single space enables submit.
        String phone = view.edt1.getText().toString();
        view.submit.setEnabled(!phone.isEmpty());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps vm.account equal to the full current text, which submitRegistration validates.
        vm.account.setValue(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitEnabled();
    }

    /** 手机号模式下先校验格式，通过后设置区号并获取注册验证码。 */
    public static void submitRegistration(RegisterActivity activity) {
        // Email mode skips format checking here; only phone mode is checked against RegexValid.
        if (activity.vm.isPhone.val()
                && !RegexValid.isValidPhoneNumber(activity.vm.account.val())) {
            activity.toast(activity.getString(R.string.valid_phone_num));
        } else {
            // Prefixes the picker's code with a plus sign, so 86 becomes +86. This runs in email
            // mode as well.
            activity.vm.areaCode.setValue(
                    "+" + activity.view.countryCode.getSelectedCountryCode());
            activity.vm.getVcA(1);
        }
    }

    /** 清空输入框。 */
    public static void clearInput(RegisterActivity activity) {
        // Setting empty text fires the watcher, which clears vm.account and disables submit.
        activity.view.edt1.setText("");
    }

    /** 返回上一页。 */
    public void back(View v) {
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches the activity from edt1 so the field no longer calls back into it.
        view.edt1.removeTextChangedListener(this);
    }
}
