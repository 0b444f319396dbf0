package app.chat.listener;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.search.PortraitCaptureActivity;
import com.lorvovo.chat.ui.user.AccountSettingActivity;
import com.lorvovo.chat.ui.user.ChangePhoneSuccessActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;

import app.callback.LoginOptionsClickListener;

import app.callbacks.MomentDraft2;







import presenter.CodeLoginPresenter;

/**
 * Click listener for navigation and simple screen actions; actionId selects
 * the handler and target is the object it works on.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * The constructor takes (target, actionId), the reverse of MultiClickListener's argument
     * order. An actionId outside 0 to 28 reaches the default branch, which casts target to
     * ChatRestoreActivity.
     */
    public final int actionId;
    public final Object target;

    public NavigationClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 1:
                ((ChatOnlyFriendsActivity) target).handleBackClick(v);
                break;
            case 3:
                ((InvitationCodeActivity) target).finish();
                break;
            case 4: {
                LoginActivity activity = ((LoginOptionsClickListener) target).activity;
                ((CodeLoginPresenter) activity.vm).loading.setValue(Boolean.FALSE);
                activity.vm.getClass();
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                break;
            }
            case 5: {
                LoginPasswordActivity activity = (LoginPasswordActivity) target;
                Intent intent = new Intent(activity, ForgotPasswordActivity.class);
                intent.putExtra("phone", activity.phone);
                intent.putExtra("phone_country_code", activity.countryCode);
                // The same country code is put under both "phone_country_code" and "area_code".
                // Case 6 sends only "area_code".
                intent.putExtra("area_code", activity.countryCode);
                activity.startActivity(intent);
                break;
            }
            case 7:
                ((OtherPhoneActivity) target).finish();
                break;
            case 8:
                ((SetPasswordActivity) target).finish();
                break;
            case 9:
                ((Runnable) target).run();
                break;
            case 10:
                ((VcLoginActivity) target).finish();
                break;
            case 13:
                ((FriendMomentsActivity) target).finish();
                break;
            case 14: {
                MomentDraft2 post = (MomentDraft2) target;
                Intent intent = new Intent(v.getContext(), MomentDetailActivity.class);
                // putExtra with an object needs a Serializable or Parcelable overload, so
                // MomentDraft2 must stay one of these for this line to compile.
                intent.putExtra("post", post);
                v.getContext().startActivity(intent);
                break;
            }
            case 17:
                ((MyCollectionActivity) target).finish();
                break;
            case 19: {
                com.bigkoo.pickerview.view.BasePickerView action = (com.bigkoo.pickerview.view.BasePickerView) target;
                action.dismiss();
                break;
            }
            case 21: {
                PortraitCaptureActivity activity = (PortraitCaptureActivity) target;
                activity.startActivity(new Intent(activity, MyQrcodeActivity.class));
                break;
            }
            case 24: {
                AccountSettingActivity activity = (AccountSettingActivity) target;
                activity.startActivity(new Intent(activity, LanguageSettingActivity.class));
                break;
            }
            case 26:
                ((ChangePhoneSuccessActivity) target).finish();
                break;
            case 27:
                ChangePhoneVerifyNewActivity.onSubmitClick((ChangePhoneVerifyNewActivity) target);
                break;
            case 28:
                ((ChangePhoneVerifyOldActivity) target).finish();
                break;
            default:
                ((ChatRestoreActivity) target).finish();
                break;
        }
    }
}
