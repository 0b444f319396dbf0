/*
 * Success consumer for the phone change on the new-number screen, which runs in two steps chosen
 * by kind. Kind 0 takes the change API result. On success it keeps the waiting dialog up and
 * fetches the profile, composed with N.IOMain and ApiResultMapper.unwrap, using kind 1 of this
 * class and of PhoneChangeErrorConsumer as callbacks. Kind 1 applies the fetched profile, posts
 * Obs message 10004, opens the success screen with the new number and finishes the activity.
 */
package app.listeners2;

import android.content.Intent;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.user.ChangePhoneSuccessActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.Obs;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

/** 换绑页中网络回调。 */
public final class PhoneChangeResultConsumer implements io.reactivex.functions.Consumer {
  public final int kind;
  public final ChangePhoneVerifyNewActivity activity;

  public PhoneChangeResultConsumer(ChangePhoneVerifyNewActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    switch (kind) {
      case 0:
        {
          AppApiResult r = (AppApiResult) value;
          if (r != null && r.isSuccess()) {
            // 换绑成功后刷新个人资料
            io.reactivex.Observable request =
                AppApiClient.getInstance()
                    .getProfileApi()
                    .getProfile()
                    .compose(N.IOMain())
                    .compose(ApiResultMapper.unwrap());
            // Both callbacks end on the success screen, because the number change has already gone
            // through. The observer is added to the activity's disposables.
            LambdaObserver observer =
                new LambdaObserver<>(
                    new PhoneChangeResultConsumer(activity, 1),
                    new PhoneChangeErrorConsumer(activity, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            request.subscribe(observer);
            activity.disposables.add(observer);
            return;
          }
          // On a failed or null result, the waiting dialog is hidden and the server message is
          // shown. The generic failure text is used instead when the result or its message is
          // null.
          activity.cancelWaiting();
          String msg =
              (r != null && r.getMsg() != null)
                  ? r.getMsg()
                  : activity.getString(R.string.change_phone_failed);
          activity.toast(msg);
          return;
        }
      default:
        {
          ProfileData profile = (ProfileData) value;
          activity.cancelWaiting();
          // Hands the fetched profile to PrivacyInitializer.applyProfile before the success screen
          // opens.
          privacy.PrivacyInitializer.applyProfile(profile);
          Obs.newMessage(10004);
          activity.startActivity(
              new Intent(activity, ChangePhoneSuccessActivity.class)
                  .putExtra("new_phone", activity.newPhone));
          activity.finish();
          return;
        }
    }
  }
}
