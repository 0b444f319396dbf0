/*
 * Click listener holding a Runnable. When which is 0, the Runnable runs directly; any other value
 * passes the clicked view and the Runnable to SessionRecoveryUiController.onReloginClick.
 */
package app.ui.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.main.SessionRecoveryUiController;

/**
 * 持有一个 Runnable 的点击监听：0 直接执行，其余交给 SessionRecoveryUiController 处理重试
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final java.lang.Runnable action;
    public final int which;

    public RunnableClickListener(java.lang.Runnable action, int which) {
        this.which = which;
        this.action = action;
    }

    @Override
    public final void onClick(android.view.View v) {
        java.lang.Runnable action = this.action;
        switch (which) {
            case 0: {
                // Runs synchronously on the thread that delivers the click.
                action.run();
                break;
            }
            default:
                SessionRecoveryUiController.onReloginClick(v, action);
                break;
        }
    }
}
