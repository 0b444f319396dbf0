/*
 * Bundles many small callbacks into one Runnable. The kind given at construction picks a branch,
 * target is the object acted on, and arg carries that branch's value, each cast to the type the
 * branch expects. Branches finish the call history load, forward an intent to MainActivity, report
 * moment and cover results, save a chat background, hand a backup path to upload, and run
 * dark-mode, real-name and calling-service steps. A kind with no case does nothing.
 */
package com.lorvovo.chat.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import app.runnables.EmptyResultRunnable;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.jieqiunvshen.app.R;

import app.bootstrap.ChatExporter;

import app.callbacks.MomentAttachment;

import app.listeners2.ChatBackupCallback;

import app.ui.listeners2.SortOrderComparator;

import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按 kind 分派的 Runnable：各页面回调与库内回调的统一入口。
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Fixed at construction, so each instance performs exactly one branch; target and arg must
     * match it, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ConversationListCallback callback = (ConversationListCallback) target;
                AtomicInteger counter = (AtomicInteger) arg;
                // Only the call that brings the shared count to zero, which is the last history
                // reply, sorts and refreshes; earlier calls just count down. Nothing is sorted
                // when the fragment no longer has a context.
                if (counter.decrementAndGet() == 0) {
                    CallHistoryFragment fragment = callback.fragment;
                    if (fragment.getContext() != null) {
                        // Records are appended in the order replies arrive, so both lists are
                        // sorted before the redraw.
                        fragment.allRecords.sort(new SortOrderComparator(1));
                        fragment.missedRecords.sort(new SortOrderComparator(1));
                        fragment.refreshPages();
                    }
                }
                break;
            }
            case 1:
                MainActivity.dispatchNewIntentPush((MainActivity) target, (Intent) arg);
                break;
            case 2: {
                FriendMomentsActivity activity = (FriendMomentsActivity) target;
                activity.cancelWaiting();
                Throwable throwable = (Throwable) arg;
                // Falls back to the network-unavailable text when no Throwable is given.
                Toast.makeText(activity,
                        throwable != null ? throwable.getMessage() : activity.getString(R.string.network_unavailable_tips),
                        Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                MomentsActivity activity = (MomentsActivity) target;
                activity.cancelWaiting();
                Throwable error = (Throwable) arg;
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.delete_fail));
                break;
            }
            case 4: {
                MyMomentsActivity activity = (MyMomentsActivity) target;
                activity.cancelWaiting();
                String coverUrl = (String) arg;
                // Saves the cover URL first, then updates the first item's url and refreshes only
                // position 0, so the new cover shows without rebinding the whole list.
                activity.saveCover(coverUrl);
                ArrayList items = activity.items;
                // An empty list is skipped so get(0) cannot throw, and a first item of another
                // type is left as is.
                if (!items.isEmpty()
                        && items.get(0) instanceof MomentAttachment) {
                    ((MomentAttachment) items.get(0)).url = coverUrl;
                    activity.adapter.notifyItemChanged(0);
                }
                activity.toast(activity.getString(R.string.save_succ));
                break;
            }
            case 5: {
                PostMomentActivity activity = (PostMomentActivity) target;
                activity.cancelWaiting();
                Throwable video = (Throwable) arg;
                activity.toast("视频上传失败: " + (video != null ? video.getMessage() : ""));
                break;
            }
            case 6:
                ChatBackgroundActivity.onUploadSavedLocally((ChatBackgroundActivity) target, (String) arg);
                break;
            case 7: {
                ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) target;
                activity.cancelWaiting();
                AppApiResult result = (AppApiResult) arg;
                // On success, a drawable id wins over a URL. A nonzero id is stored with the URL
                // cleared; otherwise a non-empty URL is stored with the id reset to 0. With
                // neither, both caches stay unchanged. An Obs message 10005 is then posted,
                // RESULT_OK is set and the screen closes.
                if (result != null && result.isSuccess()) {
                    if (activity.backgroundDrawableId != 0) {
                        SharedPreferencesUtil.get(activity).setCache("chat_background_global", activity.backgroundDrawableId);
                        SharedPreferencesUtil.get(activity).setCache("chat_background_url", "");
                    } else if (!TextUtils.isEmpty(activity.backgroundUrl)) {
                        SharedPreferencesUtil.get(activity).setCache("chat_background_global", 0);
                        SharedPreferencesUtil.get(activity).setCache("chat_background_url", activity.backgroundUrl);
                    }
                    Obs.newMessage(10005, null);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // A failed or null result keeps the screen open and shows the failure text,
                    // followed by the server message when a result exists.
                    String msg = activity.getString(R.string.chat_bg_save_failed)
                            + (result != null ? result.getMsg() : "");
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 8: {
                ChatBackupCallback outer = (ChatBackupCallback) target;
                String backupPath = (String) arg;
                // Kind 11 posts this branch to the activity's UI thread before the upload starts.
                outer.activity.uploadBackup(backupPath);
                break;
            }
            case 9: {
                DarkModeSettingsActivity activity = (DarkModeSettingsActivity) target;
                View view = (View) arg;
                // Posts an EmptyResultRunnable of kind 15 to the view's queue, so it runs on the
                // UI thread after the work already queued there.
                view.post(new EmptyResultRunnable(activity, 15));
                break;
            }
            case 10:
                RealNameActivity.loadIdImage((RealNameActivity) target, (String) arg);
                break;
            case 11: {
                ChatExporter.ExportCallback cb = (ChatExporter.ExportCallback) target;
                String path = (String) arg;
                // The callback is cast to ChatBackupCallback and the path is re-dispatched as kind
                // 8 through runOnUiThread, so uploadBackup runs on the UI thread; a null callback
                // drops the path.
                if (cb != null) {
                    ChatBackupCallback backupCallback = (ChatBackupCallback) cb;
                    backupCallback.activity.runOnUiThread(new DispatchRunnable(8, backupCallback, path));
                }
                break;
            }
            case 16:
                CallingServiceImp.t((Context) target, (Intent) arg);
                break;
        }
    }
}
