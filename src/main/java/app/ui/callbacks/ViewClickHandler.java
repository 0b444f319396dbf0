/*
 * Routes View clicks on many screens through one OnClickListener class. The constructor stores a
 * target and a kind, and onClick casts the target to the type that kind expects. It then either
 * finishes that activity, starts another screen, or calls an action method on it. Any kind outside
 * 0 to 28, negative values included, reaches the default branch, which sends an SMS verification
 * code for OneClickVerifyActivity. Pairing a kind with a target of another type throws
 * ClassCastException on click.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.z0_2;

import app.callback.ActivityCallbackDispatcher;
import app.chat.export.SmsCodeSender;
import app.listeners.SendSmsCallback;
import app.moments.MomentItem;
import app.ui.listeners2.RegisterMenuClickListener;
import app.ui.listeners2.WaitDialogDismissRunnable;
import app.ui.listeners2.WaitDialogShowRunnable;

import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.CallDetailActivity;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.AddConversActivity;
import com.lorvovo.chat.ui.search.PortraitCaptureActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.ChangePhoneCurrentActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.DeviceLockCloseActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.google.gson.Gson;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.widget.WaitDialog;

import java.util.Objects;

/** 统一处理各界面的 View 点击事件（跳转/触发动作）。 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ComplaintSubmitActivity) target).validateAndSubmit();
                return;
            case 1:
                ((ChatOnlyAddFriendsActivity) target).submit();
                return;
            case 2:
                ((ChatOnlyFriendsActivity) target).handleAddClick(view);
                return;
            case 3:
                {
                    Activity activity = (DeviceLockSmsVerifyActivity) target;
                    activity.finish();
                    return;
                }
            case 4:
                {
                    ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                    // The country-code picker gets the current code and an
                    // ActivityCallbackDispatcher built with the activity and 6.
                    PhoneBindHelper.pickCountryCode(activity, activity.countryCode, new ActivityCallbackDispatcher(activity, 6));
                    return;
                }
            case 5:
                InvitationCodeActivity.submitInvitationCode((InvitationCodeActivity) target);
                return;
            case 6:
                {
                    // The target here is the menu listener, not an activity; the LoginActivity is
                    // read from its activity field.
                    LoginActivity loginActivity = ((RegisterMenuClickListener) target).activity;
                    // registerMode is set to true on the login view model before RegisterActivity
                    // starts.
                    loginActivity.vm.registerMode.setValue(Boolean.TRUE);
                    loginActivity.vm.getClass();
                    loginActivity.startActivity(new Intent(loginActivity, RegisterActivity.class));
                    return;
                }
            case 7:
                ((com.bigkoo.pickerview.view.BasePickerView) target).dismiss();
                return;
            case 8:
                LoginPasswordActivity.submitLogin((LoginPasswordActivity) target);
                return;
            case 9:
                {
                    OneClickLoginActivity activity = (OneClickLoginActivity) target;
                    // Same picker call as case 4, but the callback passed is a z0_2 built with the
                    // activity and 7.
                    PhoneBindHelper.pickCountryCode(activity, activity.countryCode, new z0_2(activity, 7));
                    return;
                }
            case 10:
                {
                    Activity activity = (VcLoginActivity) target;
                    activity.finish();
                    return;
                }
            case 11:
                {
                    CallDetailActivity activity = (CallDetailActivity) target;
                    // A call needs a user id. With an empty or null userId, only a toast is shown
                    // and no call starts.
                    if (TextUtils.isEmpty(activity.userId)) {
                        Toast.makeText(activity, activity.getString(R.string.call_cannot_start_no_user), Toast.LENGTH_SHORT).show();
                    } else {
                        // With a user id present, a one-to-one voice call to that user is started
                        // from this activity.
                        IMUtil.startSingleVoiceCall(activity, activity.userId);
                    }
                    return;
                }
            case 12:
                {
                    Activity activity = (SelectFriendCallActivity) target;
                    activity.finish();
                    return;
                }
            case 13:
                {
                    FriendMomentsActivity activity = (FriendMomentsActivity) target;
                    // This click only hides the comment bar; the screen stays open.
                    activity.hideCommentBar();
                    return;
                }
            case 14:
                {
                    Activity activity = (MomentDetailActivity) target;
                    int[] imageIds = MomentDetailActivity.imageIds;
                    activity.finish();
                    return;
                }
            case 15:
                {
                    MomentsActivity activity = (MomentsActivity) target;
                    activity.getClass();
                    Intent intent = new Intent(activity, MomentsNoticeActivity.class);
                    // MomentsNoticeActivity is launched through the activity's cameraLauncher
                    // field, so its result is delivered to that launcher's callback in
                    // MomentsActivity.
                    activity.cameraLauncher.launch(intent);
                    return;
                }
            case 16:
                {
                    Activity activity = (MyMomentsActivity) target;
                    activity.finish();
                    return;
                }
            case 17:
                {
                    MomentItem momentItem = (MomentItem) target;
                    // The target is a MomentItem, not an activity, so the clicked view's context
                    // starts the screen.
                    Intent intent = new Intent(view.getContext(), MomentDetailActivity.class);
                    // The item travels under the "post" extra key.
                    intent.putExtra("post", momentItem);
                    view.getContext().startActivity(intent);
                    return;
                }
            case 18:
                {
                    PostMomentActivity activity = (PostMomentActivity) target;
                    // Back is routed through onBackPressed rather than finish, so the activity's
                    // own back handling runs.
                    activity.onBackPressed();
                    return;
                }
            case 19:
                ((AddConversActivity) target).onQrCardClick(view);
                return;
            case 20:
                {
                    Activity activity = (PortraitCaptureActivity) target;
                    activity.finish();
                    return;
                }
            case 21:
                {
                    AboutUsActivity activity = (AboutUsActivity) target;
                    // Clicks that arrive while the activity is finishing do nothing.
                    if (!activity.isFinishing()) {
                        if (TextUtils.isEmpty("1000000055")) {
                            activity.toast(activity.getString(R.string.general_content_not_ready));
                        } else {
                            // BaseApp is asked to remove its cached ChatVM before ChatActivity is
                            // started.
                            io.openim.android.ouicore.base.BaseApp.inst().removeCacheVM(ChatVM.class);
                            // ChatActivity receives the fixed Id literal and the localized
                            // online-customer-service name.
                            activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("Id", "1000000055")
                                    .putExtra("name", activity.getString(R.string.online_customer_service)));
                        }
                    }
                    return;
                }
            case 22:
                {
                    Context context = (AccountSecurityActivity) target;
                    context.getClass();
                    // Opens the first step of the phone change flow.
                    context.startActivity(new Intent(context, ChangePhoneCurrentActivity.class));
                    return;
                }
            case 23:
                {
                    Activity activity = (ChangePhoneCurrentActivity) target;
                    activity.finish();
                    return;
                }
            case 24:
                {
                    Activity activity = (ChangePhoneVerifyNewActivity) target;
                    activity.finish();
                    return;
                }
            case 25:
                {
                    Activity activity = (DeviceLockCloseActivity) target;
                    activity.finish();
                    return;
                }
            case 26:
                {
                    Context context = (GeneralSettingsActivity) target;
                    context.getClass();
                    // Settings opens the chat-only friends screen.
                    context.startActivity(new Intent(context, ChatOnlyFriendsActivity.class));
                    return;
                }
            case 27:
                {
                    LanguageSettingActivity activity = (LanguageSettingActivity) target;
                    // The clicked view is passed on so the activity can highlight the chosen
                    // language.
                    activity.highlightSelected(view);
                    return;
                }
            case 28:
                {
                    Activity activity = (MessageFavoriteDetailActivity) target;
                    Gson gson = MessageFavoriteDetailActivity.gson;
                    activity.finish();
                    return;
                }
            default:
                {
                    OneClickVerifyActivity activity = (OneClickVerifyActivity) target;
                    // 倒计时未结束时不重复发送
                    if (activity.countdown <= 0) {
                        // An empty or null phone only shows a tip, and no request is made.
                        if (TextUtils.isEmpty(activity.phone)) {
                            activity.toast(activity.getString(R.string.device_lock_phone_empty_tip));
                        } else {
                            String phone = activity.phone;
                            // The value stored as token is the default country code; it is passed
                            // to send in that position.
                            String token = OneClickVerifyActivity.defaultCountryCode();
                            SmsCodeSender.VerifyCodeType type = SmsCodeSender.VerifyCodeType.NORMAL;
                            WaitDialog showDialog = activity.waitDialog;
                            // Both dialog reads require a non-null waitDialog, so a missing dialog
                            // throws NullPointerException before anything is sent.
                            Objects.requireNonNull(showDialog);
                            // The show and dismiss runnables wrap the same waitDialog, built with
                            // 2 and 1 respectively, and SmsCodeSender receives them as separate
                            // arguments.
                            WaitDialogShowRunnable showRunnable = new WaitDialogShowRunnable(showDialog, 2);
                            WaitDialog dismissDialog = activity.waitDialog;
                            Objects.requireNonNull(dismissDialog);
                            // The activity's disposables are passed along with the request, and
                            // SendSmsCallback is built with this activity.
                            SmsCodeSender.send(activity, phone, token, type,
                                    showRunnable, new WaitDialogDismissRunnable(dismissDialog, 1), new SendSmsCallback(activity), activity.disposables);
                        }
                    }
                    return;
                }
        }
    }
}
