/*
 * Runs one of four UI actions chosen by kind, each applying the boolean flag to its target. Kind 0
 * sets up the send button on the friend-verify screen. Kind 1 opens a single-image gallery picker
 * for real-name verification. Kind 2 and any other kind pass the flag to library helpers.
 */
package com.lorvovo.chat.ui.search;

import android.widget.Toast;

import com.lorvovo.chat.ui.user.RealNameActivity;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import app.ui.listeners2.AppClickDispatcher;

import io.openim.android.ouicore.utils.GlideEngine;
import io.openim.android.ouicore.widget.SlideButton;
import io.openim.android.sdk.listener._ConversationListener;

public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public MultiActionRunnable(Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SendVerifyHolder holder = (SendVerifyHolder) target;
                SendVerifyActivity activity = holder.activity;
                // flag says whether a friend request is already pending, and it is stored on the
                // activity before the button changes.
                activity.friendRequestPending = flag;
                if (flag) {
                    activity.view.send.setText(R.string.friend_verify_pending);
                    activity.view.send.setEnabled(false);
                    activity.view.send.setAlpha(0.6F);
                    // While a request is pending the button is disabled, dimmed to 60% and left
                    // without a listener, so it cannot send again.
                    activity.view.send.setOnClickListener(null);
                } else {
                    // Only the non-pending case wires up sending, through an AppClickDispatcher
                    // built with code 16 and the holder.
                    activity.view.send.setOnClickListener(new AppClickDispatcher(holder, 16));
                }
                return;
            }
            case 1: {
                RealNameActivity activity = (RealNameActivity) target;
                // frontSide is set before the picker opens, so it already holds this flag when the
                // chosen image comes back through resultLauncher.
                activity.frontSide = flag;
                try {
                    PictureSelector.create(activity)
                            .openGallery(SelectMimeType.ofImage())
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .forResult(activity.resultLauncher);
                } catch (Exception e) {
                    // If building or launching the picker throws, the user sees the send_fail
                    // message instead.
                    Toast.makeText(activity, activity.getString(R.string.send_fail), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2:
                SlideButton.a((SlideButton) target, flag);
                return;
            default:
                _ConversationListener.e((_ConversationListener) target, flag);
        }
    }
}
