/*
 * Logs in with a password for a phone number handed over in the launching Intent. onCreate reads
 * the "phone" and optional "phone_country_code" extras and closes the screen with a toast when no
 * phone is given. submitLogin sends the phone, password, device id and area code to the auth API
 * on the IO scheduler, with results delivered on the main thread, and keeps the subscription in
 * disposables, which onDestroy disposes. onLoginResponse turns a reply into one of three outcomes:
 * code 4001 opens the SMS device-lock check, other failures show a toast, and success builds a
 * LoginCertificate and logs into the OpenIM client.
 */
package com.lorvovo.chat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.databinding.ActivityLoginPasswordBinding;
import com.jieqiunvshen.app.R;

import app.chat.export.DeviceIdHelper;
import app.callback.LoginPasswordClickListener;
import app.callback.LoginPasswordImCallback;
import app.callback.SettingsCheckedListener;
import app.chat.listener.ChatViewClickListener;
import app.chat.listener.NavigationClickListener;
import app.ui.callback.CallbackDispatcher;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.OpenIMClient;

public class LoginPasswordActivity extends BaseActivity<BaseViewModel, ActivityLoginPasswordBinding> {
    public static final int UNSET_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_VALUE = 0;
  public String phone;
  /**
   * Kept when the caller sends no "phone_country_code" extra or an empty one.
   */
  public String countryCode = "+86";
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindViewDataBinding(ActivityLoginPasswordBinding.inflate(getLayoutInflater()));
    sink();

    phone = getIntent() != null ? getIntent().getStringExtra("phone") : null;
    if (getIntent() != null) {
        String extra = getIntent().getStringExtra("phone_country_code");
        if (!TextUtils.isEmpty(extra)) {
            countryCode = extra;
        }
    }

    // Returning early skips wiring the listeners, so a screen without a phone never sends a
    // request.
    if (TextUtils.isEmpty(phone)) {
      toast(getString(R.string.input_phone_hint));
      finish();
      return;
    }

    view.back.setOnClickListener(new LoginPasswordClickListener(this, 0));
      view.forgotPassword.setOnClickListener(new NavigationClickListener(this, 5));
      view.eyes.setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));

    view.vcLogin.setOnClickListener(new ChatViewClickListener(this, 5));
    view.btnLogin.setOnClickListener(new LoginPasswordClickListener(this, 1));
  }

    public static void submitLogin(LoginPasswordActivity activity) {
    String password = activity.view.passwordInput.getText() != null
        ? activity.view.passwordInput.getText().toString()
        : "";
    // An empty or null input shows a hint instead of sending.
    if (TextUtils.isEmpty(password)) {
          activity.toast(activity.getString(R.string.input_login_password_hint));
    } else {
          int loginType = 2;
          // 记录手机号
          String phoneNumber = activity.phone;
          // 记录区号
          String areaCode = activity.countryCode;
          String deviceId = DeviceIdHelper.getDeviceId(activity);
          // 请求账号登录
          Observable single = AppApiClient.getInstance()
                  .getAuthApi()
                  .login(
                          loginType, phoneNumber, password, null,
                          deviceId, "", areaCode
                  )
                  .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());
          // Dispatcher 6 receives each response and dispatcher 9 any error; the completion and
          // subscription callbacks do nothing.
          app.ui.callbacks.CallbackDispatcher onResponse = new app.ui.callbacks.CallbackDispatcher(activity, 6);
          CallbackDispatcher onError = new CallbackDispatcher(activity, 9);
          LambdaObserver observer = new LambdaObserver<>(onResponse, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
          single.subscribe(observer);
          // Tracking the observer lets onDestroy dispose an in-flight request, so no result
          // reaches a destroyed activity.
          activity.disposables.add(observer);
    }
  }

  public static void onLoginResponse(LoginPasswordActivity activity, LoginResponse response) {
    if (response != null) {
      if (response.getCode() == 4001) {
        // Code 4001 forwards the phone, area code and typed password to the SMS verification
        // screen, and the return skips the certificate path.
        activity.startActivity(new Intent(activity, DeviceLockSmsVerifyActivity.class)
            .putExtra("phone", activity.phone)
            .putExtra("phone_country_code", activity.countryCode)
            .putExtra("password", activity.view.passwordInput.getText() != null
                ? activity.view.passwordInput.getText().toString()
                : ""));
        return;
      }

      if (!response.isSuccess()) {
        // The server message is preferred, with the generic tip used when it is null.
        activity.toast(response.getMsg() != null
            ? response.getMsg() : activity.getString(R.string.login_failed_tip));
        return;
      }

      // 记录登录信息
        // 新建登录对象
      LoginCertificate certificate = new LoginCertificate();
        // 记录信息
      certificate.userID = response.getUserID();
      certificate.imToken = response.getImToken();
      certificate.chatToken = response.getToken();
      // Nickname is set empty and face URL null; only the user ID and the two tokens come from the
      // response.
      certificate.nickname = "";
      certificate.faceURL = null;
      // The IM login uses only the user ID and IM token, and the callback receives the activity
      // together with the full certificate.
      OpenIMClient.getInstance().login(
          new LoginPasswordImCallback(activity, certificate),
          certificate.userID,
          certificate.imToken
      );
    } else {
      // A null response gets the same generic failure tip.
      activity.toast(activity.getString(R.string.login_failed_tip));
    }
  }

  public static void togglePasswordVisibility(LoginPasswordActivity activity, boolean visible) {
    activity.view.passwordInput.setTransformationMethod(visible
        ? HideReturnsTransformationMethod.getInstance()
        : PasswordTransformationMethod.getInstance());
  }

    @Override
  public final void onDestroy() {
    // Disposing before super cancels any pending login request while the activity is still intact.
    disposables.dispose();
    super.onDestroy();
  }
}
