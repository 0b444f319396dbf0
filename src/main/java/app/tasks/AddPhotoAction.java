/*
 * Dispatches posted work to seven unrelated targets. The kind decides how target is cast, so each
 * poster must pair a kind with the matching type; kinds without a case do nothing.
 */
package app.tasks;

import com.google.android.material.button.MaterialButton;
import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

import app.chat.export.DownloadProgressListener;
import app.moments.MomentEmojiPicker;
import app.privacy.PrivacyConsentDialog;
import io.openim.android.ouicore.widget.WaitDialog;

/**
 * Posted action on one target; kind selects it. Only the kinds the app posts are here: 4 the wait
 * dialog shows (a code is requested), 5 the moments emoji popup was dismissed, 6 the post
 * screen's add tile, 7 the friend-moments permission saved, 10 the teen-mode PIN dialog was
 * cancelled (the switch shows the saved state again), 12 the update download finished, 13 the
 * privacy page fell back.
 */
public final class AddPhotoAction implements Runnable {
    public final Object target;
    public final int kind;

    public AddPhotoAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                ((WaitDialog) target).show();
                return;
            case 5:
                ((MomentEmojiPicker) target).updateFaceIcon(false);
                return;
            case 6:
                // Calls the static PostMomentActivity.showAddMediaOptions with the target as its
                // argument.
                PostMomentActivity.showAddMediaOptions((PostMomentActivity) target);
                return;
            case 7:
                ((FriendMomentsPermissionActivity) target).closeAcceptedRequest();
                return;
            // This is the same call as kind 12 in app.tasks.DispatchRunnable.
            case 10:
                ((GeneralSettingsActivity) target).refreshTeenModeSwitch();
                return;
            case 12: {
                // This is the DownloadProgressListener from app.chat.export. Its sheet field is
                // dialog and its button is btnUpgrade, unlike the listener read by
                // EmptyResultRunnable.
                DownloadProgressListener listener = (DownloadProgressListener) target;
                // The sheet's button is enabled again, now to install, while the sheet is showing.
                if (!listener.activity.isFinishing() && listener.dialog.isShowing()) {
                    MaterialButton button = listener.binding.btnUpgrade;
                    button.setEnabled(true);
                    button.setText(R.string.version_update_tap_install);
                }
                return;
            }
            case 13: {
                PrivacyConsentDialog dialog = (PrivacyConsentDialog) target;
                // The dialog's own webView field is passed back to its showFallback.
                dialog.showFallback(dialog.webView);
                return;
            }
        }
    }
}
