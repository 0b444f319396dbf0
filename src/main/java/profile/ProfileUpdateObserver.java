/*
 * Writes the result of a profile update back into the view model, in the same way as a profile
 * load: user info, region, signature, login certificate, then message 10004. The wait dialog is
 * closed on both success and failure, and a failure shows its message as a toast.
 */
package profile;

import android.content.Context;

import com.lorvovo.chat.api.profile.ProfileData;

import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.sdk.models.UserInfo;

/** updateProfile RX 回调：写回 userInfo、区域字段、登录凭证，并发 10004。 */
public final class ProfileUpdateObserver extends NetObserver {
    private final UserInfoViewModel viewModel;

    public ProfileUpdateObserver(UserInfoViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Throwable th) {
        UserInfoViewModel vm = this.viewModel;
        vm.waitDialog.dismiss();
        vm.getIView().toast(th.getMessage());
    }

    @Override
    public void onSuccess(Object result) {
        ProfileData data = (ProfileData) result;
        UserInfoViewModel vm = this.viewModel;
        // Dismissing before the null check means a null result still closes the dialog.
        vm.waitDialog.dismiss();
        if (data == null) return;
        UserInfo info = UserInfoViewModel.toUserInfo(data);
        vm.userInfo.setValue(info);
        UserInfoViewModel.applyRegion(vm, data);
        // 个性签名：来自接口 personalSignature
        String personalSignature = data.getPersonalSignature() != null ? data.getPersonalSignature() : "";
        vm.signature.setValue(personalSignature);
        vm.syncLoginCertificate(info);
        Obs.newMessage(10004);
    }
}
