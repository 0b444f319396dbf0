/*
 * Routes clicks from several screens, dialogs and popups to their handlers through one listener
 * type. Each instance pairs a target object with an integer id, and onClick switches on the id,
 * casts the target to the type that id expects and calls into it. Most ids pass the clicked view
 * on to a static handler of the target's class, while ids 1, 3 and 4 carry their logic inline. Id
 * 4 checks the captcha dialog's input and then sends the SMS-code request with the stored phone,
 * region and scene. Ids without a case do nothing.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.RealNameSuccessActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicontact.ui.CreateLabelActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendComposeActivity;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.ui.SpreadsheetPreviewActivity;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.widget.MediaPreviewOverlay;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.widget.SingleInfoModifyActivity;

import app.privacy.PrivacyConsentDialog;
import app.privacy.SmsCaptchaDialog;
import app.chat.export.CaptchaRetryState;
import app.chat.export.SmsCodeSender;
import app.moments.ActionDispatcher;
import app.ui.listeners2.TaggedCallback;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

/**
 * 多个界面共用的点击监听器：按 {@code RESOURCE_ID} 分派到对应目标对象的点击处理。
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must agree with the runtime type of TARGET: each case
     * casts TARGET, and a mismatch throws ClassCastException on click.
     */
    public final int RESOURCE_ID;
    /**
     * Object whose handler runs; its type depends on RESOURCE_ID, e.g. a RealNameActivity for 0 or
     * a PopupWindow for 14.
     */
    public final Object TARGET;

    public ActivityClickListener(Object TARGET, int RESOURCE_ID) {
        this.RESOURCE_ID = RESOURCE_ID;
        this.TARGET = TARGET;
    }

    @Override
    public final void onClick(View view) {
        // Ids 7 to 9, 11, 15, 16, anything above 18 and any negative id match no case, so the
        // click is ignored.
        switch (this.RESOURCE_ID){
            case 0:
                RealNameActivity.submit((RealNameActivity) this.TARGET);
                break;
            case 1: {
                RealNameSuccessActivity activity = (RealNameSuccessActivity) this.TARGET;
                Intent intent = new Intent(activity, AccountSecurityActivity.class);
                // CLEAR_TOP brings an AccountSecurityActivity already in the task to the front and
                // removes the activities above it, instead of stacking a second copy; finish()
                // then makes sure this screen does not stay behind.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 2:
                ((SetRegionActivity) this.TARGET).finishWithResult();
                break;
            case 3: {
                PrivacyConsentDialog consentDialog = (PrivacyConsentDialog) this.TARGET;
                // The dialog is dismissed before its activity closes; finishAffinity then finishes
                // that activity and the ones below it in the task that share its affinity.
                consentDialog.dismiss();
                consentDialog.activity.finishAffinity();
                break;
            }
            case 4: {
                SmsCaptchaDialog dialog = (SmsCaptchaDialog) this.TARGET;
                EditText captchaInput = dialog.captchaInput;
                // Null text counts as empty and surrounding spaces are trimmed, so an input of
                // only spaces is treated as no code.
                String captchaCode = captchaInput.getText() != null ? captchaInput.getText().toString().trim() : "";
                Context context = dialog.activity;
                if (TextUtils.isEmpty(captchaCode)) {
                    Toast.makeText(context, context.getString(R.string.sms_captcha_code_empty), Toast.LENGTH_SHORT).show();
                    // An empty code only shows a toast and leaves the dialog open for another try.
                    break;
                }
                // Without a captcha token the request cannot be built, so a new captcha is loaded
                // and the dialog stays open.
                if (TextUtils.isEmpty(dialog.captchaToken)) {
                    Toast.makeText(context, context.getString(R.string.sms_captcha_load_fail), Toast.LENGTH_SHORT).show();
                    dialog.refreshCaptcha();
                    break;
                }
                // From here the input is accepted: the dialog closes, and phone, region and scene
                // come from the dialog's onConfirm, which must be a CaptchaRetryState.
                dialog.dismiss();
                String captchaToken = dialog.captchaToken;
                CaptchaRetryState sender = (CaptchaRetryState) dialog.onConfirm;
                String phone = sender.phone;
                String areaCode = sender.region;
                String usedFor = sender.scene;
                // Only the first slot of dialogHolder is read; it is handed to the success
                // handler.
                SmsCaptchaDialog senderDialog = sender.dialogHolder[0];
                Runnable beforeSend = sender.onSuccessAction;
                // beforeSend is optional and runs synchronously before the request is built.
                if (beforeSend != null) {
                    beforeSend.run();
                }
                // Sends phone, area code, scene, the trimmed code and the token in that order;
                // compose applies N.IOMain() to the stream.
                io.reactivex.Observable request = AppApiClient.getInstance().getAuthApi()
                        .sendSmsCodeWithCaptcha(phone, areaCode, usedFor, captchaCode, captchaToken)
                        .compose(N.IOMain());
                Runnable afterSend = sender.onDismissAction;
                SmsCodeSender.SmsRequestCallback callback = sender.successCallback;
                // The same afterSend runnable and callback go to both the success and the error
                // handler; only the success handler also gets the dialog from dialogHolder.
                ActionDispatcher onSuccess = new ActionDispatcher(afterSend, callback, 1, senderDialog);
                TaggedCallback onError = new TaggedCallback(5, afterSend, callback);
                // Completion runs an empty action and the subscription hook is an empty consumer,
                // so only onSuccess and onError react to the request.
                io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                request.subscribe(observer);
                // The observer is added to captchaVerifier only after subscribe, so it already
                // holds its active subscription when registered.
                sender.captchaVerifier.add(observer);
                break;
            }
            case 5:
                CreateLabelActivity.onViewClick((CreateLabelActivity) this.TARGET, view);
                break;
            case 6:
                GroupMsgSendComposeActivity.onViewClick((GroupMsgSendComposeActivity) this.TARGET, view);
                break;
            case 10:
                ChatActivity.onViewClick((ChatActivity) this.TARGET, view);
                break;
            case 12:
                SpreadsheetPreviewActivity.onBackClick((SpreadsheetPreviewActivity) this.TARGET, view);
                break;
            case 13:
                ConversationListFragment.onViewClick((ConversationListFragment) this.TARGET, view);
                break;
            case 14:
                // Here the target is the PopupWindow itself, not the fragment, and it goes to the
                // fragment class's static popup handler.
                ConversationListFragment.onPopupClick((PopupWindow) this.TARGET, view);
                break;
            case 17:
                MediaPreviewOverlay.onViewClick((MediaPreviewOverlay) this.TARGET, view);
                break;
            case 18:
                SingleInfoModifyActivity.onViewClick((SingleInfoModifyActivity) this.TARGET, view);
                break;
        }

    }
}
