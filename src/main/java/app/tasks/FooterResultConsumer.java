package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;

import androidx.activity.ComponentActivity;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.CallHistoryLoadCallback;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity.AcceptFailureTask;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.vanniktech.emoji.EmojiPopup;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouigroup.ui.GroupMaterialActivity;
import io.openim.android.ouigroup.utils.GroupMemberPreviewLoader;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnConnListener;

import app.listeners.ResendCountdownHelper;
import app.notify.RecreateReflection;
import app.notify.RegisterCallbacksTask;
import app.notify.UnregisterCallbacksTask;

import app.ui.ProgressHolder;
import app.util.Cancelable;

import java.lang.reflect.Method;

/**
 * Runnable that performs exactly one UI or app action, picked by actionId, on the object held in
 * target. Both fields are final, so each instance always repeats the same action whenever it runs.
 * The runtime type of target must match the cast used by the chosen case; a mismatched pair only
 * fails with ClassCastException once run executes.
 */
public final class FooterResultConsumer implements Runnable {
    /**
     * Chooses the branch in run and so also decides which type target is cast to.
     */
    public final int actionId;
    public final Object target;

    /**
     * Takes target before the id and does no checking, so a wrong pairing is only found when run
     * executes.
     */
    public FooterResultConsumer(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case ends with return, so exactly one action happens per run.
        switch (this.actionId) {
            case 0: {
                // Reads the toolbar's expanded-menu presenter directly; a null presenter or no
                // expanded item means there is nothing to collapse, and the case does nothing.
                Toolbar.ExpandedActionViewMenuPresenter presenter = ((Toolbar) this.target).mExpandedMenuPresenter;
                MenuItemImpl expandedItem = presenter == null ? null : presenter.mCurrentExpandedItem;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;
            }
            case 1: {
                Activity activity = (Activity) this.target;
                // Skips an activity that is already finishing, so one being torn down is not
                // relaunched.
                if (activity.isFinishing()) {
                    return;
                }
                int apiLevel = Build.VERSION.SDK_INT;
                // From API 28 upward the platform recreate is used with no reflection.
                if (apiLevel >= 28) {
                    activity.recreate();
                    return;
                }
                // API 26 and 27 need an explicit relaunch request on the activity thread
                boolean z = apiLevel == 26 || apiLevel == 27;
                Method relaunchMethod = RecreateReflection.relaunchMethod;
                // Takes the reflection path only when at least one of primaryField or
                // secondaryField resolved, and, on 26 or 27, relaunchMethod resolved too. Example:
                // on API 25 with primaryField set, z is false and the path is taken, but only
                // activity.recreate() runs inside the callback wrapping. Any other combination
                // goes straight to the plain recreate at the end.
                if ((!z || relaunchMethod != null)
                        && (RecreateReflection.primaryField != null || RecreateReflection.secondaryField != null)) {
                    try {
                        // Both reflected values must be non-null; if either is null, control
                        // leaves the try and the plain recreate below runs.
                        Object referrer = RecreateReflection.tokenField.get(activity);
                        if (referrer != null) {
                            Object token = RecreateReflection.threadField.get(activity);
                            if (token != null) {
                                Application application = activity.getApplication();
                                RecreateReflection.RecreateLifecycleCallbacks recreateLifecycleCallbacks =
                                        new RecreateReflection.RecreateLifecycleCallbacks(activity);
                                // The lifecycle callbacks are registered before the relaunch so
                                // they are already in place while the activity is recreated.
                                application.registerActivityLifecycleCallbacks(recreateLifecycleCallbacks);
                                Handler handler = RecreateReflection.handler;
                                // The register task is posted with the referrer value, so it runs
                                // later on RecreateReflection.handler rather than inline.
                                handler.post(new RegisterCallbacksTask(recreateLifecycleCallbacks, referrer));
                                try {
                                    if (z) {
                                        // Invokes the nine-argument method on the object read from
                                        // threadField, with referrer first. If invoke throws, the
                                        // finally block still runs, and the catch then falls back
                                        // to a plain recreate.
                                        relaunchMethod.invoke(token, new Object[]{referrer, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Posting the unregister task in finally keeps the callbacks
                                    // from staying registered after a failed invoke. It goes to
                                    // the same handler as the register task, so it runs after that
                                    // task.
                                    handler.post(new UnregisterCallbacksTask(application, recreateLifecycleCallbacks));
                                }
                                return;
                            }
                        }
                    } catch (Throwable th) {
                        // fall back to a plain recreate below
                    }
                }
                // Reached when the reflection path is not available, a reflected value is null, or
                // anything in the try throws.
                activity.recreate();
                return;
            }
            case 2:
                DemoApplication.initDeferred((DemoApplication) this.target);
                return;
            case 3: {
                CallHistoryFragment fragment = (CallHistoryFragment) this.target;
                // Reloads only while the fragment is added, has a context and is visible. Both
                // lists are cleared first, so the asynchronous conversation-list callback refills
                // them from empty.
                if (fragment.isAdded() && fragment.getContext() != null && !fragment.isHidden()) {
                    fragment.historyItems.clear();
                    fragment.pendingItems.clear();
                    OpenIMClient.getInstance().conversationManager
                            .getAllConversationList(new CallHistoryLoadCallback(fragment));
                }
                return;
            }
            case 4:
                // Static call; this case never uses target.
                MainActivity.retryLogin();
                return;
            case 5: {
                MomentDetailActivity activity = (MomentDetailActivity) this.target;
                activity.loadMomentDetail();
                return;
            }
            case 7: {
                // Here target is the AcceptFailureTask, and the case works on the activity reached
                // through its this$0 field.
                FriendMomentsPermissionActivity activity = ((AcceptFailureTask) this.target).this$0;
                // The saving flag is reset and the failure toast shown only when canSaveAcceptance
                // returns true; otherwise the case does nothing.
                if (activity.canSaveAcceptance()) {
                    activity.setSaving(false);
                    activity.toast(activity.getString(R.string.friend_accept_failed));
                }
                return;
            }
            case 8: {
                ChangePhoneVerifyNewActivity activity = (ChangePhoneVerifyNewActivity) this.target;
                activity.cancelWaiting();
                ResendCountdownHelper resendHelper = activity.resendHelper;
                // re-enable the button only when no countdown is running
                if (resendHelper.countdown == null) {
                    resendHelper.button.setEnabled(true);
                }
                return;
            }
            case 9: {
                ChangePhoneVerifyOldActivity activity = (ChangePhoneVerifyOldActivity) this.target;
                // The resend button is disabled before the waiting state is shown, so it cannot be
                // pressed again while the activity waits.
                activity.resendHelper.button.setEnabled(false);
                activity.showWaiting();
                return;
            }
            case 10: {
                Activity activity = (ChatBackgroundPreviewActivity) this.target;
                // The result is set before finish so the caller receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 11: {
                ChatRestoreActivity activity = (ChatRestoreActivity) this.target;
                Dialog loadingDialog = activity.loadingDialog;
                // A null dialog or one that is not showing is left alone; the failure toast is
                // shown either way.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.toast(activity.getString(R.string.chat_restore_download_fail));
                return;
            }
            case 12: {
                GeneralSettingsActivity activity = (GeneralSettingsActivity) this.target;
                activity.refreshSettings();
                return;
            }
            case 13:
                OneClickVerifyActivity.restartVerification((OneClickVerifyActivity) this.target);
                return;
            case 14:
                ((com.google.android.material.timepicker.f_2) this.target).i();
                return;
            case 15: {
                // A null task means nothing is running, so there is nothing to cancel.
                Cancelable task = ((ProgressHolder) this.target).task;
                if (task != null) {
                    task.cancel();
                }
                return;
            }
            case 16:
                // Cases 16 through 25 each pass the cast target to a static method on its class
                // and do nothing else in this runnable.
                CaptureManager.a((CaptureManager) this.target);
                return;
            case 17:
                EmojiPopup.c((EmojiPopup) this.target);
                return;
            case 18:
                CallDialog.k((ComponentActivity) this.target);
                return;
            case 19:
                ConversationListFragment.f((ConversationListFragment) this.target);
                return;
            case 20:
                InputExpandFragment.h((InputExpandFragment) this.target);
                return;
            case 21:
                BottomInputCote.x((BottomInputCote) this.target);
                return;
            case 22:
                BaseApp.b((BaseApp) this.target);
                return;
            case 23:
                PhotographAlbumDialog.d((PhotographAlbumDialog) this.target);
                return;
            case 24:
                GroupMaterialActivity.i((GroupMaterialActivity) this.target);
                return;
            case 25:
                GroupMemberPreviewLoader.c((GroupMemberPreviewLoader) this.target);
                return;
            // Any actionId without its own case, such as 6 or a negative value, lands here, so
            // target must then be an OnConnListener.
            default:
                ((OnConnListener) this.target).onKickedOffline();
                return;
        }
    }
}
