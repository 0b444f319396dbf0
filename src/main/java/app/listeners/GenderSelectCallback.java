/*
 * Applies a gender chosen in an options picker to the profile shown by PersonalInfoActivity,
 * updating the cached user first and then requesting a profile update through UserInfoViewModel.
 */
package app.listeners;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicore.base.vm.State;
import io.openim.android.sdk.models.UserInfo;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import profile.UserInfoViewModel;

public final class GenderSelectCallback implements OnOptionsSelectListener {

    public final PersonalInfoActivity activity;

    public GenderSelectCallback(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public final void onOptionsSelect(int gender, int option2, int option3, View v) {
        UserInfoViewModel accountSettingViewModel = (UserInfoViewModel) PersonalInfoActivity.getViewModel(activity);
        State<UserInfo> userInfo = accountSettingViewModel.userInfo;
        // The cached UserInfo is changed only when one is loaded, but the update request below is
        // sent either way.
        if (userInfo.val() != null) {
            userInfo.val().setGender(gender);
        }
        // Only the third argument carries a value; every other field is passed as null.
        accountSettingViewModel.updateProfile2(null, null, gender, null, null, null, null);
    }
}
