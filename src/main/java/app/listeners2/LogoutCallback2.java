/*
 * Receives the IM SDK logout result for the personal page: both outcomes first close the waiting
 * dialog, then an error becomes a toast while success calls IMUtil.logout with the fragment's
 * activity, OneClickLoginActivity.class and two true flags.
 */
package app.listeners2;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.sdk.listener.OnBase;

public final class LogoutCallback2 implements OnBase {
    public final WaitDialog waitDialog;
    public final PersonalFragment fragment;

    public LogoutCallback2(PersonalFragment personalFragment, WaitDialog waitDialog) {
        this.fragment = personalFragment;
        this.waitDialog = waitDialog;
    }

    @Override
    public final void onError(int i, String str) {
        this.waitDialog.dismiss();
        // The SDK error code and message are turned into the toast text by OpenImSdkUserError.
        this.fragment.toast(OpenImSdkUserError.toastMessage(i, str));
    }

    @Override
    public final void onSuccess(Object obj) {
        this.waitDialog.dismiss();
        // The cast throws ClassCastException unless the fragment is hosted in an
        // AppCompatActivity.
        IMUtil.logout((AppCompatActivity) this.fragment.getActivity(), OneClickLoginActivity.class, true, true);
    }
}
