/*
 * Applies a gender chosen in an options picker to the profile, using the first picker index
 * directly as the gender value.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicore.base.vm.State;
import io.openim.android.sdk.models.UserInfo;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import profile.UserInfoViewModel;

public final class GenderPickerListener implements OnOptionsSelectListener {
    private final PersonalInfoActivity activity;

    public GenderPickerListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }
    @Override public final void onOptionsSelect(int kind, int option2, int option3, android.view.View v) {
        UserInfo vmUser;
        UserInfoViewModel vm = (UserInfoViewModel) PersonalInfoActivity.getViewModel(activity);
        State<UserInfo> state = vm.userInfo;
        // Patches the cached UserInfo in place, if one is loaded, before the server update is
        // requested. A null state value is left alone.
        if ((vmUser = state.val()) != null) vmUser.setGender(kind);
        // Only the gender slot is filled, and every other profile argument is passed as null.
        vm.updateProfile2(null, null, kind, null, null, null, null);
    }
}
