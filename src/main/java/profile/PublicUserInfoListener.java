/*
 * SDK callback that takes the first PublicUserInfo in a result, lays it over the current userInfo
 * value through mergeUserInfo, and stores the merged object. An empty list or an error leaves
 * userInfo unchanged.
 */
package profile;

import io.openim.android.ouicore.base.vm.State;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.PublicUserInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;

/**
 * 公开用户信息回调：用 [UserInfoViewModel.mergeUserInfo] 把 {@link PublicUserInfo}
 * 与当前 userInfo 合并后写回。
 */
public final class PublicUserInfoListener implements OnBase<List<PublicUserInfo>> {
    private final UserInfoViewModel viewModel;

    public PublicUserInfoListener(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(List<PublicUserInfo> obj) {
        // Only the first entry is used, and any further entries are ignored.
        if (!obj.isEmpty()) {
            UserInfoViewModel vm = this.viewModel;
            State<UserInfo> userInfo = vm.userInfo;
            userInfo.setValue(UserInfoViewModel.mergeUserInfo(vm, userInfo.val(), obj.get(0)));
        }
    }

    @Override
    public void onError(int code, String str) {
    }
}
