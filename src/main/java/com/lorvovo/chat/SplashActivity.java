/*
 * Runs the splash screen: after privacy consent and IM startup, it decides whether to open the
 * login screen or the main screen. onCreate makes the window edge-to-edge, caches any push payload
 * from the intent, and posts maybeShowPrivacyThenGate. Once consent is given,
 * refreshHostThenContinueGate initialises IM on a worker thread and posts the result back to the
 * main handler. On success, startSessionGate checks the cached user and certificate, then either
 * resumes straight to the main screen or logs in the cached user and waits for a connection event,
 * the login callback or a 15-second timeout. The gateDone flag lets only the first gate outcome
 * navigate, and each outcome is scheduled through navigateWhenMinSplashElapsed.
 */
package com.lorvovo.chat;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvovo.chat.api.SessionProfileRefresh;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.push.GeTuiReportHelper;
import com.lorvovo.chat.push.OfflinePushNavigation;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.widget.LaunchMotionView;
import com.jieqiunvshen.app.R;

import app.privacy.PrivacyConsentDialog;
import app.chat.export.ClientConfigHelper;
import app.chat.export.DarkModeHelper;
import app.chat.export.PrivacyPolicyChecker;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.ouicore.im.PushPayloadForwardingPolicy;
import io.openim.android.ouicore.services.CallingService;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnConnListener;
import io.reactivex.disposables.Disposable;

/**
 * Registered under an ARouter path, so it can be opened by route as well as by the launcher.
 */
@Route(path = "/main/SplashActivity")
public class SplashActivity extends AppCompatActivity {
    /**
     * Minimum time, counted from splashStartMs, before a gate outcome navigates; the real delay
     * also waits out the launch motion's remaining time.
     */
    private static final long MIN_SPLASH_MS = 900L;
    /** 已登录返回主界面时的最短停留 */
    private static final long MIN_SPLASH_RESUME_MS = 60L;
    /**
     * IM 本地会话闸道等待上限。
     */
    private static final long IM_GATE_TIMEOUT_MS = 15_000L;
    /** 本进程内是否已创建过闪屏；仅首次从桌面冷启动时播放启动动画 */
    private static boolean didCreateSplash;

    /**
     * Every posted step runs here, including the result of the worker-thread IM initialisation, so
     * the gate methods run on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LaunchMotionView launchMotion;
    private long splashStartMs;
    /**
     * Kept so onDestroy can dispose the profile refresh started by the session gate or the fast
     * resume.
     */
    private Disposable sessionProfileRequest;
    /**
     * Stops a second init thread from starting while one is running, for example when retry is
     * tapped again. It is set before the thread starts and cleared when the result is posted back.
     */
    private boolean imStartupRunning;
    /**
     * Kept only so onDestroy can dismiss the startup error dialog.
     */
    private AlertDialog imStartupError;
    /** 满足最短闪屏时间后执行的跳转 */
    private Runnable pendingAfterMinSplash;
    /**
     * Kept only so onDestroy can dismiss a consent dialog that is still showing.
     */
    private PrivacyConsentDialog privacyConsentDialog;

    /**
     * Merges the payload extracted from the intent with the one already held, using
     * PushPayloadForwardingPolicy.retainLatest. It is called from both onCreate and onNewIntent,
     * so a notification that arrives during the splash is not lost.
     */
    private void retainPushPayload(Intent intent) {
        pendingPushPayload = PushPayloadForwardingPolicy.retainLatest(pendingPushPayload, OfflinePushNavigation.extractPayload(intent));
    }

    /** 通知栏/离线推送携带的扩展参数，冷启动在闪屏中缓存并在进入 {@link MainActivity} 时转交 */
    private String pendingPushPayload;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DarkModeHelper.applyDarkMode(getApplicationContext());
        DarkModeHelper.applyDarkModeToActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        GeTuiReportHelper.handleLaunchIntent(this, getIntent());
        retainPushPayload(getIntent());
        // elapsedRealtime is monotonic, so the minimum-splash arithmetic is unaffected by changes
        // to the wall clock.
        splashStartMs = SystemClock.elapsedRealtime();
        int apiLevel = Build.VERSION.SDK_INT;
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Draws behind transparent status and navigation bars; the API 28+ cutout mode and the
        // pre-R legacy flags below extend the same full-bleed layout on those versions.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (apiLevel >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
        if (apiLevel < Build.VERSION_CODES.R) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        // Dark icons on the bars in light mode and light icons in dark mode keep them readable
        // over the transparent backgrounds.
        boolean lightStatusBar = !DarkModeHelper.isDarkModeOn(this);
        WindowInsetsControllerCompat ic =
                WindowCompat.getInsetsController(window, window.getDecorView());
        ic.setAppearanceLightStatusBars(lightStatusBar);
        ic.setAppearanceLightNavigationBars(lightStatusBar);

        setContentView(R.layout.activity_splash);
        launchMotion = (LaunchMotionView) findViewById(R.id.launch_motion);
        // The static flag is read before it is set, so only the first SplashActivity created in
        // this process sees true.
        boolean firstCreateThisIdGeneration = !didCreateSplash;
        didCreateSplash = true;
        Intent launchIntent = getIntent();
        // The animation plays only on a fresh launcher start. A notification tap carries a
        // non-empty payload, and a recreated activity has saved state, so neither of them
        // animates.
        boolean isColdLauncherLaunch =
                firstCreateThisIdGeneration && savedInstanceState == null && TextUtils.isEmpty(pendingPushPayload) && launchIntent != null
                        && Intent.ACTION_MAIN.equals(launchIntent.getAction())
                        && launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER);
        if (isColdLauncherLaunch) {
            // 仅在系统动画未关闭时播放启动动画
            if (apiLevel >= Build.VERSION_CODES.O) {
                // On O and later the framework reports whether animators are enabled. Below O, the
                // global animator duration scale is read, defaulting to 1.0 when unset, and a
                // scale of 0 counts as disabled.
                if (ValueAnimator.areAnimatorsEnabled()) {
                    // Giving the view a start time and redrawing it begins the motion; if this is
                    // skipped, startTime keeps its default value.
                    launchMotion.startTime = SystemClock.uptimeMillis();
                    launchMotion.invalidate();
                }
            } else if (Settings.Global.getFloat(launchMotion.getContext().getContentResolver(),
                    "animator_duration_scale", 1.0F) > 0.0F) {
                launchMotion.startTime = SystemClock.uptimeMillis();
                launchMotion.invalidate();
            }
        }
        boolean privacyOk = PrivacyPolicyChecker.isPrivacyAccepted(this);
        // Without consent, the dialog waits for the motion's remaining time; with consent already
        // given, the gate starts at once.
        long privacyDelay = privacyOk ? 0L : launchMotion.getRemainingTime();
        mainHandler.postDelayed(this::maybeShowPrivacyThenGate, privacyDelay);
    }

    /**
     * Consent is checked again when this runs, because the delayed post may fire after the state
     * has changed.
     */
    private void maybeShowPrivacyThenGate() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (PrivacyPolicyChecker.isPrivacyAccepted(this)) {
            refreshHostThenContinueGate();
            return;
        }
        privacyConsentDialog = new PrivacyConsentDialog(this, this::onPrivacyAccepted);
        privacyConsentDialog.show();
    }

    private void onPrivacyAccepted() {
        // Posted rather than called directly, so the gate starts after the dialog's callback has
        // returned.
        mainHandler.post(this::refreshHostThenContinueGate);
    }

    /**
     * Also the retry button's action. It returns early while an init is running, and falls back to
     * the consent dialog if consent was withdrawn.
     */
    public void refreshHostThenContinueGate() {
        if (isFinishing() || isDestroyed() || imStartupRunning) {
            return;
        }
        if (!PrivacyPolicyChecker.isPrivacyAccepted(this)) {
            maybeShowPrivacyThenGate();
            return;
        }
        // Set before the thread starts, so a second call on the main thread sees it and returns.
        imStartupRunning = true;
        new Thread(this::ensureImInitializedOnWorker, "splash-im-init").start();
    }

    private void ensureImInitializedOnWorker() {
        // Blocks on the worker thread. The result is false when the application is not a
        // DemoApplication.
        boolean ready =
                getApplication() instanceof DemoApplication
                        && ((DemoApplication) getApplication()).ensureImInitializedAfterHostReady();
        mainHandler.post(() -> onRefreshHostResult(ready));
    }

    private void onRefreshHostResult(boolean ready) {
        // Cleared before the lifecycle check, so a later retry can start a new init.
        imStartupRunning = false;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Both the DemoApplication result and BaseApp's readiness must hold. Otherwise the error
        // dialog is shown after the launch motion ends.
        if (ready && BaseApp.inst().isImSdkReadyForLogin()) {
            startSessionGate();
        } else {
            mainHandler.postDelayed(this::showImStartupErrorIfAlive, launchMotion.getRemainingTime());
        }
    }

    private void showImStartupErrorIfAlive() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        showImStartupError();
    }

    private void showImStartupError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.im_startup_failed);
        builder.setPositiveButton(R.string.im_startup_retry, (dialog, which) -> refreshHostThenContinueGate());
        // Cancelling the dialog with back or an outside touch finishes the splash; the positive
        // button reruns the init.
        builder.setOnCancelListener(dialog -> finish());
        imStartupError = builder.show();
    }

    /**
     * 本地 IM 会话闸道（由 {@link #refreshHostThenContinueGate} 完成后调用）：
     * 无 cache → 登录；有 cache 但 token 为空 → 清空后登录；成功恢复信息并登录 →
     * 主页。
     */
    private void startSessionGate() {
        // Reached only after IM reports ready. With no cached user it goes to login, and a
        // certificate without a chatToken is cleared first.
        if (isFinishing()) {
            return;
        }
        UserLogic logic = Easy.find(UserLogic.class);
        if (!logic.isCacheUser()) {
            goLoginClearingTaskAfterMinSplash();
            return;
        }
        LoginCertificate cert = LoginCertificate.getCache(this);
        if (cert == null || TextUtils.isEmpty(cert.chatToken)) {
            LoginCertificate.clear();
            goLoginClearingTaskAfterMinSplash();
            return;
        }

        // The certificate is published on BaseApp before either the fast resume or the IM login
        // runs.
        BaseApp.inst().loginCertificate = cert;

        // IM 已以同一用户登录：跳过 IM 登录与连接等待
        if (OpenIMClient.getInstance().getLoginStatus() == 3
                && android.text.TextUtils.equals(cert.userID, OpenIMClient.getInstance().getLoginUserID())) {
            // The IM client is already logged in as the cached user, so no login or connection
            // wait is needed.
            fastResumeToMainWhenImAlreadyLogged();
            return;
        }

        startImLocalSessionGate(logic);
        // Runs alongside the IM login; a successful refresh triggers a client config fetch.
        sessionProfileRequest = SessionProfileRefresh.refresh(data -> onSessionProfileRefreshed(data));
    }

    public void onSessionProfileRefreshed(ProfileData data) throws Exception {
        // The config fetch is skipped once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            ClientConfigHelper.fetchClientConfig();
        }
    }

    private void startImLocalSessionGate(UserLogic logic) {
        if (gateDone || isFinishing()) {
            return;
        }
        // Each event is posted to the main handler. A connect failure is ignored, and kick-off or
        // token events send the gate to login.
        splashConnListener = new OnConnListener() {
            @Override
            public final void onConnectSuccess() {
                mainHandler.post(SplashActivity.this::completeGateTowardsMainIfLocalSessionReady);
            }

            @Override
            public final void onConnectFailed(final int code, final String error) {
                // 由超时兜底
            }

            @Override
            public final void onConnecting() {
            }

            @Override
            public final void onKickedOffline() {
                mainHandler.post(SplashActivity.this::completeGateTowardsLoginAfterImInvalid);
            }

            @Override
            public final void onUserTokenExpired() {
                mainHandler.post(SplashActivity.this::completeGateTowardsLoginAfterImInvalid);
            }

            @Override
            public final void onUserTokenInvalid(final String reason) {
                mainHandler.post(SplashActivity.this::completeGateTowardsLoginAfterImInvalid);
            }
        };
        // Registered globally with IMEvent, so cleanupImGate must remove it; otherwise it would
        // outlive the activity.
        IMEvent.getInstance().addConnListener(splashConnListener);
        // The reference is kept so cleanupImGate can cancel this exact runnable.
        imTimeoutRunnable = this::completeGateTimeout;
        mainHandler.postDelayed(
                imTimeoutRunnable,
                IM_GATE_TIMEOUT_MS);
        // A null errMsg means success; onImLoginCallback handles both cases.
        logic.loginCacheUser(errMsg -> onImLoginCallback(errMsg));
    }

    private void logoutAndGoLogin() {
        if (isFinishing()) {
            return;
        }
        // With no cached certificate this only finishes the splash. Otherwise it ends the session,
        // clears the stored and in-memory certificate, and opens login as the only activity in a
        // new task.
        if (LoginCertificate.getCache(this) == null) {
            finish();
            return;
        }
        BaseApp.inst().notifySessionEnd();
        LoginCertificate.clear();
        BaseApp.inst().loginCertificate = null;
        Intent localIntent = new Intent(this, OneClickLoginActivity.class);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
        finish();
    }

    /**
     * Gate outcome for a missing cache user or token. It claims gateDone and removes any listener
     * and timeout before scheduling the login screen.
     */
    private void goLoginClearingTaskAfterMinSplash() {
        if (gateDone || isFinishing()) {
            return;
        }
        gateDone = true;
        cleanupImGate();
        goLoginClearingTaskAfterMinSplashBody();
    }

    private void goLoginClearingTaskAfterMinSplashBody() {
        navigateWhenMinSplashElapsed(this::launchLoginClearingTask, MIN_SPLASH_MS);
    }

    /**
     * The clear-task flags leave no splash behind, so back from login does not return here.
     */
    private void launchLoginClearingTask() {
        if (isFinishing()) {
            return;
        }
        Intent localIntent = new Intent(this, OneClickLoginActivity.class);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
        finish();
    }

    /**
     * IM 已以缓存用户登录时跳过会话闸道，直接进入主界面（需 {@link BaseApp#isImSdkReadyForLogin()}）。
     * 由 {@link #startSessionGate} 在 {@link #startImLocalSessionGate} 之前调用。
     */
    private void fastResumeToMainWhenImAlreadyLogged() {
        // Claims the gate so a later event cannot navigate. Config is fetched right away because
        // the profile result is ignored on this path.
        gateDone = true;
        cleanupImGate();
        ClientConfigHelper.fetchClientConfig();
        sessionProfileRequest = SessionProfileRefresh.refresh(SplashActivity::onFastResumeProfile);
        // Uses the shorter resume minimum, but navigateWhenMinSplashElapsed still waits for any
        // remaining launch motion.
        navigateWhenMinSplashElapsed(this::launchMainAfterFastResume, MIN_SPLASH_RESUME_MS);
    }

    public static void onFastResumeProfile(ProfileData p) throws Exception {
        // 资料结果在此无需处理
    }

    private void launchMainAfterFastResume() {
        // Like the other launch steps, this checks IM readiness again; if IM is not ready it
        // returns without navigating, and the splash stays open.
        if (isFinishing() || !BaseApp.inst().isImSdkReadyForLogin()) {
            return;
        }
        startActivity(buildMainIntent());
        finish();
    }

    /**
     * After a timeout, a user with a cached certificate goes to the main screen even though no
     * connection was confirmed; without a certificate, the user goes to login.
     */
    private void launchAfterImTimeout() {
        if (isFinishing() || !BaseApp.inst().isImSdkReadyForLogin()) {
            return;
        }
        if (LoginCertificate.getCache(this) == null) {
            // 无缓存证书：走登录页
            Intent localIntent = new Intent(this, OneClickLoginActivity.class);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(localIntent);
            finish();
            return;
        }
        startActivity(buildMainIntent());
        finish();
    }

    private void launchMainAfterGate() {
        if (isFinishing() || !BaseApp.inst().isImSdkReadyForLogin()) {
            return;
        }
        startActivity(buildMainIntent());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks ARouter for the calling service and, when one is found, restores a minimized call
        // window.
        CallingService callingService =
                (CallingService) ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();
        if (callingService != null) {
            callingService.restoreMinimizedCallFloatIfNeeded();
        }
    }

    @Override
    public void onDestroy() {
        // Releases everything the gate started: the profile request, both dialogs, the pending
        // navigation and the IM listener and timeout.
        Disposable disposable = sessionProfileRequest;
        if (disposable != null) {
            disposable.dispose();
        }
        AlertDialog error = imStartupError;
        if (error != null) {
            error.dismiss();
            imStartupError = null;
        }
        Dialog dialog = privacyConsentDialog;
        if (dialog != null && dialog.isShowing()) {
            privacyConsentDialog.dismiss();
            privacyConsentDialog = null;
        }
        Runnable r = pendingAfterMinSplash;
        if (r != null) {
            mainHandler.removeCallbacks(r);
            pendingAfterMinSplash = null;
        }
        cleanupImGate();
        super.onDestroy();
    }

    /**
     * OpenIM 已以缓存证书中的用户登录后，再跳转 {@link MainActivity}。
     */
    public final void completeGateTowardsMainIfLocalSessionReady() {
        // Returns silently unless the cached user ID matches the client's logged-in user at status
        // 3, so the timeout or a later event decides instead. An exception from the client counts
        // as not ready.
        LoginCertificate cert = LoginCertificate.getCache(this);
        if (cert == null || TextUtils.isEmpty(cert.userID)) {
            return;
        }
        try {
            if (OpenIMClient.getInstance().getLoginStatus() != 3) {
                return;
            }
            // 避免与当前账号不一致时进入主界面
            if (!cert.userID.equals(OpenIMClient.getInstance().getLoginUserID())) {
                return;
            }
        } catch (Throwable ignore) {
            return;
        }
        completeGateTowardsMain();
    }

    private void completeGateTowardsMain() {
        // Returns if another outcome has already claimed the gate; otherwise it cancels the
        // listener and timeout and schedules the main screen.
        if (gateDone || isFinishing()) {
            return;
        }
        gateDone = true;
        cleanupImGate();
        navigateWhenMinSplashElapsed(this::launchMainAfterGate, MIN_SPLASH_MS);
    }

    /**
     * IM 会话闸道超时：无缓存证书时走登录页，否则进入主页。
     */
    private void completeGateTimeout() {
        // Does nothing if an event has already won the gate; otherwise launchAfterImTimeout picks
        // login or main.
        if (gateDone || isFinishing()) {
            return;
        }
        gateDone = true;
        cleanupImGate();
        navigateWhenMinSplashElapsed(this::launchAfterImTimeout, MIN_SPLASH_MS);
    }

    /**
     * Example: with 300 ms elapsed, a 900 ms minimum and 200 ms of motion left, the delay is
     * max(200, 600) = 600 ms. With 1200 ms elapsed and no motion left, it is max(0, -300), so the
     * action runs as soon as the looper reaches it.
     */
    private void navigateWhenMinSplashElapsed(Runnable action, long minMillis) {
        // At most one navigation is pending; a newer one replaces the older.
        Runnable prev = pendingAfterMinSplash;
        if (prev != null) {
            mainHandler.removeCallbacks(prev);
        }
        long elapsed = SystemClock.elapsedRealtime() - splashStartMs;
        long remainByMotion = launchMotion.getRemainingTime();
        long delay = Math.max(remainByMotion, minMillis - elapsed);
        pendingAfterMinSplash = action;
        mainHandler.postDelayed(action, delay);
    }

    /**
     * Set by the first gate outcome and never reset in this class, so later events, callbacks or
     * timeouts are ignored.
     */
    private volatile boolean gateDone;
    private Runnable imTimeoutRunnable;
    private OnConnListener splashConnListener;

    /**
     * Idempotent, because both fields are nulled after removal; it is called by each outcome and
     * again in onDestroy.
     */
    private void cleanupImGate() {
        if (splashConnListener != null) {
            IMEvent.getInstance().removeConnListener(splashConnListener);
            splashConnListener = null;
        }
        if (imTimeoutRunnable != null) {
            mainHandler.removeCallbacks(imTimeoutRunnable);
            imTimeoutRunnable = null;
        }
    }

    /**
     * 由 IM 连接监听在被踢下线、token 过期或无效时调用。
     */
    public final void completeGateTowardsLoginAfterImInvalid() {
        if (gateDone || isFinishing()) {
            return;
        }
        gateDone = true;
        cleanupImGate();
        navigateWhenMinSplashElapsed(this::logoutAndGoLogin, MIN_SPLASH_MS);
    }

    private void onImLoginCallback(final String errMsg) {
        if (gateDone || isFinishing()) {
            return;
        }
        // A failed login leaves the outcome to an auth event (kicked, token expired or invalid) or
        // to the timeout; a successful one checks the local session at once.
        if (errMsg != null) {
            return;
        }
        // Posted, so the session check runs on the main looper after the callback returns.
        mainHandler.post(this::completeGateTowardsMainIfLocalSessionReady);
    }

    private Intent buildMainIntent() {
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task instead of stacking
        // a new one.
        Intent intent = new Intent(this, MainActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!TextUtils.isEmpty(pendingPushPayload)) {
            intent.putExtra("lorvovo_push_payload", pendingPushPayload);
        }
        // Reads the current intent, which onNewIntent replaces. The tab is forwarded only when it
        // is positive, and 0 is the default when the extra is absent.
        int restoreTab = getIntent().getIntExtra("com.lorvovo.chat.restore_tab", 0);
        if (restoreTab > 0) {
            intent.putExtra("com.lorvovo.chat.restore_tab", restoreTab);
        }
        return intent;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets buildMainIntent see the newest extras.
        setIntent(intent);
        GeTuiReportHelper.handleLaunchIntent(this, intent);
        retainPushPayload(intent);
    }

    /** Posted steps of the gate, for the app.callbacks Splash* runnables. */
    public static void goLoginClearingTaskBridge(SplashActivity activity) {
        // Each bridge forwards to one private step. This one runs launchLoginClearingTask
        // directly, so the gateDone claim and the minimum-splash wait are not applied.
        activity.launchLoginClearingTask();
    }

    public static void maybeShowPrivacyThenGateBridge(SplashActivity activity) {
        activity.maybeShowPrivacyThenGate();
    }

    public static void maybeShowPrivacyThenGateCallbackBridge(SplashActivity activity) {
        activity.onPrivacyAccepted();
    }

    public static void completeGateTimeoutBridge(SplashActivity activity) {
        activity.completeGateTimeout();
    }

    public static void runGateTimeoutBridge(SplashActivity activity) {
        // Runs the post-timeout navigation itself, not completeGateTimeout, so no gateDone check
        // or delay is applied.
        activity.launchAfterImTimeout();
    }

    public static void showImStartupErrorBridge(SplashActivity activity) {
        activity.showImStartupErrorIfAlive();
    }

    public static void runLoginAfterImInvalidBridge(SplashActivity activity) {
        // Runs logoutAndGoLogin directly, without the gateDone claim made by
        // completeGateTowardsLoginAfterImInvalid.
        activity.logoutAndGoLogin();
    }

    public static void fastResumeToMainBridge(SplashActivity activity) {
        // Runs the final fast-resume step, which still requires IM to be ready.
        activity.launchMainAfterFastResume();
    }
}
