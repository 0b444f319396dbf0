/*
 * Handles the full user lookup response that loadUserInfo requests for users other than the
 * logged-in one. It closes the wait dialog, parses the first entry of the "users" list into a
 * UserInfo, and then either stores that user directly or merges it over the held value and syncs
 * the login certificate. A failure shows its message as a toast and closes the dialog.
 */
package profile;

import android.content.Context;

import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public final class UserFindObserver extends NetObserver {
    private final UserInfoViewModel viewModel;

    public UserFindObserver(UserInfoViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        HashMap response = (HashMap) result;
        UserInfoViewModel vm = this.viewModel;
        WaitDialog waitDialog = vm.waitDialog;
        State<UserInfo> userInfo = vm.userInfo;
        waitDialog.dismiss();
        // Any cast or parse error is caught and only printed, so userInfo keeps its previous
        // value.
        try {
            ArrayList arrayList = (ArrayList) response.get("users");
            if (arrayList != null && !arrayList.isEmpty()) {
                // The entry is turned back into text with toString and then parsed by Gson into a
                // UserInfo.
                UserInfo user = GsonHel.getGson().fromJson(arrayList.get(0).toString(), UserInfo.class);
                if (userInfo.val() == null) {
                    userInfo.setValue(user);
                } else {
                    // Friend info on the held object is cleared before the merge, so the result
                    // carries friend info only when the fetched user supplies it.
                    userInfo.val().setFriendInfo(null);
                    userInfo.setValue(UserInfoViewModel.mergeUserInfo(vm, userInfo.val(), user));
                    vm.syncLoginCertificate(userInfo.val());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable th) {
        UserInfoViewModel vm = this.viewModel;
        vm.getIView().toast(th.getMessage());
        vm.waitDialog.dismiss();
    }
}
