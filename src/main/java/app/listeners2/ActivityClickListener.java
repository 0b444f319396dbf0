/*
 * Routes clicks from many screens through one listener type: each instance stores a target object
 * and a kind number, and onClick casts the target to the class that kind expects and runs one
 * action on it, such as finishing the screen, opening another screen or submitting a form. The
 * caller must pair each kind with a target of the matching class; a mismatched pair compiles but
 * throws ClassCastException on the first click. Apart from its two final fields the listener keeps
 * no state, so the same click always repeats the same action.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.lorvovo.chat.api.content.ContentItemVo;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.ChatBackupActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockCloseActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.MessageNotificationActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.RealNameFailedActivity;
import com.lorvovo.chat.ui.user.SetIdNumberActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.ui.search.SearchActivity;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.widget.ForwardDialog;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.WebViewActivity;
import io.openim.android.ouigroup.ui.GroupBulletinActivity;
import io.openim.android.ouigroup.ui.GroupInviteApplyActivity;
import io.openim.android.ouigroup.ui.SelectedMemberActivity;
import io.openim.android.ouigroup.ui.ShareQrcodeActivity;

import java.util.Iterator;

import app.dialog.PrivacyConsentDialog;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 26 except 16 have their own branch, and every other
     * value reaches the default.
     */
    public final int kind;
    /**
     * The object the action runs on; its class is decided by kind and is not checked when the
     * listener is built.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind; ItemLongClickListener takes its kind first
     * instead.
     */
    public ActivityClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The kind selects which screen's click handler the target belongs to.
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((ChatBackupActivity) obj).startBackup();
                return;
            case 1:
                DarkModeSettingsActivity darkModeSettingsActivity = (DarkModeSettingsActivity) obj;
                darkModeSettingsActivity.setManualMode(0);
                return;
            case 2:
                DeregisterActivity deregisterActivity = (DeregisterActivity) obj;
                String string = deregisterActivity.getString(R.string.deregister_agree_link);
                // Scans the items list that DeregisterResultCallback fills from the server
                // response; while that list holds no matching entry, the toast below is shown.
                Iterator it = deregisterActivity.items.iterator();
                String str = null;
                // Use the first deregister notice that has a page link.
                while (it.hasNext()) {
                    ContentItemVo contentItemVo = (ContentItemVo) it.next();
                    // Example: for items of type "other", then "deregister_notice" with an empty
                    // link, then "deregister_notice" with link U and an empty title, the first two
                    // are skipped, the third gives U, and the title stays the default string
                    // resource.
                    if ("deregister_notice".equals(contentItemVo.getType()) && !TextUtils.isEmpty(contentItemVo.getH5Url())) {
                        str = contentItemVo.getH5Url();
                        if (!TextUtils.isEmpty(contentItemVo.getTitle())) {
                            string = contentItemVo.getTitle();
                        }
                        break;
                    }
                }
                // A null or empty link means there is no page, so a toast is shown instead of
                // opening SimpleWebViewActivity.
                if (!TextUtils.isEmpty(str)) {
                    SimpleWebViewActivity.start(deregisterActivity, str, string);
                } else {
                    deregisterActivity.toast(deregisterActivity.getString(R.string.general_content_not_ready));
                }
                return;
            case 3:
                DeviceLockActivity deviceLockActivity = (DeviceLockActivity) obj;
                deviceLockActivity.finish();
                return;
            case 4:
                DeviceLockCloseActivity deviceLockCloseActivity = (DeviceLockCloseActivity) obj;
                deviceLockCloseActivity.finish();
                return;
            case 5:
                DeviceLockSuccessActivity deviceLockSuccessActivity = (DeviceLockSuccessActivity) obj;
                // On its own getClass() only throws NullPointerException when the target is null,
                // before any later step runs; the same holds in kinds 7 and 12.
                deviceLockSuccessActivity.getClass();
                // The lock is turned off before navigating away, so the change is made even though
                // this screen finishes right after.
                DeviceLockActivity.disableDeviceLock(deviceLockSuccessActivity);
                Intent intent = new Intent(deviceLockSuccessActivity, AccountSecurityActivity.class);
                // An existing AccountSecurityActivity
                // in the task is brought forward and the screens above it are closed instead of
                // stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                deviceLockSuccessActivity.startActivity(intent);
                // Finishing after startActivity removes this success screen, so Back does not
                // return to it.
                deviceLockSuccessActivity.finish();
                return;
            case 6:
                ((DeviceLockVerifyCodeActivity) obj).confirmCode();
                return;
            case 7:
                GeneralSettingsActivity generalSettingsActivity = (GeneralSettingsActivity) obj;
                generalSettingsActivity.getClass();
                // This screen is not finished, so Back from the notification settings comes back
                // here.
                generalSettingsActivity.startActivity(new Intent(generalSettingsActivity, MessageNotificationActivity.class));
                return;
            case 8:
                LanguageSettingActivity languageSettingActivity = (LanguageSettingActivity) obj;
                // The clicked view itself is passed on, so one listener kind can serve each
                // language row.
                languageSettingActivity.highlightSelected(view);
                return;
            case 9:
                ((MessageFavoriteListActivity) obj).setTypeFilter(102);
                return;
            case 10:
                PrivacyProtectionActivity privacyProtectionActivity = (PrivacyProtectionActivity) obj;
                privacyProtectionActivity.finish();
                return;
            case 11:
                RealNameActivity.submit((RealNameActivity) obj);
                return;
            case 12:
                RealNameFailedActivity realNameFailedActivity = (RealNameFailedActivity) obj;
                realNameFailedActivity.getClass();
                // The failed screen starts a fresh RealNameActivity and closes itself, so a retry
                // does not leave the failure screen on the back stack.
                realNameFailedActivity.startActivity(new Intent(realNameFailedActivity, RealNameActivity.class));
                realNameFailedActivity.finish();
                return;
            case 13:
                SetIdNumberActivity.submit((SetIdNumberActivity) obj);
                return;
            case 14:
                SetRegionActivity setRegionActivity = (SetRegionActivity) obj;
                setRegionActivity.finishWithResult();
                return;
            case 15:
                PrivacyConsentDialog privacyConsentDialog = (PrivacyConsentDialog) obj;
                // The dialog is dismissed before its activity is finished; finishAffinity closes
                // that activity and those below it in the task that share its affinity.
                privacyConsentDialog.dismiss();
                privacyConsentDialog.activity.finishAffinity();
                return;
            case 17:
                // The target and the clicked view are passed unchanged to a static method of the
                // target's class, as in kinds 20 to 24 and 26.
                CallDialog.g((CallDialog) obj, view);
                return;
            case 18:
                ((PopupWindow) obj).dismiss();
                return;
            case 19:
                ((SearchActivity) obj).onBackClick(view);
                return;
            case 20:
                BottomInputCote.onSecondaryClick((BottomInputCote) obj, view);
                return;
            case 21:
                ForwardDialog.c((ForwardDialog) obj, view);
                return;
            case 22:
                PhotographAlbumDialog.g((PhotographAlbumDialog) obj, view);
                return;
            case 23:
                WebViewActivity.c((WebViewActivity) obj, view);
                return;
            case 24:
                GroupBulletinActivity.onSubmitClick((GroupBulletinActivity) obj, view);
                return;
            case 25:
                ((GroupInviteApplyActivity) obj).finish();
                return;
            case 26:
                SelectedMemberActivity.onSubmitClick((SelectedMemberActivity) obj, view);
                return;
            default:
                // Kind 16 and any number above 26 or below 0 land here, casting the target to
                // ShareQrcodeActivity.
                ShareQrcodeActivity.onBackClick((ShareQrcodeActivity) obj, view);
                return;
        }
    }
}
