/*
 * Handles two PersonalFragment clicks by status: copying the user ID, or opening a quit
 * confirmation whose buttons reuse listeners of this package.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.user.PersonalFragment;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.widget.CommonDialog;

/**
 * PersonalFragment 中的点击监听器。
 * <p>
 * 各状态：
 * 0  - 复制用户 ID
 * 其他 - 弹出退出登录确认框
 */
public final class PersonalCopyClickListener implements View.OnClickListener {

    public final PersonalFragment f;
    public final int status;

    public PersonalCopyClickListener(PersonalFragment f, int status) {
        this.status = status;
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        switch (status) {
            case 0:
                // Prefers the fragment's emptyText and falls back to the login certificate's
                // userID only when that is empty. If both are empty, nothing is copied and no
                // toast appears.
                String userId = f.emptyText;
                if (TextUtils.isEmpty(userId) && BaseApp.inst().loginCertificate != null) {
                    userId = BaseApp.inst().loginCertificate.userID;
                }
                if (!TextUtils.isEmpty(userId)) {
                    Common.copy(userId);
                    f.toast(f.getString(R.string.copy_succ));
                }
                break;
            default:
                CommonDialog dialog = new CommonDialog(f.getActivity()).atShow();
                dialog.getMainView().tips.setText(R.string.quit_tips);
                // Cancel gets ViewClickDispatcher status 0, which only dismisses; confirm gets
                // DialogActionClickListener status 1, which dismisses, resets the session and
                // navigates to login.
                dialog.getMainView().cancel.setOnClickListener(new ViewClickDispatcher(dialog, 0));
                dialog.getMainView().confirm.setOnClickListener(new DialogActionClickListener(dialog, 1));
                break;
        }
    }
}
