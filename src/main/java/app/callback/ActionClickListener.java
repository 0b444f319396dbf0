/*
 * Click listener for bottom-dialog menu items: actions 0, 1 and 2 only dismiss the dialog, and any
 * other action hands the dialog and the clicked view to SelectFriendsVM.onDialogMenuClick.
 */
package app.callback;

import android.view.View;


import io.openim.android.ouicore.vm.SelectFriendsVM;
import io.openim.android.ouicore.widget.BottomPopDialog;

/**
 * 按 action 分派的弹窗点击监听：0/1/2 关闭弹窗，其余交给 SelectFriendsVM 处理。
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;

    public final BottomPopDialog dialog;

    public ActionClickListener(BottomPopDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        BottomPopDialog dialog = this.dialog;
        // The three dismiss cases behave the same; the default branch does not dismiss the dialog
        // here.
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                SelectFriendsVM.onDialogMenuClick(dialog, v);
        }
    }
}
