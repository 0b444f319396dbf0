package app.listeners;

import android.view.View;

/**
 * 个人名片页"扫一扫"：跳扫码页。
 */
public final class ScanQrClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        b2.a_2.b();
        // Navigation is by route path, so this string must match the scan page's registered route.
        b2.a_2.a("/main/ScanQrActivity").navigation();
    }
}
