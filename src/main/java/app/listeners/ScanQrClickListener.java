/*
 * Opens the scan page on click by navigating ARouter to the route "/main/ScanQrActivity", with no
 * extras.
 */
package app.listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 个人名片页"扫一扫"：跳扫码页。
 */
public final class ScanQrClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/main/ScanQrActivity").navigation();
    }
}
