/*
 * RxJava consumer, split by mode, for the steps of checking a password to turn off device lock.
 * Mode 1 receives the login check: a null response, code 4001 or a failure each produce a toast.
 * On success it shows the wait dialog again and subscribes to closeDeviceLock, sending the reply
 * to DeviceLockResultHandler mode 1 and errors to this class in mode 2. Mode 0 handles an
 * AppApiResult the same way that handler does, and any other mode reports a Throwable with the
 * open-fail string. Every path starts by dismissing the wait dialog.
 */
package app.listeners2;

import android.content.Intent;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

public final class DeviceLockVerifyHandler implements io.reactivex.functions.Consumer {
    public final int mode;
    public final OneClickVerifyActivity activity;

    @Override
    public void accept(Object obj) {
        switch (mode) {
            case 0: {
                final AppApiResult appApiResult = (AppApiResult) obj;
                final OneClickVerifyActivity verifyActivity = activity;
                verifyActivity.waitDialog.dismiss();
                if (appApiResult != null && appApiResult.isSuccess()) {
                    DeviceLockActivity.disableDeviceLock(verifyActivity);
                    verifyActivity.startActivity(new Intent(verifyActivity, DeviceLockSuccessActivity.class));
                    verifyActivity.finish();
                    break;
                }
                verifyActivity.toast(appApiResult != null && appApiResult.getMsg() != null ? appApiResult.getMsg() : verifyActivity.getString(R.string.device_lock_open_fail));
                break;
            }
            case 1: {
                final LoginResponse loginResponse = (LoginResponse) obj;
                final OneClickVerifyActivity verifyActivity = activity;
                verifyActivity.waitDialog.dismiss();
                // The null check must come first because every later branch calls methods on the
                // response.
                if (loginResponse == null) {
                    verifyActivity.toast(verifyActivity.getString(R.string.device_lock_verify_fail));
                } else if (loginResponse.getCode() == 4001) {
                    // Code 4001 is tested before isSuccess, so that response always gets the
                    // SMS-needed message whatever isSuccess returns.
                    verifyActivity.toast(verifyActivity.getString(R.string.device_lock_password_need_sms));
                } else if (!loginResponse.isSuccess()) {
                    verifyActivity.toast(loginResponse.getMsg() != null ? loginResponse.getMsg()
                            : verifyActivity.getString(R.string.device_lock_verify_fail));
                } else {
                    // password verified: close the device lock on the server
                    verifyActivity.waitDialog.show();
                    // The request runs on the io scheduler and its reply is observed on the main
                    // thread, so both consumers can update dialogs and start activities directly.
                    io.reactivex.Observable single = AppApiClient.getInstance().getProfileApi()
                            .closeDeviceLock("1", null, null)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    DeviceLockResultHandler successConsumer = new DeviceLockResultHandler(verifyActivity, 1);
                    DeviceLockVerifyHandler errorConsumer = new DeviceLockVerifyHandler(verifyActivity, 2);
                    // The success and error consumers are joined into one observer; the empty
                    // action and empty consumer leave completion and subscription unhandled.
                    LambdaObserver observer = new LambdaObserver<>(successConsumer, errorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    single.subscribe(observer);
                    // Registering the observer with the activity's disposables lets the
                    // subscription be disposed along with the activity's other disposables.
                    verifyActivity.disposables.add(observer);
                }
                break;
            }
            default: {
                final Throwable th = (Throwable) obj;
                final OneClickVerifyActivity verifyActivity = activity;
                verifyActivity.waitDialog.dismiss();
                String message = verifyActivity.errorMessage(R.string.device_lock_open_fail, th);
                verifyActivity.toast(message);
                break;
            }
        }
    }

    public DeviceLockVerifyHandler(final OneClickVerifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
