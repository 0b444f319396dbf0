package presenter;

import android.text.TextUtils;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AuthApiService;
import com.lorvovo.chat.api.auth.SendSmsResponse;

import app.chat.export.CountryCodeHelper;
import app.chat.export.DeviceIdHelper;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.net.RXRetrofit.Parameter;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.widget.WaitDialog;
import io.reactivex.Observable;

/**
 * View model of the sign-in, register, code and password screens: the account typed (phone or
 * e-mail), its area code, password and verification code, and the code request.
 */
public class CodeLoginPresenter extends BaseViewModel<CodeLoginPresenter.ViewCallback> {
    /** usedFor of a code request: register, reset the password, sign in. */
    public static final int USED_FOR_REGISTER = 1;
    public static final int USED_FOR_RESET = 2;
    public static final int USED_FOR_LOGIN = 3;

    public final State<String> account = new State<>("");
    public final State<String> pwd = new State<>("");
    public final State<String> areaCode = new State<>("+86");
    public final State<Boolean> isPhone = new State<>(true);
    /** Set when the code screens serve a new account rather than a sign-in. */
    public final State<Boolean> registerMode = new State<>(false);
    /** False once the login screen has handed the account over to another screen. */
    public final State<Boolean> active = new State<>(true);
    public final State<Boolean> loading = new State<>(false);
    /** Whether the profile form has what it needs (SupplementInfoActivity). */
    public final State<Boolean> inputState = new State<>(false);
    /** The same state under the name the other watcher reads. */
    public final State<Boolean> inputValue = inputState;
    /** The nickname typed on the profile form. */
    public final State<String> nickname = new State<>("");
    public String verificationCode;

    /** The screen this view model answers to. */
    public interface ViewCallback extends IView {
        void jump();

        void initDate();

        void succ(Object o);

        default void err(String msg) {
            toast(msg);
        }
    }

    /** Requests an SMS code for the account; succ(response) once it is sent, err(msg) otherwise. */
    public void getVerificationCode(int usedFor) {
        String phone = account.val();
        String cc = CountryCodeHelper.normalizeCountryCode(areaCode.val());
        String deviceId = DeviceIdHelper.getDeviceId(getContext());
        AuthApiService api = AppApiClient.getInstance().getAuthApi();
        Observable<SendSmsResponse> request = usedFor == USED_FOR_RESET
                ? api.forgotPasswordSendSms(phone, cc, deviceId)
                : api.sendSmsCode(phone, cc, deviceId);
        loading.setValue(true);
        request.compose(N.IOMain()).subscribe(new NetObserver<SendSmsResponse>(getContext()) {
            @Override
            public void onSuccess(SendSmsResponse response) {
                loading.setValue(false);
                ViewCallback view = getIView();
                if (view == null) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    view.succ(response);
                } else {
                    view.err(response != null ? response.getMsg() : null);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                loading.setValue(false);
                ViewCallback view = getIView();
                if (view != null) {
                    view.err(e.getMessage());
                }
            }
        });
    }

    /** Keeps the code typed on the code screen and moves on (jump). */
    public void verifyCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        verificationCode = code;
        ViewCallback view = getIView();
        if (view != null) {
            view.jump();
        }
    }

    /** As verifyCode (the code screen's confirm button). */
    public void submitCode(String code) {
        verifyCode(code);
    }

    /** The IM login went through: the screen moves on (jump). */
    public void onLoginSuccess() {
        ViewCallback view = getIView();
        if (view != null) {
            view.jump();
        }
    }

    /** The fields of an account request: account, area code, code and what it is for. */
    public Parameter buildParameter(int usedFor, String code) {
        Parameter parameter = new Parameter();
        if (Boolean.TRUE.equals(isPhone.val())) {
            parameter.add("phoneNumber", account.val());
            parameter.add("areaCode", CountryCodeHelper.normalizeCountryCode(areaCode.val()));
        } else {
            parameter.add("email", account.val());
        }
        parameter.add("usedFor", usedFor);
        parameter.add("verifyCode", code);
        parameter.add("deviceID", DeviceIdHelper.getDeviceId(getContext()));
        parameter.add("platform", 2);
        // A sign-in without a code is a password sign-in: the password goes hashed, as the reset sends it.
        if (code == null) {
            parameter.add("password", Common.md5(pwd.val()));
        }
        return parameter;
    }

    /** Requests a code for the register screen (getVerificationCode). */
    public void getVcA(int usedFor) {
        getVerificationCode(usedFor);
    }

    /** As createWaitDialog. */
    public WaitDialog showWaitDialog() {
        return createWaitDialog();
    }

    /** A wait dialog on the bound screen, already shown; the request's observer dismisses it. */
    public WaitDialog createWaitDialog() {
        WaitDialog dialog = new WaitDialog(getContext());
        dialog.show();
        return dialog;
    }
}
