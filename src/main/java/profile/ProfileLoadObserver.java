/*
 * Refreshes the view model from a successful profile response: the ProfileData becomes a UserInfo,
 * the user, signature and region states are set, the login certificate is synced, and message
 * 10004 is posted through Obs. A failure does nothing, so every state keeps its old value.
 */
package profile;

import android.content.Context;

import com.lorvovo.chat.api.profile.ProfileData;

import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.sdk.models.UserInfo;

/**
 * 资料回调：用 ProfileData 刷新 [UserInfoViewModel] 的状态，并发 10004 通知。
 */
public final class ProfileLoadObserver extends NetObserver {
    private final UserInfoViewModel viewModel;

    public ProfileLoadObserver(UserInfoViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        ProfileData data = (ProfileData) result;
        // A null result returns early, so no state changes and no message is posted.
        if (data == null) return;
        UserInfo info = UserInfoViewModel.toUserInfo(data);
        UserInfoViewModel vm = this.viewModel;
        State<UserInfo> userInfo = vm.userInfo;
        userInfo.setValue(info);
        // 个性签名：来自接口 personalSignature
        String personalSignature = data.getPersonalSignature() != null ? data.getPersonalSignature() : "";
        vm.signature.setValue(personalSignature);
        UserInfoViewModel.applyRegion(vm, data);
        vm.syncLoginCertificate(info);
        Obs.newMessage(10004);
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
