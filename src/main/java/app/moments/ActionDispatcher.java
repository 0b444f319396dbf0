/*
 * Passes RxJava callbacks for two separate flows through one class, casting its four untyped
 * fields according to kind. Kind 0 hands a loaded moment to MomentsActivity on its UI thread. Any
 * other kind reads an SMS-code response and picks the success callback, the captcha dialog or the
 * error callback. subscribe ignores kind and reads the fields as a search view model and a list.
 */
package app.moments;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import app.chat.export.SmsCodeSender;
import app.privacy.SmsCaptchaDialog;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.vm.SearchVM;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.List;

/**
 * The meaning of each field depends on kind, so fields of the wrong types only fail, with
 * ClassCastException, when accept or subscribe runs.
 */
public final class ActionDispatcher implements Consumer, ObservableOnSubscribe {
    public final Object second; public final int kind; public final Object first; public final Object third; public ActionDispatcher(Object second, Object third, int kind, Object first) { this.kind = kind; this.second = second; this.third = third; this.first = first; }
    @Override public void subscribe(ObservableEmitter emitter) { SearchVM.e((SearchVM) second, (List) third, emitter); }
    @Override public void accept(Object o) { switch (kind) {
            case 0: MomentsActivity a0 = (MomentsActivity) second; LoginCertificate lc = (LoginCertificate) third; MomentItem mi = (MomentItem) first; MomentVo mv = (MomentVo) o; int zeroValue = MomentsActivity.ZERO_VALUE;
            a0.runOnUiThread(new DispatchRunnable(a0, lc, mi, mv, 0));
            return;
            // The runnable, when given, runs before the response is judged. A null response gives
            // a null message, fails both captcha checks and reaches onError(null). A failed
            // response whose message contains any of the three fixed substrings, or that needs a
            // captcha, goes to the dialog instead.
            default: Runnable runnable = (Runnable) second; SmsCodeSender.SmsRequestCallback callback = (SmsCodeSender.SmsRequestCallback) third; SmsCaptchaDialog dialog = (SmsCaptchaDialog) first; SendSmsResponse r = (SendSmsResponse) o; if (runnable != null) runnable.run(); if (r != null && r.isSuccess()) callback.onSuccess(r);
            else { String msg = r != null ? r.getMsg() : null; if (msg != null && (msg.contains("图形验证码") || msg.contains("验证码") || msg.contains("过期"))) dialog.showCaptchaError(msg); else if (r != null && r.isNeedCaptchaResponse()) dialog.showCaptchaError(msg); else callback.onError(msg); }
            return;
 } }
}
