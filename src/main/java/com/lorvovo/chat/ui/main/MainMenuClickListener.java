/*
 * Sends a menu click to one of three destinations according to a fixed action code, passing the
 * clicked view on where the target method needs it.
 */
package com.lorvovo.chat.ui.main;

import android.view.View;

import com.lorvovo.chat.ui.search.AddConversActivity;

import io.openim.android.ouiconversation.ui.ChatInfoActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/** 通用点击监听，按 action 分派 */
public final class MainMenuClickListener implements android.view.View.OnClickListener {
    /**
     * 0 and 2 both open the scan route, and 1 delegates to AddConversActivity.onScanClick. Any
     * other value passes the clicked view to ChatInfoActivity.startInitiateGroup.
     */
    public final int action;

    public MainMenuClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(android.view.View v) {
        android.view.View anchor = v;
        switch (action) {
            case 0:
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/main/ScanQrActivity").navigation();
                return;
            case 1:
                // The clicked view is handed over unchanged. The listener keeps no state besides
                // the action, so one instance can serve several views.
                AddConversActivity.onScanClick(anchor);
                return;
            case 2:
                ARouter.getInstance().getClass();
                ARouter.getInstance().build("/main/ScanQrActivity").navigation();
                return;
            default:
                ChatInfoActivity.startInitiateGroup(anchor);
                return;
        }
    }
}
