package com.lorvovo.chat.ui.main;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.listeners2.SortOrderComparator;
import app.moments.MomentTextItem;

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
            case 0: {
                CallHistoryLoadCallback callback = (CallHistoryLoadCallback) this.target;
                AtomicInteger pending = (AtomicInteger) this.data;
                // Refresh once the last pending load has finished.
                if (pending.decrementAndGet() == 0) {
                    CallHistoryFragment fragment = callback.fragment;
                    // A fragment without a context is no longer attached, so sorting and redrawing
                    // are skipped.
                    if (fragment.getContext() != null) {
                        fragment.allRecords.sort(new SortOrderComparator(1));
                        fragment.missedRecords.sort(new SortOrderComparator(1));
                        fragment.refreshPages();
                    }
                }
                return;
            }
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
            case 2:
                MomentDetailActivity.onCommentSent((MomentDetailActivity) this.target, (MomentCommentVo) this.data);
                return;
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
            case 5: {
                MomentsActivity activity = (MomentsActivity) this.target;
                AppApiResult result = (AppApiResult) this.data;
                if (result != null && result.isSuccess() && result.getData() != null) {
                    ProfileData profile = (ProfileData) result.getData();
                    ArrayList items = activity.items;
                    // Profile data is applied only when the first item is the MomentTextItem
                    // header; otherwise the result is ignored.
                    if (!items.isEmpty() && items.get(0) instanceof MomentTextItem) {
                        MomentTextItem header = (MomentTextItem) items.get(0);
                        String personalSignature = profile.getPersonalSignature();
                        // Signatures are trimmed, and blank ones become null. For example, "  hi "
                        // becomes "hi", and "   " becomes null.
                        String signature = personalSignature != null ? personalSignature.trim() : null;
                        header.label = signature;
                        if (TextUtils.isEmpty(signature)) {
                            header.label = null;
                        }
                        String momentCover = profile.getMomentCover();
                        // An empty cover leaves the current cover as it is rather than clearing
                        // it.
                        if (!TextUtils.isEmpty(momentCover)) {
                            activity.saveCoverUrl(momentCover);
                            header.title = momentCover;
                        }
                        // Only the header row at position 0 is rebound.
                        activity.adapter.notifyItemChanged(0);
                    }
                }
                return;
            }
            case 6: {
                BaseActivity activity = (PostMomentActivity) this.target;
                Throwable error = (Throwable) this.data;
                activity.cancelWaiting();
                // A null error adds nothing after the prefix.
                activity.toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25: " + (error != null ? error.getMessage() : ""));
                return;
            }
            case 7:
                ChatBackgroundActivity.onUploadFailed((ChatBackgroundActivity) this.target, (Throwable) this.data);
                return;
            case 8: {
                ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) this.target;
                Runnable next = (Runnable) this.data;
                activity.cancelWaiting();
                // The follow-up runs only after waiting is cleared and the bitmap is released; a
                // null follow-up is skipped.
                if (next != null) {
                    next.run();
                }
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
