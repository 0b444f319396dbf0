/*
 * Runs one of several deferred tasks chosen by kind. Most are UI updates posted after asynchronous
 * work ends: refreshing call history when parallel loads finish, updating moment and profile
 * views, and reporting upload failures. Each kind casts target and data to fixed types, so the
 * creator must supply matching ones. Kind 9 does blocking network and file work and has to run off
 * the main thread; it posts its outcome back through runOnUiThread. The other kinds touch views
 * and toasts directly, so they need the main thread.
 */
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
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.widget.CommonDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.ui.listeners2.SortOrderComparator;
import handlers.ToastRunnable;
import app.moments.DialogDismissListener;
import app.moments.ForwardClickListener;
import app.moments.MomentItem;
import app.moments.MomentTextItem;
import app.tasks.DispatchRunnable;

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
                // Each run decrements the shared counter, and only the run that takes it to zero
                // sorts and refreshes. For example, a counter started at 3 acts on its third run
                // only.
                AtomicInteger pending = (AtomicInteger) this.data;
                // Refresh once the last pending load has finished.
                if (pending.decrementAndGet() == 0) {
                    CallHistoryFragment fragment = callback.fragment;
                    // A fragment with no context is detached, so the sort and refresh are skipped.
                    if (fragment.getContext() != null) {
                        // Both lists use the same comparator mode, so they stay in matching order
                        // when the pages redraw.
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
                // Acts only while the login that was current when the task was made is still
                // current (compared by reference) and the activity is alive. It then redraws the
                // whole list and shows a toast.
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
                MomentsActivity activity = (MomentsActivity) this.target;
                MomentItem moment = (MomentItem) this.data;
                // Shows a confirmation dialog. Cancel only dismisses it, while confirm hands the
                // activity, the dialog and the moment to ForwardClickListener.
                CommonDialog dialog = new CommonDialog(activity).atShow();
                dialog.getMainView().tips.setText(R.string.moments_delete_confirm);
                dialog.getMainView().cancel.setOnClickListener(new DialogDismissListener(dialog, 0));
                dialog.getMainView().confirm.setOnClickListener(new ForwardClickListener(activity, dialog, 0, moment));
                return;
            }
            case 5: {
                MomentsActivity activity = (MomentsActivity) this.target;
                AppApiResult result = (AppApiResult) this.data;
                // A failed, null or empty result leaves the header untouched.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    ProfileData profile = (ProfileData) result.getData();
                    ArrayList items = activity.items;
                    // The profile is applied only when the first item is the MomentTextItem
                    // header. With an empty list or any other first item, nothing changes.
                    if (!items.isEmpty() && items.get(0) instanceof MomentTextItem) {
                        MomentTextItem header = (MomentTextItem) items.get(0);
                        String personalSignature = profile.getPersonalSignature();
                        // The signature is trimmed, and a blank result becomes null. For example,
                        // "  " trims to "" and clears the label, while " hi " is stored as "hi".
                        String signature = personalSignature != null ? personalSignature.trim() : null;
                        header.label = signature;
                        if (TextUtils.isEmpty(signature)) {
                            header.label = null;
                        }
                        String momentCover = profile.getMomentCover();
                        // An empty cover keeps the earlier title. A non-empty one is saved through
                        // the activity and set as the header title.
                        if (!TextUtils.isEmpty(momentCover)) {
                            activity.saveCoverUrl(momentCover);
                            header.title = momentCover;
                        }
                        // Only row 0 is redrawn.
                        activity.adapter.notifyItemChanged(0);
                    }
                }
                return;
            }
            case 6: {
                BaseActivity activity = (PostMomentActivity) this.target;
                Throwable error = (Throwable) this.data;
                // The waiting UI is closed before the toast. The toast appends the error message
                // to its prefix, or appends nothing when the error is null.
                activity.cancelWaiting();
                activity.toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25: " + (error != null ? error.getMessage() : ""));
                return;
            }
            case 7:
                ChatBackgroundActivity.onUploadFailed((ChatBackgroundActivity) this.target, (Throwable) this.data);
                return;
            case 8: {
                ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) this.target;
                Runnable next = (Runnable) this.data;
                // The follow-up runnable, if one is given, runs after the waiting UI closes and on
                // the same thread.
                activity.cancelWaiting();
                if (next != null) {
                    next.run();
                }
                return;
            }
            case 9: {
                ChatRestoreActivity activity = (ChatRestoreActivity) this.target;
                String url = (String) this.data;
                try {
                    // Connecting may take up to 15 seconds and each read up to 60 seconds. Any
                    // status other than 200 posts the failure dispatch, kind 11, to the UI thread.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(60000);
                    connection.connect();
                    if (connection.getResponseCode() != 200) {
                        activity.runOnUiThread(new DispatchRunnable(activity, 11));
                        return;
                    }
                    // The archive and its extraction folder both sit under chat_restore in the
                    // cache directory. Each is named with the current time in milliseconds.
                    File dir = new File(activity.getCacheDir(), "chat_restore");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File zipFile = new File(dir, "restore_" + System.currentTimeMillis() + ".zip");
                    try (InputStream inputStream = connection.getInputStream()) {
                        try (FileOutputStream outputStream = new FileOutputStream(zipFile)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            // Copies in 8 KB chunks until read reports end of stream. The
                            // try-with-resources blocks close both streams even when copying
                            // throws.
                            while ((read = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, read);
                            }
                        }
                    }
                    File extractDir = new File(dir, "extract_" + System.currentTimeMillis());
                    extractDir.mkdirs();
                    // The trailing separator stops a sibling folder such as extract_123abc from
                    // passing the prefix check meant for extract_123.
                    String extractRoot = extractDir.getCanonicalPath() + File.separator;
                    // Entry names are decoded as UTF-8.
                    try (ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipFile), StandardCharsets.UTF_8)) {
                        ZipEntry entry;
                        while ((entry = zipStream.getNextEntry()) != null) {
                            File entryFile = new File(extractDir, entry.getName());
                            // Skip entries that would land outside the extraction directory.
                            if (!entryFile.getCanonicalPath().startsWith(extractRoot)) {
                                zipStream.closeEntry();
                                continue;
                            }
                            if (entry.isDirectory()) {
                                entryFile.mkdirs();
                            } else {
                                // Parent folders are created here because a file entry can come
                                // before its directory entry, or have no directory entry at all.
                                entryFile.getParentFile().mkdirs();
                                try (FileOutputStream entryStream = new FileOutputStream(entryFile)) {
                                    byte[] buffer = new byte[8192];
                                    int read;
                                    while ((read = zipStream.read(buffer)) > 0) {
                                        entryStream.write(buffer, 0, read);
                                    }
                                }
                            }
                            zipStream.closeEntry();
                        }
                    }
                    String absolutePath = extractDir.getAbsolutePath();
                    // On success, the extraction folder's absolute path goes to ToastRunnable kind
                    // 7 on the UI thread.
                    activity.runOnUiThread(new ToastRunnable(7, activity, absolutePath));
                    return;
                } catch (Throwable e) {
                    activity.runOnUiThread(new DispatchRunnable(activity, 11));
                }
                return;
            }
            case 10: {
                RealNameActivity activity = (RealNameActivity) this.target;
                Throwable error = (Throwable) this.data;
                activity.cancelWaiting();
                // Shows the error's message, or the generic send-failure string when no error is
                // given.
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.send_fail));
                return;
            }
        }
    }
}
