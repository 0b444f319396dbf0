/*
 * Routes a dialog button click by status: 0 and 1 act on the CommonDialog directly, while 2 and
 * every other value pass the dialog and the clicked view to static helpers on ChatInfoActivity and
 * GroupVM.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.DemoApplication;

import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.CommonDialog;

/**
 * 对话框按钮点击监听器，按 status 选择动作。
 * <p>
 * 各状态：
 * 0  - 关闭对话框
 * 1  - 关闭对话框并退出登录
 */
public final class DialogActionClickListener implements View.OnClickListener {

    public final CommonDialog c;
    public final int status;

    public DialogActionClickListener(CommonDialog c, int status) {
        this.status = status;
        this.c = c;
    }

    @Override
    public void onClick(View v) {
        switch (status) {
            case 0:
                c.dismiss();
                break;
            case 1:
                // Same as CommonDialogActionClickListener status 0; BaseApp.inst() must be a
                // DemoApplication for the cast that follows.
                c.dismiss();
                ((DemoApplication) BaseApp.inst()).resetSessionAndNavigateToLogin();
                break;
            case 2:
                ChatInfoActivity.dismissDialog(c, v);
                break;
            default:
                GroupVM.onDialogClick(c, v);
                break;
        }
    }
}
