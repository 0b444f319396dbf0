package app.listeners;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicore.base.vm.State;
import io.openim.android.sdk.models.UserInfo;

import pickerlistener.OnCountrySelectListener;
import viewmodel.AccountSettingViewModel;

public final class GenderSelectCallback implements OnCountrySelectListener {

    public final PersonalInfoActivity activity;

    public GenderSelectCallback(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public final void onSelected(int gender) {
        AccountSettingViewModel accountSettingViewModel = (AccountSettingViewModel) PersonalInfoActivity.getViewModel(activity);
        State<UserInfo> userInfo = accountSettingViewModel.userInfo;
        if (userInfo.val() != null) {
            userInfo.val().setGender(gender);
        }
        accountSettingViewModel.updateUserInfo(null, null, gender, null, null, null, null);
    }
}
