/*
 * Posted dispatcher for four screens. The kind decides how target is cast, to CallHistoryFragment,
 * ChatBackgroundPreviewActivity, ChatRestoreActivity or GeneralSettingsActivity, so each poster
 * must pair a kind with the matching type. Any other kind does nothing.
 */
package app.tasks;

import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.CallHistoryLoadCallback;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.ActivityManager;
import io.openim.android.sdk.OpenIMClient;

/**
 * UI-thread follow-ups selected by {@code kind}; the kinds the app posts: 3 the call history
 * reloads, 10 the chat background was reset (both background screens close), 11 a chat backup
 * could not be downloaded or unpacked, 12 the teen-mode PIN dialog was cancelled (the switch shows
 * the saved state again).
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                CallHistoryFragment fragment = (CallHistoryFragment) this.target;
                // Reloads only while the fragment is attached, has a context and is shown.
                if (fragment.isAdded() && fragment.getContext() != null && !fragment.isHidden()) {
                    // Both record lists are emptied before the request, so no earlier records
                    // remain when CallHistoryLoadCallback receives the conversation list.
                    fragment.allRecords.clear();
                    fragment.missedRecords.clear();
                    // The whole conversation list is requested through the SDK's conversation
                    // manager, and the callback is given the fragment whose lists it fills.
                    OpenIMClient.getInstance().conversationManager
                            .getAllConversationList(new CallHistoryLoadCallback(fragment));
                }
                return;
            }
            case 10:
                // ChatBackgroundActivity is closed by class through ActivityManager, then the
                // preview target finishes itself, so both screens leave the stack.
                ActivityManager.finish(ChatBackgroundActivity.class);
                ((ChatBackgroundPreviewActivity) this.target).finish();
                return;
            case 11: {
                ChatRestoreActivity activity = (ChatRestoreActivity) this.target;
                // The progress dialog may be missing or already closed, but the failure toast is
                // shown either way.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.toast(activity.getString(R.string.chat_restore_download_fail));
                return;
            }
            case 12:
                ((GeneralSettingsActivity) this.target).refreshTeenModeSwitch();
                return;
        }
    }
}
