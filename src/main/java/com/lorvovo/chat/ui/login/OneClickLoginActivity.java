/*
 * Runs a phone login screen with two panels, one for SMS code login and one for password login,
 * which share one phone field and one country code. onCreate draws the window edge to edge and
 * installs an insets listener that keeps content clear of the system bars. It wires every control
 * to listener objects built from this activity and an index, and fires a public-contents request
 * that is tracked in disposables. Both login paths pass the same gate in the same order: protocol
 * checkbox, then phone check. Each then reads its own field, shows waitDialog and calls the auth
 * api's login. onDestroy removes pending countdown ticks and disposes disposables.
 */
package com.lorvovo.chat.ui.login;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.l_2;
import app.ui.listeners2.MessageFavoriteListCallback;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityOneClickLoginBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.widget.WaitDialog;

import java.util.ArrayList;

import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.OneClickLoginButtonListener;
import app.ui.listeners2.OneClickLoginClickListener;
import app.ui.listeners2.OneClickLoginClickListener2;
import app.ui.listeners2.OneClickLoginLinkListener;
import app.ui.listeners2.OneClickLoginNetObserver;
import app.ui.listeners2.SettingsCheckedListener;
import app.input.ActionDispatcher;
import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners2.CountryPickerLoginCallback;
import app.chat.export.CountryCodeHelper;
import app.chat.export.DeviceIdHelper;

import io.reactivex.schedulers.Schedulers;

import presenter.CodeLoginPresenter;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import com.lorvovo.chat.api.ActionHandler;
import app.callback.ResultDispatcher;

/**
 * 一键登录页：手机验证码 / 密码登录。
 */
public class OneClickLoginActivity extends BaseActivity<CodeLoginPresenter, ActivityOneClickLoginBinding> implements CodeLoginPresenter.ViewCallback {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in onCreate and null before it; both login methods show it only after every local
     * check has passed.
     */
    public WaitDialog waitDialog;

    /**
     * Holds the contents subscription and each password-login observer; disposing it in onDestroy
     * stops their callbacks from reaching a destroyed activity.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final ArrayList items = new ArrayList<>();

    /**
     * Bound to the main looper, so countdownRunnable always runs on the UI thread and may touch
     * views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Seconds left in the resend countdown; zero means the get-code button shows its normal label
     * and is enabled.
     */
    public int countdownSeconds = 0;

    // 默认中国 +86
    public String countryCode = "+86";

    /**
     * Each tick decrements once and reposts itself 1000 ms later. Starting from 3, the label shows
     * 2s, 1s and 0s. The next tick sees 0, restores the text and re-enables the button, about
     * three seconds after the first tick.
     */
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                countdownSeconds--;
                view.btnGetVc.setText(countdownSeconds + "s");
                view.btnGetVc.setEnabled(false);
                handler.postDelayed(this, 1000);
            } else {
                view.btnGetVc.setText(getString(R.string.get_vc_code));
                view.btnGetVc.setEnabled(true);
            }
        }
    };

    @Override
    public void jump() {
    }

    @Override
    public void initDate() {
    }

    @Override
    public void succ(Object o) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cached presenter is reused first; bindVM runs only when none was found, so vm is
        // non-null from here on.
        bindVMByCache(CodeLoginPresenter.class);
        if (vm == null) {
            bindVM(CodeLoginPresenter.class);
        }
        ActivityOneClickLoginBinding binding = ActivityOneClickLoginBinding.inflate(getLayoutInflater());
        // From here on, `view` is the binding that the rest of the class reads its widgets
        // through.
        bindViewDataBinding(binding);
        Window win = getWindow();
        // Letting content draw under the system bars is why the insets listener below must pad the
        // scroll area and shift the header itself.
        WindowCompat.setDecorFitsSystemWindows(win, false);
        win.setStatusBarColor(Color.TRANSPARENT);
        win.setNavigationBarColor(Color.TRANSPARENT);
        // Short-edges cutout mode exists from API 28 and lets the layout extend into the notch
        // area on the short screen edges.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            win.setAttributes(lp);
        }
        // From Q the system may draw a contrast scrim behind the bars; turning it off keeps the
        // transparent colors set above truly transparent.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            win.setNavigationBarContrastEnforced(false);
            win.setStatusBarContrastEnforced(false);
        }
        setLightStatus();
        // Converts dp to pixels. At density 3.0, 95 dp becomes 285 px and 24 dp becomes 72 px.
        float density = getResources().getDisplayMetrics().density;
        int hHeaderMinPx = Math.round(95 * density);
        int keyboardSlackPx = Math.round(24 * density);
        View decor = view.getRoot();
        ViewCompat.setOnApplyWindowInsetsListener(decor, new MessageFavoriteListCallback(this, keyboardSlackPx, hHeaderMinPx));
        // Forces an insets dispatch, so the listener runs now even if insets were already
        // delivered before it was attached.
        ViewCompat.requestApplyInsets(view.getRoot());

        waitDialog = new WaitDialog(this);

        // Normalizes the default before it is shown, so the label matches what getCountryCodeParam
        // will later send.
        countryCode = CountryCodeHelper.normalizeCountryCode(countryCode);
        updateCountryCodeDisplay();
        view.countryCodeSelect.setOnClickListener(new ViewClickHandler(this, 9));

        /** 返回按钮 */
        if (getIntent().getBooleanExtra("show_back", false)) {
            // The toolbar and back button only appear when the caller passes show_back=true;
            // otherwise they keep their layout visibility.
            view.toolbar.setVisibility(View.VISIBLE);
            view.back.setOnClickListener(new OneClickLoginButtonListener(this, 0));
        }
        /**
         * 登录：手机验证码 / 密码切换。
         */
        view.tabVc.setOnClickListener(new OneClickLoginLinkListener(this, 0));
        view.tabPwd.setOnClickListener(new OneClickLoginClickListener(this, 0));
        /** 默认验证码登录 */
        switchLoginTab(true);
        /** 密码眼睛 */
        view.eyes.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));
        /** 获取验证码 */
        view.btnGetVc.setOnClickListener(new OneClickLoginClickListener2(this, 1));
        /** 验证码登录 */
        view.btnVcSubmit.setOnClickListener(new AppClickDispatcher(this, 3));
        /** 密码登录 */
        view.btnPwdSubmit.setOnClickListener(new OneClickLoginButtonListener(this, 1));
        /** 忘记密码 */
        view.forgotPassword.setOnClickListener(new OneClickLoginLinkListener(this, 1));
        /**
         * 从后端拉取公开内容：getContentsPublic()
         */
        Observable contentsRequest = AppApiClient.getInstance().getContentApi().getContentsPublic().compose(N.IOMain());
        // Success values go to ResultDispatcher with index 5 and errors to ActionHandler(5);
        // completion and subscribe hooks are no-ops.
        LambdaObserver contentsObserver = new LambdaObserver<>(new ResultDispatcher(this, 5), new ActionHandler(5), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        contentsRequest.subscribe(contentsObserver);
        // Tracked so onDestroy can cancel the request if it is still in flight.
        disposables.add(contentsObserver);
        /** 用户协议 */
        view.linkUserAgreement.setOnClickListener(new OneClickLoginClickListener(this, 1));
        /** 隐私协议 */
        view.linkPrivacy.setOnClickListener(new OneClickLoginClickListener2(this, 0));

        view.getRoot().postDelayed(new l_2(this, 3), 600);
    }

    @Override
    public final void onDestroy() {
        // Without this, a pending countdown tick would keep reposting itself and writing to
        // btnGetVc after the activity is destroyed.
        handler.removeCallbacks(countdownRunnable);
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Both static accessors return the same binding field.
     */
    public static ActivityOneClickLoginBinding getBindingSpare(OneClickLoginActivity activity) {
        return activity.view;
    }

    public static ActivityOneClickLoginBinding getBindingSpareTwo(OneClickLoginActivity activity) {
        return activity.view;
    }

    /**
     * 验证码/密码登录前须勾选协议。
     */
    public final boolean checkProtocolAgreed() {
        // Returns false after a toast when the box is unchecked; both login methods stop on false
        // before any phone check runs.
        if (!view.protocolCheck.isChecked()) {
            toast(getString(R.string.protocol_agree_tip));
            return false;
        }
        return true;
    }

    /** 提交用区号。 */
    public final String getCountryCodeParam() {
        // Normalizes on every read, so the submitted code always passes through CountryCodeHelper
        // even if countryCode was assigned raw elsewhere.
        return CountryCodeHelper.normalizeCountryCode(countryCode);
    }

    public final String getPhoneText() {
        // Null text yields an empty string. Trimming makes input of only spaces count as empty.
        return view.phoneInput.getText() != null ? view.phoneInput.getText().toString().trim() : "";
    }

    public final boolean isPhoneValid() {
        String phone = getPhoneText();
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.input_phone_hint));
            return false;
        }
        // The 11-character minimum applies only when the normalized code equals the normalized
        // +86. A 9-digit number is rejected under +86 but accepted under any other code. Longer
        // numbers always pass this check.
        if (TextUtils.equals(getCountryCodeParam(), CountryCodeHelper.normalizeCountryCode("+86")) && phone.length() < 11) {
            toast(getString(R.string.phone_format_error));
            return false;
        }
        return true;
    }

    public final void updateCountryCodeDisplay() {
        // Text and accessibility description both come from countryCode, so call this after every
        // change to it.
        view.countryCodeSelect.setText(countryCode);
        view.countryCodeSelect.setContentDescription(getString(R.string.login_screen_country_code, countryCode));
    }

    public final void switchLoginTab(boolean vc) {
        /** vc=true 表示验证码登录，false 表示密码登录 */
        view.panelVc.setVisibility(vc ? View.VISIBLE : View.GONE);
        view.panelPwd.setVisibility(vc ? View.GONE : View.VISIBLE);
        // Selected state tracks the visible panel, so exactly one tab is selected at a time.
        view.tabVc.setSelected(vc);
        view.tabPwd.setSelected(!vc);

        /** 字重、颜色和下划线一并切换 */
        view.tabVcText.setTypeface(
                null, vc ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        view.tabPwdText.setTypeface(
                null, !vc ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);

        // Colors are resolved on every switch, so they follow the current theme resources.
        int activeColor = ContextCompat.getColor(this, R.color.login_screen_heading);
        int inactiveColor = ContextCompat.getColor(this, R.color.login_screen_secondary);
        view.tabVcText.setTextColor(vc ? activeColor : inactiveColor);
        view.tabPwdText.setTextColor(vc ? inactiveColor : activeColor);

        // INVISIBLE rather than GONE keeps each underline's space reserved, so the tabs do not
        // shift when switching.
        view.tabVcUnderline.setVisibility(vc ? View.VISIBLE : View.INVISIBLE);
        view.tabPwdUnderline.setVisibility(vc ? View.INVISIBLE : View.VISIBLE);
    }

    /** 透明系统栏；非深色模式下使用深色图标。 */
    @Override
    public final void setLightStatus() {
        Window window = getWindow();
        // Transparent bar colors take effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // the translucent flags cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Masks uiMode down to the night bits, so other uiMode bits do not affect the comparison.
        boolean isNight = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // Light bar appearance means dark icons; in night mode the icons turn light against the
        // dark background.
        boolean lightBars = !isNight;
        controller.setAppearanceLightStatusBars(lightBars);
        controller.setAppearanceLightNavigationBars(lightBars);
    }

    /** 状态栏、导航栏与输入法用内边距避让，并调整头部上边距。 */
    public static void applyWindowInsets(OneClickLoginActivity activity, int minTopMargin, int baseTopMargin, WindowInsetsCompat insets) {
        // 135：系统栏与刘海区域；8：输入法
        Insets bars = insets.getInsets(135);
        // Only the keyboard's bottom inset is used below.
        Insets imeInsets = insets.getInsets(8);
        View scrollChild = activity.view.loginScroll;
        int statusTop = bars.top;
        // The bottom padding is the larger of the bar inset and the keyboard inset. With a 48 px
        // navigation bar and an 800 px keyboard it is 800; with the keyboard closed it falls back
        // to 48.
        scrollChild.setPadding(bars.left, statusTop, bars.right, Math.max(bars.bottom, imeInsets.bottom));
        View hero = activity.view.loginHeader;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) hero.getLayoutParams();
        // The header margin shrinks by the status bar height but never below the minimum. With
        // base 300 and a status bar of 80 it is 220; with a status bar of 250 the raw result is
        // 50, which clamps to a minimum of 72.
        int targetTop = Math.max(minTopMargin, baseTopMargin - statusTop);
        // Skips setLayoutParams when nothing changed, avoiding a layout request on every insets
        // pass.
        if (lp.topMargin != targetTop) {
            lp.topMargin = targetTop;
            hero.setLayoutParams(lp);
        }
        // Translation moves the toolbar below the status bar without changing layout, since the
        // root draws under the bar.
        activity.view.toolbar.setTranslationY(statusTop);
    }

    public static void setPasswordVisible(OneClickLoginActivity activity, boolean visible) {
        // HideReturnsTransformationMethod shows the plain text; PasswordTransformationMethod masks
        // it.
        activity.view.passwordInput.setTransformationMethod(
                visible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
    }

    public static void loginWithVerificationCode(OneClickLoginActivity activity) {
        // With the protocol unchecked the user sees only the protocol toast, never a phone-format
        // toast.
        if (!activity.checkProtocolAgreed()) {
            return;
        }
        if (!activity.isPhoneValid()) {
            return;
        }
        String vc = activity.view.vcInput.getText() != null ? activity.view.vcInput.getText().toString().trim() : "";
        // The code must be exactly 4 characters after trimming; 3 or 5 characters show the input
        // toast.
        if (vc.length() != 4) {
            activity.toast(activity.getString(R.string.input_verification_code));
            return;
        }
        activity.waitDialog.show();
        String phone = activity.getPhoneText();
        String cc = activity.getCountryCodeParam();
        AppApiClient.getInstance()
                .getAuthApi()
                .login(3, phone, null, vc, null, "", cc)
                .compose(N.IOMain())
                .subscribe(new OneClickLoginNetObserver(activity, activity, phone, vc));
    }

    public static void loginWithPassword(OneClickLoginActivity activity) {
        if (!activity.checkProtocolAgreed()) {
            return;
        }
        if (!activity.isPhoneValid()) {
            return;
        }
        // The password is not trimmed, unlike the phone and code, so leading or trailing spaces
        // are sent as part of it.
        String pwd = activity.view.passwordInput.getText() != null ? activity.view.passwordInput.getText().toString() : "";
        if (TextUtils.isEmpty(pwd)) {
            activity.toast(activity.getString(R.string.input_login_password_hint));
            return;
        }
        String phone = activity.getPhoneText();
        // The device id is sent only on the password path.
        String deviceId = DeviceIdHelper.getDeviceId(activity);
        activity.waitDialog.show();
        // Uses explicit io and main-thread schedulers, where the code path uses a composed
        // transformer.
        Observable request = AppApiClient.getInstance()
                .getAuthApi()
                .login(2, phone, pwd, null, deviceId, "", activity.getCountryCodeParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Success goes to CountryPickerLoginCallback, which is given the phone and password;
        // errors go to ActionDispatcher(activity, 8).
        LambdaObserver loginObserver = new LambdaObserver<>(
                new CountryPickerLoginCallback(activity, phone, pwd), new ActionDispatcher(activity, 8), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(loginObserver);
        activity.disposables.add(loginObserver);
    }

}
