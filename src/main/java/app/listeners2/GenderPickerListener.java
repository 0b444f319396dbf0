package app.listeners2;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicore.base.vm.State;
import io.openim.android.sdk.models.UserInfo;
import picker.GenderSelectCallback;
import profile.UserInfoViewModel;

public final class GenderPickerListener implements GenderSelectCallback {
    private final PersonalInfoActivity activity;

    public GenderPickerListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }
    @Override public final void onGenderSelected(int kind) {
        UserInfo vmUser;
        UserInfoViewModel vm = (UserInfoViewModel) PersonalInfoActivity.unwrapViewModel(activity);
        State<UserInfo> state = vm.userInfo;
        if ((vmUser = state.val()) != null) vmUser.setGender(kind);
        vm.updateProfile2(null, null, kind, null, null, null, null);
    }
}
