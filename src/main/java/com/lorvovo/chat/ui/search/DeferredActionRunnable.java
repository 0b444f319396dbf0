/*
 * Acts on a QR scan once the friendship check for the scanned ID has answered, on whatever thread
 * it is posted to. It receives the scanning activity, the check's result list and the scanned
 * text, then either opens a chat with that ID or passes the text to the activity's permission
 * check. Any kind other than 0 returns without doing anything.
 */
package com.lorvovo.chat.ui.search;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.sdk.models.FriendshipInfo;
import io.openim.android.sdk.models.Message;

import java.util.Collection;
import java.util.List;

/**
 * Shared Runnable where kind fixes the casts of first and second; kind 0 (the scan result) is the
 * one written.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final String qrContent;

    public DeferredActionRunnable(int kind, Object first, Object second, String qrContent) {
        this.kind = kind;
        this.qrContent = qrContent;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String qrContent = this.qrContent;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ScanQrActivity holder = (ScanQrActivity) first;
                List results = (List) second;
                ScanQrActivity activity = holder;
                // The activity may have closed while the friendship check ran; in that case
                // nothing is touched and the result is dropped.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Already friends: open the chat directly
                    if (results != null && !results.isEmpty() && ((FriendshipInfo) results.get(0)).getResult() == 1) {
                        ARouter.getInstance().getClass();
                        // qrContent goes in as the "Id" extra, so the scanned text is used as the
                        // chat peer ID. The scanner then finishes so that Back does not return to
                        // it.
                        ARouter.getInstance().build("/conversation/ChatActivity").withString("Id", qrContent).navigation();
                        activity.finish();
                    } else {
                        // Handles every other case, including a null or empty result list and a
                        // first result that is not 1.
                        activity.checkQrPermissionAndOpenApplication(qrContent);
                    }
                }
                return;
            }
        }
    }

    public DeferredActionRunnable(ScanQrActivity first, List second, String qrContent) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.qrContent = qrContent;
    }
}
