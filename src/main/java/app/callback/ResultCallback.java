/*
 * One class serves five callback interfaces. The int kind chooses a branch only inside accept, and
 * host and payload are cast to whatever each entry point needs. accept handles phone-registration
 * checks, moment results posted to the UI thread, QR add-friend checks, chat-background errors and
 * SMS-send errors. apply maps a search Boolean through SearchVM, onClicked forwards a slide
 * switch, onOptionsSelect maps a picker row back to a CountryCodeItemVo, and subscribe fetches one
 * user's friend info into an Rx emitter. As with MultiTaskCallback, the field types must match the
 * method being used.
 */
package app.callback;

import android.content.Intent;

import com.lorvovo.chat.api.auth.CheckRegisteredResponse;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.api.profile.QrAddCheckVo;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.DispatchRunnable;
import com.lorvovo.chat.ui.main.TaskRunner;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.ScanQrActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.SmsCodeSender;
import app.chat.dispatch.UiCallbackTask;

import io.reactivex.ObservableEmitter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.ouicore.widget.SlideButton;
import io.openim.android.sdk.OpenIMClient;


import io.reactivex.ObservableOnSubscribe;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import profile.SingleUserInfoListener;
import profile.UserInfoViewModel;





import java.util.ArrayList;
import java.util.List;

/**
 * 按 kind 分派的合并回调:
 * <ol>
 *   <li>kind 1: 手机号注册检查结果，跳转密码登录或验证码登录；</li>
 *   <li>kind 2: MomentsActivity 结果切回 UI 线程；</li>
 *   <li>kind 3: MyMomentsActivity 结果切回 UI 线程；</li>
 *   <li>kind 5: 扫码加好友检查结果；</li>
 *   <li>kind 6: ChatBackgroundPreviewActivity 出错后切回 UI 线程；</li>
 *   <li>其余: 先执行 Runnable，再把错误交给短信回调。</li>
 * </ol>
 * 另实现国家码选项选择、搜索结果映射、事件上报任务、滑动开关点击和好友信息订阅。
 * 字段: kind=分派选择器, host=外围对象/选择回调, payload=附加数据。
 */
public final class ResultCallback implements OnOptionsSelectListener, Consumer, SlideButton.OnSlideButtonClickListener, ObservableOnSubscribe, Function {
    public final int kind;

    public final Object host;

    public final Object payload;

    public ResultCallback(int kind, Object host, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void accept(Object o) throws Exception {
        int kind = this.kind;
        Object payload = this.payload;
        Object host = this.host;
        // Only kinds 1, 2, 3, 5 and 6 have their own branches; every other kind takes the default
        // branch.
        switch (kind) {
            case 1: {
                OtherPhoneActivity activity = (OtherPhoneActivity) host;
                String phone = (String) payload;
                CheckRegisteredResponse checkResponse = (CheckRegisteredResponse) o;
                // The wait dialog is closed before the response is examined, so it closes on
                // success and on failure alike.
                activity.waitDialog.dismiss();
                if (checkResponse != null && checkResponse.isSuccess()) {
                    // Both routes pass the phone and a fixed country code "+86";
                    // shouldNavigateToPasswordLogin chooses between password login and SMS-code
                    // login.
                    if (checkResponse.shouldNavigateToPasswordLogin()) {
                        activity.startActivity(new Intent(activity, LoginPasswordActivity.class).putExtra("phone",
                            phone).putExtra("phone_country_code", "+86"));
                    } else {
                        activity.startActivity(new Intent(activity, VcLoginActivity.class).putExtra("phone", phone)
                            .putExtra("phone_country_code", "+86"));
                    }
                } else {
                    // A null response shows login_failed_tip; a non-null one shows its own
                    // message.
                    String msg = checkResponse != null ? checkResponse.getMsg()
                        : activity.getString(R.string.login_failed_tip);
                    activity.toast(msg);
                }
                return;
            }
            case 2: {
                MomentsActivity activity = (MomentsActivity) host;
                activity.getClass();
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // to the UI thread otherwise.
                activity.runOnUiThread(new UiCallbackTask(4, activity, (String) payload));
                return;
            }
            case 3: {
                MyMomentsActivity activity = (MyMomentsActivity) host;
                activity.getClass();
                activity.runOnUiThread(new DispatchRunnable(4, activity, (String) payload));
                return;
            }
            case 5:
                ((ScanQrActivity) host).onQrCheckResult((String) payload, (QrAddCheckVo) o);
                return;
            case 6: {
                Runnable sendRun = (Runnable) payload;
                Throwable error = (Throwable) o;
                ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) host;
                activity.getClass();
                // Only the payload Runnable and the activity reach the UI-thread task.
                activity.runOnUiThread(new TaskRunner(8, activity, sendRun));
                return;
            }
            default: {
                // 其余: 先执行可选的 Runnable，再把错误信息交给短信回调
                Runnable doSend = (Runnable) host;
                SmsCodeSender.SmsRequestCallback callback = (SmsCodeSender.SmsRequestCallback) payload;
                Throwable error = (Throwable) o;
                // The host Runnable is optional and runs first. o must be a non-null Throwable,
                // and its message, which may be null, is given to onError.
                if (doSend != null) doSend.run();
                callback.onError(error.getMessage());
                return;
            }
        }
    }

    @Override
    public final Object apply(Object o) {
        SearchVM searchVM = (SearchVM) this.host;
        return SearchVM.mapResult(searchVM, (Boolean) o, (List) this.payload);
    }

    @Override
    public final void onClicked(boolean isChecked) {
        // Forwards the switch state together with the String kept in payload.
        PersonDetailActivity.onSlideSwitch((PersonDetailActivity) this.host, (String) this.payload, isChecked);
    }

    @Override
    public final void onOptionsSelect(int pos, int options2, int options3, android.view.View v) {
        PhoneBindHelper.PhoneBindListener listener = (PhoneBindHelper.PhoneBindListener) this.host;
        List items = (List) payload;
        if (listener != null && pos >= 0 && pos < items.size()) {
            listener.onCountryCodeSelected((CountryCodeItemVo) items.get(pos));
        }
    }

    @Override
    public final void subscribe(ObservableEmitter o) {
        UserInfoViewModel userInfoViewModel = (UserInfoViewModel) this.host;
        String userId = (String) this.payload;
        userInfoViewModel.getClass();
        ArrayList uids = new ArrayList();
        uids.add(userId);
        OpenIMClient.getInstance()
                .friendshipManager
                .getFriendsInfo(new SingleUserInfoListener(o), uids, Boolean.FALSE);
    }
}
