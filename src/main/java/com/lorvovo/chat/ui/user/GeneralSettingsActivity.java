/*
 * Runs a general settings screen: it wires each settings row and switch to a listener object,
 * builds a ProfileSettingsController over three privacy switches, and shows the cache size, which
 * a background task computes. The presence-sharing switch is backed by a server flag that is read
 * or written with the current chat token as a bearer header. The cached flag presenceShared
 * belongs to the token stored in lastChatToken and is cleared whenever the account token changes.
 * presenceLoading limits requests to one at a time. onResume reloads every displayed value, and
 * onDestroy disposes all presence subscriptions and the controller's subscriptions.
 */
package com.lorvovo.chat.ui.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.OpenImOnlineApiService;
import com.lorvovo.chat.databinding.ActivityGeneralSettingsBinding;
import com.lorvovo.chat.ui.main.ActionClickListener;
import com.lorvovo.chat.ui.main.DispatchClickListener;
import com.jieqiunvshen.app.R;

import app.chat.export.DarkModePrefs;
import app.listeners.CacheSizeTask;
import app.listeners.DialogCancelListener;
import app.listeners.GeneralSettingsClickListener;
import app.listeners.SwitchCheckListener;
import app.listeners.TeenModePinCallback;
import app.moments.MultiActionConsumer;
import app.moments.ResultHandler;
import app.ui.callbacks.ViewClickHandler;
import app.ui.callbacks.ActivityClickListener;
import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.AppClickHandler;
import app.ui.listeners2.ClickDispatcher;
import app.ui.listeners2.SettingsSwitchListener;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.TeenModeHelper;

import java.io.File;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public class GeneralSettingsActivity extends BaseActivity<BaseViewModel, ActivityGeneralSettingsBinding> {
    public static final int defaultFlag = 0;
    public static final int defaultCode = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int INITIAL_STATE = 0;

    /**
     * Created in onCreate and used by onResume, which calls loadProfile on it, and by onDestroy,
     * which disposes its subscriptions.
     */
    public ProfileSettingsController privacyController;

    /**
     * True only while refreshPresenceSwitch sets the presence switch from code, and false at every
     * other time.
     */
    public boolean updatingPresence;
    public boolean updatingTeenMode;
    /**
     * Set before a presence request starts and cleared in onPresenceUpdated; while it is true,
     * fetchPresencePrivacy returns at once without acting.
     */
    public boolean presenceLoading;
    /**
     * Holds each presence request's observer so that onDestroy can dispose any request still
     * running.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null means the value is unknown: it has not been loaded, the load failed, or the token
     * changed. While it is null the switch stays unchecked and disabled.
     */
    public Boolean presenceShared;
    /**
     * The chat token seen by the last fetchPresencePrivacy call; a different token invalidates
     * presenceShared.
     */
    public String lastChatToken;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityGeneralSettingsBinding.inflate(getLayoutInflater()));
        useContentStatusBar(R.color.grouped_page_bg);

        view.back.getRoot().setOnClickListener(new GeneralSettingsClickListener(this, 0));
        view.rowDarkMode.setOnClickListener(new AppClickDispatcher(this, 28));
        view.rowClearCache.setOnClickListener(new AppClickHandler(this, 29));
        view.rowMessageNotice.setOnClickListener(new ClickDispatcher(this, 20));
        view.rowBlacklist.setOnClickListener(new ActivityClickListener(this, 26));
        view.rowChatOnlyFriends.setOnClickListener(new ViewClickHandler(this, 26));
        view.rowChatBackground.setOnClickListener(new GeneralSettingsClickListener(this, 1));
        // The QR switch starts checked; the controller built next receives it, and onResume then
        // calls loadProfile.
        view.switchQrAdd.setChecked(true);

        privacyController = new ProfileSettingsController(
                AppApiClient.getInstance().getProfileApi(),
                view.switchPhoneSearch,
                view.switchIdSearch,
                view.switchQrAdd,
                new TeenModePinCallback(this));

        view.switchPresenceSharing.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
        view.switchTeenMode.setOnCheckedChangeListener(new SettingsSwitchListener(this, 5));

        // Shows the computing placeholder and starts a size pass at once; onResume starts another
        // one.
        computeCacheSize();
    }

    /**
     * Skips the write once the activity is finishing, so a result that arrives late does not touch
     * a closing screen.
     */
    public static void showCacheSize(GeneralSettingsActivity activity, String sizeText) {
        if (!activity.isFinishing()) {
            activity.view.cacheSizeValue.setText(sizeText);
        }
    }

    public final void computeCacheSize() {
        view.cacheSizeValue.setText(getString(R.string.settings_cache_computing));
        // Each call creates a new single-thread executor to run CacheSizeTask, so the placeholder
        // text stays up until a result is written.
        Executors.newSingleThreadExecutor().execute(new CacheSizeTask(this, 0));
    }

    /**
     * Adds up file lengths depth-first through all subfolders. A missing path, a plain file, or a
     * null listFiles result gives 0. Example: a folder with a 100-byte file and a subfolder
     * holding a 50-byte file returns 150.
     */
    public static long computeDirSize(File dir) {
        long size = 0;
        if (dir.exists() && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children == null) return 0;
            for (File child : children) {
                size += child.isFile() ? child.length() : computeDirSize(child);
            }
        }
        return size;
    }

    /**
     * Empties the folder but keeps the folder itself. Each subfolder is emptied before it is
     * deleted, because File.delete cannot remove a directory that still has entries. The boolean
     * results of delete are not checked.
     */
    public static void deleteRecursively(File dir) {
        if (!dir.exists() || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isFile()) child.delete();
            else { deleteRecursively(child); child.delete(); }
        }
    }

    /**
     * Loads the presence privacy flag, or saves it when {@code targetShared} is not null.
     */
    public final void fetchPresencePrivacy(Boolean targetShared) {
        // A second call while a request is running is dropped, and this applies to a save as well
        // as a load.
        if (presenceLoading) {
            return;
        }
        LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
        String chatToken = loginCertificate == null
                ? null
                : loginCertificate.chatToken;
        // A change of account token, including a change to or from null, clears the cached flag so
        // the old account's value is never shown.
        if (!TextUtils.equals(chatToken, lastChatToken)) {
            presenceShared = null;
            lastChatToken = chatToken;
        }
        // With no token, no request is made. The switch is redrawn from presenceShared, which the
        // token change above has already cleared, so it shows unchecked and disabled.
        if (TextUtils.isEmpty(chatToken)) {
            refreshPresenceSwitch();
            return;
        }

        // The switch is disabled before the request goes out so it cannot be toggled while the
        // request is in flight.
        presenceLoading = true;
        view.switchPresenceSharing.setEnabled(false);
        OpenImOnlineApiService api = AppApiClient.getInstance().getOpenImOnlineApi();
        String authHeader = "Bearer " + chatToken;
        // A null targetShared loads the current flag; a non-null value sends it as the new
        // setting.
        Observable observable = (targetShared == null
                ? api.getPresencePrivacy(authHeader)
                : api.updatePresencePrivacy(authHeader, new OpenImOnlineApiService.Privacy(targetShared)))
                .compose(N.IOMain());
        // In an RxJava LambdaObserver the first handler takes each emitted value and the second
        // takes the error. Both receive the token captured here and targetShared; completion and
        // subscription use no-op handlers.
        LambdaObserver observer = new LambdaObserver<>(
                new ResultHandler(this, chatToken, 2, targetShared),
                new MultiActionConsumer(this, chatToken, 1, targetShared), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);
        // Registered so that onDestroy disposes the request if it is still pending.
        disposables.add(observer);
    }

    /**
     * If the token passed in no longer matches the logged-in token, the result belongs to an
     * earlier account, so it is discarded and the cache is cleared. Otherwise a non-null value is
     * stored, and a null value shows a save-failed toast when updating is true or a load-failed
     * toast when it is false. In every case loading ends and the switch is redrawn.
     */
    public final void onPresenceUpdated(String chatToken,
                                        boolean updating,
                                        Boolean shared) {
        presenceLoading = false;
        LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
        String currentToken = loginCertificate == null
                ? null
                : loginCertificate.chatToken;
        if (!TextUtils.equals(chatToken, currentToken)) {
            presenceShared = null;
        } else if (shared != null) {
            presenceShared = shared;
        } else {
            toast(getString(updating
                    ? R.string.settings_presence_save_failed
                    : R.string.settings_presence_load_failed));
        }
        refreshPresenceSwitch();
    }

    public final void refreshPresenceSwitch() {
        updatingPresence = true;
        // Only Boolean.TRUE checks the switch, so null and FALSE both show it unchecked.
        view.switchPresenceSharing.setChecked(Boolean.TRUE.equals(presenceShared));
        // Enabled only when the value is known and no request is running. Example: FALSE while
        // idle gives unchecked and enabled; null gives unchecked and disabled.
        view.switchPresenceSharing.setEnabled(presenceShared != null && !presenceLoading);
        updatingPresence = false;
    }

    /**
     * Builds a PIN dialog from its layout. The confirm listener receives the input field, the
     * dialog and callback. onCancel goes to the cancel button's listener and to the dialog's
     * cancel listener, and the dialog also cancels on a touch outside.
     */
    public final void showPinDialog(String title, PinCallback callback, Runnable onCancel) {
        Dialog dialog = new Dialog(this, R.style.ConfirmDialogTheme);
        dialog.setContentView(R.layout.dialog_teen_mode_pin);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // getWindow and each findViewById result can be null, so each one is checked before use.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        View panel = dialog.findViewById(R.id.dialogPanel);
        if (panel != null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The panel takes 70% of the screen width and is truncated to an int. Example: 1080 px
            // gives 756 px.
            int panelWidth = (int) (screenWidth * 0.7f);
            ViewGroup.LayoutParams lp = panel.getLayoutParams();
            if (lp != null) {
                lp.width = panelWidth;
                panel.setLayoutParams(lp);
            }
        }

        TextView titleView = dialog.findViewById(R.id.pinTitle);
        EditText pinInput = dialog.findViewById(R.id.pinInput);
        TextView cancel = dialog.findViewById(R.id.btnCancel);
        TextView confirm = dialog.findViewById(R.id.btnConfirm);
        if (titleView != null) titleView.setText(title);
        if (pinInput != null) {
            pinInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER
                    | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // LengthFilter caps the input at 4 characters but does not require any minimum length.
            pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
        if (cancel != null) {
            cancel.setOnClickListener(new ActionClickListener(4, dialog, onCancel));
        }
        if (confirm != null) {
            confirm.setOnClickListener(new DispatchClickListener(pinInput, dialog, 2, callback));
        }
        dialog.setOnCancelListener(new DialogCancelListener(onCancel, 0));
        dialog.show();
    }

    public final void refreshTeenModeSwitch() {
        // Raised only while the switch is set from TeenModeHelper, in the same way as
        // updatingPresence.
        updatingTeenMode = true;
        view.switchTeenMode.setChecked(TeenModeHelper.isEnabled(this));
        updatingTeenMode = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Following the system shows the follow-system label. Otherwise manual mode 1 shows dark,
        // and any other manual value shows normal.
        int modeRes = DarkModePrefs.isFollowSystem(this)
                ? R.string.dark_mode_follow_system
                : DarkModePrefs.getManualMode(this) == 1
                    ? R.string.dark_mode_dark
                    : R.string.dark_mode_normal;
        view.darkModeStatus.setText(modeRes);
        view.darkModeStatus.setVisibility(android.view.View.VISIBLE);
        refreshTeenModeSwitch();
        privacyController.loadProfile();
        // Passing null makes this a load, and it is skipped if a request is still pending.
        fetchPresencePrivacy(null);
        computeCacheSize();
    }

    @Override
    public final void onDestroy() {
        // Disposes the presence subscriptions and then the controller's own subscriptions before
        // the base teardown runs.
        disposables.dispose();
        if (privacyController != null) {
            privacyController.disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * Callback type accepted by showPinDialog and passed to the confirm button's listener.
     */
    public interface PinCallback {
        void onPinEntered(String pin);
    }
}
