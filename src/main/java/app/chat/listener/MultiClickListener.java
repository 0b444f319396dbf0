package app.chat.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.chat.ui.main.FriendListAdapter;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.jieqiunvshen.app.R;

import app.callbacks.MomentsUploadTask;

import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.UserInfo;

import app.listeners2.LogoutCallback;
import app.listeners2.PersonalInfoCallbacks;


/**
 * Click listener shared by several screens; actionId selects the handler,
 * target and payload are the objects that handler works on.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * actionId picks the branch, and target and payload must have the exact types that branch
     * casts to, or the click throws ClassCastException. Any actionId other than 0 to 14, including
     * negatives, falls to the default branch.
     */
    public final int actionId;
    public final Object target;
    public final Object payload;

    public MultiClickListener(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 2: {
                FriendListAdapter adapter = (FriendListAdapter) target;
                UserInfo info = (UserInfo) payload;
                Context context = adapter.activity;
                // A null user or an empty user ID shows a toast instead of starting a voice call.
                if (info != null && !TextUtils.isEmpty(info.getUserID())) {
                    IMUtil.startSingleVoiceCall(context, info.getUserID());
                } else {
                    Toast.makeText(context, context.getString(R.string.call_cannot_start_no_user),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                MomentsActivity activity = (MomentsActivity) target;
                BaseDialog dialog = (BottomPopDialog) payload;
                // The bottom sheet closes first. The upload task is then handed to the
                // camera-and-microphone rationale helper instead of being started directly.
                dialog.dismiss();
                PermissionRationaleHelper.runWithCameraAndMicRationale(activity,
                        new MomentsUploadTask(activity, 0));
                break;
            }
            case 4: {
                AccountSecurityActivity activity = (AccountSecurityActivity) target;
                BaseDialog dialog = (CommonDialog) payload;
                dialog.dismiss();
                WaitDialog waitDialog = new WaitDialog(activity);
                waitDialog.show();
                // The wait dialog goes to LogoutCallback, and nothing here dismisses it.
                OpenIMClient.getInstance().logout(new LogoutCallback(activity, waitDialog));
                break;
            }
            case 9: {
                PersonalInfoActivity activity = (PersonalInfoActivity) target;
                PhotographAlbumDialog dialog = (PhotographAlbumDialog) payload;
                // The result listener is attached before the dialog is shown.
                dialog.setOnSelectResultListener(new PersonalInfoCallbacks(activity));
                dialog.show();
                break;
            }
            case 13:
                PermissionRationaleHelper.a(
                        (AppCompatActivity) target, (HasPermissions.OnGrantedListener) payload, v);
                break;
            case 14:
                GroupVM.b(
                        (GroupVM) target, (CommonDialog) payload, v);
                break;
        }
    }
}
