/*
 * Routes asynchronous results to screens and helpers, with one object standing in for several
 * callback interfaces. The int kind chosen at construction decides what accept does with the
 * emitted value, casting value and argument to the types that branch expects. apply, execute,
 * onClicked and subscribe ignore kind and always use one fixed pairing of types each. A caller
 * must therefore pair kind with matching value and argument objects, or the casts fail with
 * ClassCastException when the result is delivered.
 */
package app.callback;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.auth.CheckRegisteredResponse;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.openim.OnlineStatusInfoVo;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;

import f0.g_2;

import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.loader.OnlineStatusLoader;
import io.openim.android.ouicore.widget.SlideButton;
import io.openim.android.sdk.models.Message;
import io.realm.Realm;

import java.util.Map;
import java.util.Set;

import app.moments.MomentItem;
import network.RequestManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ActionCallback implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, SlideButton.OnSlideButtonClickListener, Realm.Transaction, ObservableOnSubscribe {
    /**
     * kind selects the accept branch: 0 for online status, 1 for the registration check, 2 for
     * moments, and any other value for the chat background upload.
     */
    public final int kind;
    /**
     * value and argument hold the per-branch payloads; their runtime types depend on kind or on
     * which interface method is invoked.
     */
    public final Object value;
    public final Object argument;

    public ActionCallback(int kind, Object value, Object argument) {
        this.kind = kind;
        this.value = value;
        this.argument = argument;
    }

    /**
     * Takes its arguments in a different order from the three-argument constructor: the activity
     * goes into argument and the string into value.
     */
    public ActionCallback(BaseActivity baseActivity, String value, int kind) {
        this.kind = kind;
        this.argument = baseActivity;
        this.value = value;
    }

    @Override
    public final void accept(Object param) {
        switch (this.kind) {
            case 0: {
                // The chat token captured when the request started, compared below with the login
                // that is current at delivery time.
                String chatToken = (String) this.value;
                OnlineStatusLoader.Callback callback = (OnlineStatusLoader.Callback) this.argument;
                AppApiResult result = (AppApiResult) param;
                LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
                // Ignore the response if the user switched accounts while the request was running
                if (loginCertificate != null && TextUtils.equals(chatToken, loginCertificate.chatToken)) {
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        OnlineStatusInfoVo data = (OnlineStatusInfoVo) result.getData();
                        // Boolean.TRUE.equals treats a null visible flag as hidden, so the
                        // callback then gets null instead of status details.
                        if (!Boolean.TRUE.equals(data.visible)) {
                            callback.onSuccess(null);
                        } else {
                            OnlineStatusLoader.OnlineStatusInfo info = new OnlineStatusLoader.OnlineStatusInfo();
                            info.status = data.status;
                            info.statusKnown = data.statusKnown;
                            info.isOnline = data.isOnline;
                            info.visible = data.visible;
                            info.lastActiveAt = data.lastActiveAt;
                            info.lastSeenAt = data.lastSeenAt;
                            info.statusAsOf = data.statusAsOf;
                            info.onlineExpiresAt = data.onlineExpiresAt;
                            info.lastOnlineTime = data.lastOnlineTime;
                            info.statusText = data.statusText;
                            callback.onSuccess(info);
                        }
                    } else {
                        // A null result gives a fixed fallback message; a failed or data-less
                        // result passes the server message instead, which may itself be null.
                        callback.onError(result != null ? result.getMsg()
                                : "\u83b7\u53d6\u5728\u7ebf\u72b6\u6001\u5931\u8d25");
                    }
                } else {
                    // On an account change the callback is still notified, with a fixed error
                    // message, rather than left without an answer.
                    callback.onError("\u4f1a\u8bdd\u5df2\u5207\u6362");
                }
                return;
            }
            case 1: {
                OtherPhoneActivity activity = (OtherPhoneActivity) this.argument;
                String phone = (String) this.value;
                CheckRegisteredResponse response = (CheckRegisteredResponse) param;
                // The wait dialog is dismissed before branching, so it closes on success and on
                // failure alike.
                activity.waitDialog.dismiss();
                if (response != null && response.isSuccess()) {
                    // The server decides the next screen: password login when it asks for it,
                    // otherwise verification-code login; both receive the phone and a fixed +86
                    // country code.
                    if (response.shouldNavigateToPasswordLogin()) {
                        activity.startActivity(new Intent(activity, LoginPasswordActivity.class).putExtra("phone", phone)
                                .putExtra("phone_country_code", "+86"));
                    } else {
                        activity.startActivity(new Intent(activity, VcLoginActivity.class).putExtra("phone", phone)
                                .putExtra("phone_country_code", "+86"));
                    }
                } else {
                    activity.toast(response != null ? response.getMsg()
                            : activity.getString(com.jieqiunvshen.app.R.string.login_failed_tip));
                }
                return;
            }
            case 2: {
                MomentsActivity activity = (MomentsActivity) this.argument;
                String data = (String) this.value;
                // runOnUiThread runs the work on the main thread, at once if the caller is already
                // on it.
                activity.runOnUiThread(new g_2(4, activity, data));
                return;
            }
            default: {
                // Every kind other than 0, 1 and 2 lands here, so any unexpected kind is treated
                // as a chat-background upload result.
                ChatBackgroundActivity activity = (ChatBackgroundActivity) this.argument;
                String data = (String) this.value;
                activity.handleUploadSaveResult((AppApiResult) param, data);
                return;
            }
        }
    }

    /**
     * Turns the liked flag emitted upstream into a request for the moment's current details, or
     * into an empty stream if the login changed.
     */
    @Override
    public final Object apply(Object obj) {
        LoginCertificate loginCertificate = (LoginCertificate) this.value;
        MomentItem momentItem = (MomentItem) this.argument;
        Observable<MomentVo> observable;
        // Stop the chain when the logged-in account changed in the meantime
        if (BaseApp.inst().loginCertificate != loginCertificate) {
            // Observable.empty completes without emitting, so downstream consumers receive no
            // moment detail at all.
            observable = Observable.empty();
        } else {
            // The liked flag is written on the shared MomentItem before the detail request is
            // built from its postId.
            momentItem.liked = (Boolean) obj;
            observable = RequestManager.getInstance().getMomentDetail(momentItem.postId);
        }
        return observable;
    }

    /**
     * execute, onClicked and subscribe each forward value and argument to a static method, casting
     * them the same way whatever kind holds.
     */
    @Override
    public final void execute(Realm realm) {
        CallingVM.renewalDBInTransaction((String) this.value, (CallingVM.OnRenewalDBListener) this.argument, realm);
    }

    @Override
    public final void onClicked(boolean z) {
        PersonDetailActivity.onSlideButtonClicked((PersonDetailActivity) this.argument, (String) this.value, z);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ChatVM.emitMessages((ChatVM) this.value, (Message[]) this.argument, emitter);
    }
}
