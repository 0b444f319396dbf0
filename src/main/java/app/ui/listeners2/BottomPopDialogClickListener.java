/*
 * Click listener for one BottomPopDialog menu item. When which is 1, the dialog and the clicked
 * view go to MergeChatHistoryActivity.dismissDialog; when which is 0 or any other value, the
 * dialog is simply dismissed.
 */
package app.ui.listeners2;

import android.view.View;


/**
 * 底部弹窗菜单的点击监听：0 关闭弹窗，其余交给对应页面处理
 */
public final class BottomPopDialogClickListener implements View.OnClickListener {
    public final io.openim.android.ouicore.widget.BottomPopDialog dialog;
    public final int which;

    public BottomPopDialogClickListener(int which, io.openim.android.ouicore.widget.BottomPopDialog dialog) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        io.openim.android.ouicore.widget.BottomPopDialog dialog = this.dialog;
        // Case 0 and the default branch do the same thing, so only which 1 changes the behaviour.
        switch (which) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                io.openim.android.ouiconversation.ui.MergeChatHistoryActivity.dismissDialog(dialog, v);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
