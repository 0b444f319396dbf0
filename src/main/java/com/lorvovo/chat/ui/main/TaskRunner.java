package com.lorvovo.chat.ui.main;

import android.widget.Toast;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

/**
 * Runnable that dispatches to one of several tasks selected by {@code kind}.
 */
public final class TaskRunner implements Runnable {
    /**
     * The kind value fixes how target and data are cast; other kinds do nothing.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public TaskRunner(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                FriendMomentsActivity activity = (FriendMomentsActivity) this.target;
                LoginCertificate certificate = (LoginCertificate) this.data;
                // The certificate is compared by identity. If the login changed after the request
                // began, or the activity is gone, the result is dropped.
                if (BaseApp.inst().loginCertificate == certificate && !activity.isDestroyed()) {
                    activity.adapter.notifyDataSetChanged();
                    Toast.makeText(activity,
                            "\u70b9\u8d5e\u72b6\u6001\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 4: {
                // As kind 1, for the moments feed.
                MomentsActivity activity = (MomentsActivity) this.target;
                LoginCertificate certificate = (LoginCertificate) this.data;
                if (BaseApp.inst().loginCertificate == certificate && !activity.isDestroyed()) {
                    activity.adapter.notifyDataSetChanged();
                    Toast.makeText(activity,
                            "\u70b9\u8d5e\u72b6\u6001\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2:
                MomentDetailActivity.onCommentSent((MomentDetailActivity) this.target, (MomentCommentVo) this.data);
                return;
            case 6: {
                BaseActivity activity = (PostMomentActivity) this.target;
                Throwable error = (Throwable) this.data;
                activity.cancelWaiting();
                // A null error adds nothing after the prefix.
                activity.toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25: " + (error != null ? error.getMessage() : ""));
                return;
            }
            case 10: {
                RealNameActivity activity = (RealNameActivity) this.target;
                Throwable error = (Throwable) this.data;
                activity.cancelWaiting();
                // A null error falls back to the generic send-failure text.
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.send_fail));
                return;
            }
        }
    }
}
