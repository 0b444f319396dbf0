/*
 * Runs a posted follow-up on the UI thread, and each kind gives target and data their own types.
 * Kind 7 needs a ChatRestoreActivity and a path, kind 5 a group ID and a GroupViewHolder, and kind
 * 8 a GeneralSettingsActivity and a size text.
 */
package handlers;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.search.GroupListAdapter;
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.jieqiunvshen.app.R;

/**
 * UI-thread follow-ups selected by {@code kind}; only the kinds the app posts are here: 5 (a group's
 * members could not be read: its row gets the default group picture), 7 (a chat backup downloaded
 * and unpacked) and 8 (the general settings' cache size is shown).
 */
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public ToastRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                ChatRestoreActivity activity = (ChatRestoreActivity) this.target;
                String path = (String) this.data;
                // The progress dialog shown when the download started is closed, then the folder
                // the backup was unpacked into is named.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.toast(activity.getString(R.string.chat_restore_done, path));
                return;
            }
            case 5: {
                // Here target holds the group ID and data holds the view holder, the reverse of
                // the other kinds, where target is the screen.
                String groupId = (String) this.target;
                GroupListAdapter.GroupViewHolder holder = (GroupListAdapter.GroupViewHolder) this.data;
                // Rows are recycled: the avatar's tag says which group it shows now.
                if (groupId.equals(holder.avatar.getTag())) {
                    holder.avatar.setImageResource(R.mipmap.icon_default_list_long);
                }
                return;
            }
            case 8:
                // The size text is handed to the settings screen's static showCacheSize together
                // with the screen itself.
                GeneralSettingsActivity.showCacheSize((GeneralSettingsActivity) this.target, (String) this.data);
                return;
        }
    }
}
