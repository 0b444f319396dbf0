/*
 * Sets up the process once in onCreate and then holds session state for the life of the process.
 * Consent-gated start-up posts initDeferred to the main thread after a delay, and one-shot flags
 * guard both steps. onPresenceSessionReady starts keep-alive and binds push.
 * resetSessionAndNavigateToLogin undoes that, clears the saved login and restarts at the launcher.
 * An inner tracker counts started screens to report foreground state, reading the loginCertificate
 * inherited from BaseApp.
 */
package com.lorvovo.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import app.callback.AnnouncementLoaderImpl;
import app.chat.callbacks.MessageFavoriteSaver;
import app.chat.export.PrivacyPolicyChecker;

import com.lorvovo.chat.api.AppPresenceReporter;
import com.lorvovo.chat.push.GeTuiPushHelper;
import com.lorvovo.chat.push.PushSessionHelper;
import com.lorvovo.chat.services.ImKeepAliveService;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.IM;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.utils.L;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.sdk.OpenIMClient;

/**
 * The application: routes, the user's IM session and the start-up work that may only run after
 * the user accepted the privacy policy.
 */
public class DemoApplication extends BaseApp {
    private static final String TAG = "DemoApplication";
    /** Work that is not needed for the first screen runs this long after consent. */
    private static final long DEFERRED_INIT_DELAY_MS = 3_000L;

    /**
     * Bound to the main looper, so deferred start-up always runs on the UI thread, whichever
     * thread asked for it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Reports to the server whether the signed-in user is active in the app. */
    private final AppPresenceReporter presenceReporter = new AppPresenceReporter();
    /**
     * Counts the screens between onStart and onStop; only PresenceTracker changes it, on the main
     * thread.
     */
    private int startedActivities;
    private boolean privacyComponentsStarted;
    /**
     * A flag separate from privacyComponentsStarted, so even a direct call plus the scheduled one
     * run initDeferred's body only once.
     */
    private boolean deferredDone;
    private final MessageFavoriteHandler messageFavoriteHandler = new MessageFavoriteSaver();
    private final OfficialAnnouncementLoader officialAnnouncementLoader = new AnnouncementLoaderImpl();

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        EmojiManager.install(new GoogleEmojiProvider());
        // Registers UserLogic with the Easy container; the Easy.find call in the session reset
        // relies on this.
        Easy.installVM(UserLogic.class);
        // Push state is torn down when the session ends (notifySessionEnd).
        setSessionEndHandler(PushSessionHelper.getInstance());
        registerActivityLifecycleCallbacks(new PresenceTracker());
        // Without consent nothing that reads device or account data starts; the consent dialog
        // calls initPrivacyComponentsAfterConsent.
        if (PrivacyPolicyChecker.isPrivacyAccepted(this)) {
            initPrivacyComponentsAfterConsent();
        }
    }

    /**
     * Runs on a worker thread (the splash screen's). The server addresses are settings
     * (Constants); the IM SDK is initialised against them once per process.
     */
    public synchronized boolean ensureImInitializedAfterHostReady() {
        // The method is synchronized, so two threads calling at once initialise the SDK only once:
        // the second thread sees the ready flag the first one set.
        if (!isImSdkReadyForLogin()) {
            try {
                setImSdkReady(IM.initSdk(this));
            } catch (RuntimeException | LinkageError e) {
                // LinkageError covers a class or native library that fails to load. Such failures
                // are logged and stored as not ready, so a later call tries again.
                L.e(TAG, "IM init failed: " + e);
                setImSdkReady(false);
            }
        }
        return isImSdkReadyForLogin();
    }

    /** Starts what needs the user's consent; runs once. */
    public void initPrivacyComponentsAfterConsent() {
        if (privacyComponentsStarted) {
            return;
        }
        privacyComponentsStarted = true;
        // This only schedules the work: the method returns before initDeferred runs, 3000 ms later
        // on the main thread.
        runDeferred(this, DEFERRED_INIT_DELAY_MS);
    }

    /** The IM session of the signed-in user is up (told by the main screen). */
    public void onPresenceSessionReady() {
        // The field can still be unset, for example when this runs before initDeferred, so the
        // saved certificate is read from the cache.
        if (loginCertificate == null) {
            loginCertificate = LoginCertificate.getCache(this);
        }
        presenceReporter.onSessionReady(loginCertificate);
        // The counterparts of the session end: keep-alive on, push alias of the signed-in user bound.
        if (loginCertificate != null) {
            startImKeepAlive();
            GeTuiPushHelper.bindOpenImUserAlias(this, loginCertificate.userID);
        }
    }

    /** Ends the signed-in session and opens the login screen as the only screen. */
    public void resetSessionAndNavigateToLogin() {
        // Teardown order: presence report, push state, keep-alive service, pending login retries,
        // SDK logout, and finally the stored login.
        presenceReporter.onSessionEnd();
        notifySessionEnd();
        stopImKeepAlive();
        try {
            Easy.find(UserLogic.class).cancelCachedLoginRetries();
        } catch (RuntimeException ignored) {
        }
        // Logout is sent only when the SDK is not already logged out. Its callback does nothing,
        // so the reset continues without waiting for it.
        if (OpenIMClient.getInstance().getLoginStatus() != OpenIMClient.LOGOUT) {
            OpenIMClient.getInstance().logout(data -> {
            });
        }
        LoginCertificate.clear();
        loginCertificate = null;
        // The launcher screen finds no saved user and goes on to the login screen.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK is required to start a screen from the application context; CLEAR_TASK
            // removes every existing screen of the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /** As above, unless the session has changed since scope was taken. */
    public void resetSessionAndNavigateToLogin(ImSessionScope scope) {
        // A null scope means no check, and the reset always runs. A scope from an earlier session
        // is ignored, so a late failure of an old request cannot sign out a newer user.
        if (scope == null || scope.isCurrent()) {
            resetSessionAndNavigateToLogin();
        }
    }

    /** The part of start-up that waits until after consent; runs once. */
    public static void initDeferred(DemoApplication app) {
        // The flag is set before the work, so a second call returns early even if this one throws.
        if (app.deferredDone) {
            return;
        }
        app.deferredDone = true;
        if (app.loginCertificate == null) {
            app.loginCertificate = LoginCertificate.getCache(app);
        }
        GeTuiPushHelper.onPushSdkInitialized(app);
    }

    public static void runDeferred(DemoApplication app, long delayMs) {
        // With delayMs at 3000, initDeferred runs about three seconds after this call, on the UI
        // thread.
        app.mainHandler.postDelayed(() -> initDeferred(app), delayMs);
    }

    /** The app is in the foreground while one of its screens is started; a resumed screen counts as use. */
    private final class PresenceTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment means only the change from 0 to 1 reports foreground. When going from
            // screen A to B, B starts (1 to 2) before A stops (2 to 1), so no background report
            // falls in between.
            if (startedActivities++ == 0) {
                presenceReporter.setForeground(true, loginCertificate);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            presenceReporter.recordInteraction(loginCertificate);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pre-decrement means background is reported only when the last started screen stops;
            // pressing Home, for example, takes the count from 1 to 0.
            if (--startedActivities == 0) {
                presenceReporter.setForeground(false, loginCertificate);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Starts the service that keeps the IM connection alive, as a foreground service. */
    public void startImKeepAlive() {
        // On newer Android versions the service must call startForeground promptly after this, or
        // the system raises an error.
        ContextCompat.startForegroundService(this, new Intent(this, ImKeepAliveService.class));
    }

    /** Stops the service that keeps the IM connection alive. */
    @Override
    public void stopImKeepAlive() {
        stopService(new Intent(this, ImKeepAliveService.class));
    }

    /** Saves messages picked in a chat to the user's favourites on the app server. */
    @Override
    public MessageFavoriteHandler getMessageFavoriteHandler() {
        return messageFavoriteHandler;
    }

    /** Announcements from the app server: list, unread count, read marks. */
    @Override
    public OfficialAnnouncementLoader getOfficialAnnouncementLoader() {
        return officialAnnouncementLoader;
    }
}
