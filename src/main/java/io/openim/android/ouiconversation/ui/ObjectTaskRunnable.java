/*
 * Wraps eight no-argument actions in one Runnable type so each can be posted for later execution.
 * Kinds 0 to 2 and the default call static handlers on a fragment or screen object. Kinds 3 to 6
 * call an instance method directly on the target, such as loading custom emoji or releasing a wake
 * lock. The target must be the type its kind casts to.
 */
package io.openim.android.ouiconversation.ui;

import android.os.PowerManager;

import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouiconversation.vm.CustomEmojiVM;
import io.openim.android.ouicore.vm.NotificationVM;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;

// Runnable that invokes the action selected by kind on the target object.
public final class ObjectTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ObjectTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ShootActivity.runShootTask((ShootActivity) this.target);
                return;
            case 1:
                ConversationListFragment.runPostedRefresh((ConversationListFragment) this.target);
                return;
            case 2:
                InputExpandFragment.runPostedAction((InputExpandFragment) this.target);
                return;
            case 3:
                ((CustomEmojiVM) this.target).loadCustomEmoji();
                return;
            // For a reference-counted wake lock, release() throws if the lock is no longer held,
            // so this task must run at most once per acquire.
            case 4:
                ((PowerManager.WakeLock) this.target).release();
                return;
            case 5:
                ((NotificationVM) this.target).pullFriendRequestPendingFromServer();
                return;
            case 6:
                ((UserLogic) this.target).cancelCachedLoginRetries();
                return;
            // Kind 7 and any value outside 0 to 6 end here.
            default:
                PhotographAlbumDialog.runPostedDismiss((PhotographAlbumDialog) this.target);
                return;
        }
    }
}
