/*
 * Runs the login screen. onCreate binds a CodeLoginPresenter and the layout, hooks the controls to
 * listener objects, and observes the presenter's isPhone, account and pwd states. Static helpers
 * take the activity as an argument and switch between phone and mail, between password and
 * verification-code mode, and send the login request. The presenter reports back through succ, err
 * and jump: succ starts a one-second Timer running CountdownTask, err dismisses the wait dialog
 * and shows the message, and jump opens the main screen. countdownSeconds is shared with the
 * countdown tasks, and a value of exactly 60 means no countdown is running.
 */
package com.lorvovo.chat.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.databinding.ActivityLoginBinding;
import com.lorvovo.chat.ui.main.MainActivity;
import com.jieqiunvshen.app.R;

import api.LoginApi;
import app.chat.export.CountryCodeHelper;
import app.callback.CheckedChangeDispatcher2;
import app.callback.DispatchingObserver;
import app.callback.LiveDataObserverDispatcher;
import app.callback.LoginButtonClickListener;
import app.callback.LoginClickListener;
import app.callback.LoginNavClickListener;
import app.callback.LoginOptionsClickListener;
import app.callback.LoginSwitchClickListener;
import app.callback.ToggleCheckedDispatcher;
import app.listeners.ActivityDataObserver;
import app.ui.callback.CallbackDispatcher;
import profile.LoginRequestObserver;
import presenter.CodeLoginPresenter;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.net.RXRetrofit.Parameter;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;
import io.openim.android.ouicore.utils.SinkHelper;
import io.openim.android.ouicore.widget.WaitDialog;

import java.util.Timer;

public class LoginActivity extends BaseActivity<CodeLoginPresenter, ActivityLoginBinding>
    implements CodeLoginPresenter.ViewCallback {
    public static final int DEFAULT_VALUE = 0;
    public static final int UNSET_VALUE = 0;
  public WaitDialog waitDialog;
  /**
   * True when the second field holds a verification code instead of a password.
   * toggleVerificationCodeLogin flips it and login reads it.
   */
  public boolean vcMode = false;
  /**
   * CountdownTask lowers this on the Timer thread and sets it back to 60 on the UI thread once it
   * reaches 0.
   */
  public int countdownSeconds = 60;
  /**
   * Non-null only while a countdown runs; CountdownTask clears it at zero and onDestroy clears it
   * on teardown.
   */
  public Timer countdownTimer;

  // Only requests a new code while no countdown is running
  public static void requestVerificationCode(LoginActivity activity) {
    if (activity.countdownSeconds == 60) {
      activity.vm.getVerificationCode(3);
    }
  }

  /**
   * When visible is true the second field shows its text plainly; when false the text is masked.
   */
  public static void togglePasswordVisibility(LoginActivity activity, boolean visible) {
    activity.view.loginContent.edt2.setTransformationMethod(visible
        ? HideReturnsTransformationMethod.getInstance()
        : PasswordTransformationMethod.getInstance());
  }

  public static void clearPassword(LoginActivity activity) {
    activity.view.loginContent.edt2.setText("");
  }

  public static void login(LoginActivity activity) {
    // The dialog stays up until err or jump dismisses it.
    activity.waitDialog.show();
    CodeLoginPresenter vm = activity.vm;
    // In verification-code mode the pwd text is passed as the code; in password mode null is
    // passed instead.
    String code =  activity.vcMode ?  vm.pwd.getValue() : null;
    // Stores 0 for phone and 1 for mail, the same encoding onCreate reads back, where 0 selects
    // phone.
    SharedPreferencesUtil.get(BaseApp.inst()).setCache("k_login_type", !vm.isPhone.val() ? 1 : 0);
    Parameter parameter = vm.buildParameter(3, code);
    // The response is mapped to LoginCertificate and handed to LoginRequestObserver with the
    // presenter and its context.
    N.API(LoginApi.class).login(parameter.buildJsonBody()).compose(N.IOMain()).map(LoginApi.turn(LoginCertificate.class))
        .subscribe(new LoginRequestObserver(vm, vm.getContext()));
  }

  public static void selectCountryCode(LoginActivity activity) {
    PhoneBindHelper.pickCountryCode(activity, activity.vm.areaCode.val(), new CallbackDispatcher(activity, 8));
  }

  public static void clearAccount(LoginActivity activity) {
    activity.view.loginContent.edt1.setText("");
  }

  public static void toggleLoginType(LoginActivity activity) {
    State<Boolean> isPhone = activity.vm.isPhone;
    isPhone.setValue(!isPhone.val());
  }

  /**
   * Code mode shows the get-code button and hides the eye toggle, and password mode does the
   * reverse; titles and the hint follow the mode.
   */
  public static void toggleVerificationCodeLogin(LoginActivity activity) {
    activity.vcMode = !activity.vcMode;
    if (activity.vcMode) {
      activity.view.loginContent.vcTitle.setText(R.string.vc);
      activity.view.loginContent.vcLogin.setText(R.string.password_login);
      activity.view.loginContent.getVC.setVisibility(View.VISIBLE);
      activity.view.loginContent.eyes.setVisibility(View.GONE);
      activity.view.loginContent.edt2.setHint(R.string.input_verification_code);
    } else {
      activity.view.loginContent.vcTitle.setText(R.string.password);
      activity.view.loginContent.vcLogin.setText(R.string.vc_login);
      activity.view.loginContent.getVC.setVisibility(View.GONE);
      activity.view.loginContent.eyes.setVisibility(View.VISIBLE);
      activity.view.loginContent.edt2.setHint(R.string.input_password);
    }
  }

  /**
   * The trimmed account text is added as "phone" only when non-empty; the normalized area code is
   * always added.
   */
  public static void openForgotPassword(LoginActivity activity) {
    Intent intent = new Intent(activity, ForgotPasswordActivity.class);
    String phone;
    if (activity.view.loginContent.edt1.getText() != null) {
      phone = activity.view.loginContent.edt1.getText().toString().trim();
    } else {
      phone = "";
    }
    if (!TextUtils.isEmpty(phone)) {
      intent.putExtra("phone", phone);
    }
    intent.putExtra("area_code", CountryCodeHelper.normalizeCountryCode(activity.vm.areaCode.val()));
    activity.startActivity(intent);
  }

  /**
   * isPhone is unboxed, so it must not be null. Both fields are cleared and the submit button's
   * state is recomputed, so text typed for the other login type is not kept. Only the phone branch
   * refreshes the country-code label.
   */
  public static void updateLoginType(LoginActivity activity, Boolean isPhone){
    if (isPhone) {
      activity.view.phoneTv.setTextColor(Color.parseColor("#1D6BED"));
      activity.view.mailTv.setTextColor(Color.parseColor("#333333"));
      activity.view.phoneVv.setVisibility(View.VISIBLE);
      activity.view.mailVv.setVisibility(View.INVISIBLE);
        activity.view.loginContent.countryCodeSelect.setText(CountryCodeHelper.normalizeCountryCode(activity.vm.areaCode.val()));
    } else {
      activity.view.mailTv.setTextColor(Color.parseColor("#1D6BED"));
      activity.view.phoneTv.setTextColor(Color.parseColor("#333333"));
      activity.view.mailVv.setVisibility(View.VISIBLE);
      activity.view.phoneVv.setVisibility(View.INVISIBLE);
    }

    activity.view.loginContent.edt1.setText("");
    activity.view.loginContent.edt2.setText("");
    activity.updateSubmitEnabled();

    activity.view.loginContent.edt1.setHint(isPhone
        ? activity.getString(R.string.input_phone) : activity.getString(R.string.input_mail));

  }

  public static void onCountryCodeSelected(LoginActivity activity, CountryCodeItemVo vo) {
    // The code is normalized once, so the presenter and the label hold the same string.
    String areaCode = CountryCodeHelper.normalizeCountryCode(vo.getCountryCode());
    activity.vm.areaCode.setValue(areaCode);
    activity.view.loginContent.countryCodeSelect.setText(areaCode);
  }

  /**
   * These accessors and the fetchViewBinding pair return the same vm and view; the countdown tasks
   * use the binding accessors from outside the class.
   */
  public static BaseViewModel fetchViewModel(LoginActivity activity) {
    return activity.vm;
  }

  public static BaseViewModel fetchViewModel2(LoginActivity activity) {
    return activity.vm;
  }

  public static BaseViewModel fetchViewModel3(LoginActivity activity) {
    return activity.vm;
  }

  public static BaseViewModel fetchViewModel4(LoginActivity activity) {
    return activity.vm;
  }

  public static ViewDataBinding fetchViewBinding(LoginActivity activity) {
    return activity.view;
  }

  public static ViewDataBinding fetchViewBinding2(LoginActivity activity) {
    return activity.view;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BaseApp.inst().removeCacheVM(CodeLoginPresenter.class);
    // vm must be bound before the following lines read it, and bindViewDataBinding must run before
    // any use of view.
    bindVM(CodeLoginPresenter.class, true);
    bindViewDataBinding(ActivityLoginBinding.inflate(getLayoutInflater()));
    setLightStatus();
    SinkHelper.get(this).setTranslucentStatus(null);
    waitDialog = new WaitDialog(this);

    view.loginContent.setLoginVM(vm);
    view.setLoginVM(vm);
    view.loginContent.countryCodeSelect.setText(
        CountryCodeHelper.normalizeCountryCode(vm.areaCode.val()));
    view.loginContent.countryCodeSelect.setOnClickListener(new LoginClickListener(this, 0));

    // 获取版本号
    view.version.setText(Common.getAppPackageInfo().versionName);
    // 记录登录类型：邮箱|手机
    vm.isPhone.setValue(
        SharedPreferencesUtil.get(this).getInteger("k_login_type") == 0);

    view.changeLoginType.setOnClickListener(new LoginButtonClickListener(this, 0));

    view.oneClickLogin.setOnClickListener(new LoginNavClickListener(this, 0));

    view.loginContent.clear.setOnClickListener(new LoginSwitchClickListener(this, 0));
    view.loginContent.clearPwd.setOnClickListener(new LoginClickListener(this, 1));
    view.loginContent.eyes.setOnCheckedChangeListener(new CheckedChangeDispatcher2(this, 0));

    view.protocol.setOnCheckedChangeListener(new ToggleCheckedDispatcher(this, 0));

    view.registerTv.setOnClickListener(new LoginOptionsClickListener(this));
      view.submit.setOnClickListener(new LoginSwitchClickListener(this, 1));


    view.loginContent.vcLogin.setOnClickListener(new LoginClickListener(this, 2));
      view.loginContent.getVC.setOnClickListener(new LoginButtonClickListener(this, 1));

      view.loginContent.forgotPasswordTv.setOnClickListener(new LoginNavClickListener(this, 1));
      vm.isPhone.observe(this, new LiveDataObserverDispatcher(this, 0));
      vm.account.observe(this, new ActivityDataObserver(this, 1));
      vm.pwd.observe(this, new DispatchingObserver(this, 0));


    // Runs a deferred action on the UI thread 600 ms after onCreate posts it.
    view.getRoot().postDelayed(new androidx.activity.l_2(this, 3), 600L);
  }

  @Override
  public final void initDate() {


  }

  public final void updateState() {
    updateSubmitEnabled();
  }

  public final void updateSubmitEnabled() {
    // Enabled only when both account and pwd are non-empty; a null value in either would make
    // isEmpty throw.
    view.submit.setEnabled(!vm.account.getValue().isEmpty() && !vm.pwd.getValue().isEmpty());
  }

    @Override
  public final void succ(Object o) {
        // Each call creates a new Timer. The first tick runs at once, so the button shows 59s at
        // once; the 60th tick, 59 s later, brings the count to 0 and ends the countdown.
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(this), 0L, 1000L);
  }

  @Override
  public final void err(String s) {
    waitDialog.dismiss();
    Toast.makeText(LoginActivity.this, s, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void jump() {
    // Opens the main screen first, then dismisses the dialog so it does not outlive the finishing
    // activity.
    MainActivity.startHomeClearingAuthStack(this, true);
    waitDialog.dismiss();
    finish();
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Stops ticks that would otherwise keep posting UI updates to a destroyed activity.
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
  }
}
