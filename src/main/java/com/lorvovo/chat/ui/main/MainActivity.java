/*
 * Hosts the four bottom-tab screens (conversations, contacts, discover, personal) once a cached
 * login exists, and coordinates session recovery, notification permission, offline-push routing
 * and pending APK installs. onCreate first sends the launch to SplashActivity if the IM SDK is not
 * ready; otherwise it picks the tab to restore from saved state or EXTRA_RESTORE_TAB, binds views
 * and listeners, and starts a profile refresh whose callback runs the update check. Tab switches
 * go through showTabFragment, which hides every known tab fragment and shows one in a single
 * commitNow transaction, recording mCurrentTabIndex for onSaveInstanceState. Login status from
 * UserLogic drives a loading, error or content overlay with a 20 second timeout. A push intent
 * that arrives before the IM session is ready waits in pendingConversationPushIntent until a
 * connection listener opens or discards it.
 */
package com.lorvovo.chat.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.SplashActivity;
import com.lorvovo.chat.api.SessionProfileRefresh;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.ActivityMainBinding;
import com.lorvovo.chat.push.GeTuiReportHelper;
import com.lorvovo.chat.push.OfflinePushNavigation;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.jieqiunvshen.app.R;

import app.chat.export.ApkUpdateManager;
import app.chat.export.ApkUpdater;
import app.chat.export.ClientConfigHelper;
import app.chat.export.DarkModeHelper;
import app.chat.export.DownloadProgressPoller;
import app.chat.export.MainTabStyler;

import io.openim.android.ouicontact.ui.fragment.ContactFragment;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.IMEvent;
import io.openim.android.ouicore.im.PushDispatchReadinessPolicy;
import io.openim.android.ouicore.services.CallingService;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;
import io.openim.android.ouicore.vm.NotificationVM;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnConnListener;

import java.util.List;

import mainvm.MainVM;
import mainvm.SessionVM;
import mainvm.UnreadCountCallback;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity<MainVM, ActivityMainBinding>
    implements SessionVM.ViewAction {
  /**
   * Both keys live in the PREF_NOTIFICATION_PERMISSION preferences file, and each marks a one-time
   * step, so the system request and the settings dialog are each shown at most once.
   */
  private static final String KEY_NOTIFICATION_PERMISSION_REQUESTED = "requested";
  private static final String KEY_NOTIFICATION_SETTINGS_PROMPT_SHOWN = "settings_prompt_shown";
  private static final String PREF_NOTIFICATION_PERMISSION = "notification_permission";
  /**
   * Selected tab, 1 to 4, matching men1..men4 and the fragments' page numbers; 0 means unset, and
   * callers then treat it as tab 1.
   */
  private int mCurrentTabIndex;
  /**
   * Set in onCreate when a tab from 1 to 4 is to be restored; initDate reads and clears it to show
   * that tab instead of running the default tab setup.
   */
  private boolean restoringTabs;
  /**
   * Request code matched in onRequestPermissionsResult to recognise the reply to the notification
   * permission request.
   */
  private static final int REQ_POST_NOTIFICATIONS = 1793;

  /**
   * Intent extra carrying a tab to reopen; onCreate removes it after reading, so it applies once
   * only.
   */
  public static final String EXTRA_RESTORE_TAB = "com.lorvovo.chat.restore_tab";
  /**
   * Bundle key written by onSaveInstanceState and read by onCreate with a default of 1 when state
   * is restored.
   */
  private static final String KEY_CURRENT_TAB = "main_current_tab";

  /**
   * How long the loading overlay may stay before showSessionRecoveryError replaces it; each
   * showSessionRecoveryLoading call restarts the countdown.
   */
  private static final long SESSION_RECOVERY_UI_TIMEOUT_MS = 20_000;
  /**
   * Kept as fields so removeCallbacks on Common.UIHandler gets the same Runnable instance that was
   * posted; a fresh method reference would be a different object and would not match.
   */
  private final Runnable bindDotRunnable = this::bindDot;
  private final Runnable sessionRecoveryUiTimeout = this::showSessionRecoveryError;
  /**
   * Subscription of the profile refresh started in init, disposed in onDestroy so its callback
   * stops reaching this activity.
   */
  private io.reactivex.disposables.Disposable sessionProfileRequest;
  /**
   * Push intent waiting for the IM session; only one is kept, and a replaced one has its payload
   * discarded.
   */
  private Intent pendingConversationPushIntent;
  /**
   * Non-null only while a push waits; ensurePushRouteConnListener registers it with IMEvent, and
   * it is removed when the push is opened or discarded.
   */
  private OnConnListener pushRouteConnListener;

  /**
   * Tab fragments, either found in the FragmentManager after recreation or created in
   * bindOrCreateMainFragments; those built through the router are null-checked before use.
   */
  private BaseFragment conversationListFragment;
  private BaseFragment contactFragment;
  private BaseFragment appletFragment;

  private BaseFragment discoverFragment;
  private BaseFragment personalFragment;
  private BaseFragment lastFragment;

  /**
   * The ViewAction callbacks are not used by this screen and stay empty.
   */
  @Override
  public void err(String s) {}

  @Override
  public void succ(Object o) {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Intent launchIntent = getIntent();
    // form_login is a one-shot flag set by startHomeClearingAuthStack; it is removed and the
    // intent set again, so a later getIntent or recreation does not see it.
    boolean formLogin =
        launchIntent != null && launchIntent.getBooleanExtra("form_login", false);
    if (formLogin) {
      launchIntent.removeExtra("form_login");
      setIntent(launchIntent);
    }
    // On a fresh start the tab comes from the extra (default 0, meaning none); on recreation it
    // comes from saved state (default 1). For example, a saved value of 3 reopens the discover
    // tab.
    int restoreTab =
        savedInstanceState == null
            ? (launchIntent == null ? 0 : launchIntent.getIntExtra(EXTRA_RESTORE_TAB, 0))
            : savedInstanceState.getInt(KEY_CURRENT_TAB, 1);
    if (launchIntent != null) {
      launchIntent.removeExtra(EXTRA_RESTORE_TAB);
    }
    if (!BaseApp.inst().isImSdkReadyForLogin()) {
      // IM SDK not ready yet: relaunch through SplashActivity, keeping the extras and the tab to restore.
      super.onCreate(null);
      Intent splashIntent = new Intent(this, SplashActivity.class);
      if (launchIntent != null) {
        splashIntent.putExtras(launchIntent);
      }
      // EXTRA_RESTORE_TAB was already removed from launchIntent above, so putExtras does not carry
      // it and it is put back here; a tab taken from saved state reaches SplashActivity the same
      // way.
      if (restoreTab > 0) {
        splashIntent.putExtra(EXTRA_RESTORE_TAB, restoreTab);
      }
      startActivity(splashIntent);
      finish();
      return;
    }
    bindVM(MainVM.class);
    // Falls back to the cached certificate when the in-memory one is not set.
    if (BaseApp.inst().loginCertificate == null) {
      LoginCertificate cached = LoginCertificate.getCache(this);
      if (cached != null) {
        BaseApp.inst().loginCertificate = cached;
      }
    }
    LoginCertificate cert = BaseApp.inst().loginCertificate;
    // Saved fragment state is reused only when the certificate's user is non-empty, matches the
    // SDK's login user, and the SDK login status equals 3. Otherwise super.onCreate gets null, so
    // stale fragments are not restored into another session or into none.
    boolean sessionValid =
        cert != null
            && !TextUtils.isEmpty(cert.userID)
            && OpenIMClient.getInstance().getLoginStatus() == 3
            && cert.userID.equals(OpenIMClient.getInstance().getLoginUserID());
    ClientConfigHelper.fetchClientConfig();
    Easy.installVM(NotificationVM.class);
    ViewDataBinding _view = ActivityMainBinding.inflate(getLayoutInflater());
    bindViewDataBinding(_view);

    // Only tabs 1 to 4 can be restored; 0 or an out-of-range value keeps the default start on the
    // conversation tab.
    if (restoreTab >= 1 && restoreTab <= 4) {
      mCurrentTabIndex = restoreTab;
      restoringTabs = true;
    }
    super.onCreate(sessionValid ? savedInstanceState : null);

    GeTuiReportHelper.handleLaunchIntent(this, launchIntent);
    // Posted, so the push is handled after onCreate has finished rather than inside it.
    view.getRoot().post(() -> dispatchPushIntentWhenReady(launchIntent));
    applyTabStatusBar();
    MainTabStyler.styleBottomTabs(this, view);
    view.setMainVM(vm);
    click();
    listener();
    // On a fresh start men1 is simply checked. When restoring, the saved button is selected now,
    // and restoreTabAfterRecreate reattaches the fragments on the next loop.
    if (!restoringTabs) {
      view.men1.setChecked(true);
    } else {
      selectTabButton(mCurrentTabIndex > 0 ? mCurrentTabIndex : 1);
      view.getRoot().post(this::restoreTabAfterRecreate);
    }
    // With form_login, init refreshes the profile without the update check, so that runs from this delayed
    // post instead. Otherwise it runs from onSessionProfileLoaded.
    init(formLogin);
    if (formLogin) {
      view.getRoot().postDelayed(this::runDeferredSetup, 500);
    }
    ensureNotificationPermission();
  }

  /**
   * One listener serves all four tab buttons; each branch checks its button and shows the matching
   * fragment. Opening contacts also marks friend requests read and ignores any RuntimeException
   * from the lookup or the call, so the tab still switches.
   */
  View.OnClickListener clickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (v == view.men1) {
            selectTabButton(1);
            showTabFragment(conversationListFragment);
            // open ConversationListFragment；
          }
          if (v == view.men2) {
            try {
              Easy.find(NotificationVM.class).markContactsTabFriendRequestRead();
            } catch (RuntimeException ignored) {
            }
            selectTabButton(2);
            showTabFragment(contactFragment);
            // open contacts；
          }
          if (v == view.men3) {
            selectTabButton(3);
            // open discovery；
            showTabFragment(discoverFragment);
          }
          if (v == view.men4) {
            // Me；
            selectTabButton(4);
            showTabFragment(personalFragment);
          }
        }
      };

  /**
   * Wires the tab buttons and gives the recovery overlay its four actions: reset and log in again,
   * retry the cached login, show the error, and show loading.
   */
  private void click() {
    view.men1.setOnClickListener(clickListener);
    view.men2.setOnClickListener(clickListener);
    view.men3.setOnClickListener(clickListener);
    view.men4.setOnClickListener(clickListener);
    SessionRecoveryUiController.bindActions(
        view,
        this::resetSessionAndRelogin,
        MainActivity::retryCachedLogin,
        this::showSessionRecoveryError,
        this::showSessionRecoveryLoading);
  }

  /**
   * The unread total puts a badge on men1, and each login status change re-renders the recovery
   * overlay through renderSessionStatus.
   */
  private void listener() {
    vm.totalUnreadCount.observe(this, this::showMessageBadge);
    Easy.find(UserLogic.class)
        .loginStatus
        .observe(
            this,
            this::renderSessionStatus);
  }

  /**
   * Needs a cached certificate with userID, imToken and chatToken all non-empty; if any is
   * missing, jump sends the user to login. Otherwise the certificate becomes the app's current
   * one, the cached user is loaded, and a profile refresh starts.
   */
  private void init(boolean formLogin) {
    LoginCertificate cert = LoginCertificate.getCache(this);
    if (cert == null
        || TextUtils.isEmpty(cert.userID)
        || TextUtils.isEmpty(cert.imToken)
        || TextUtils.isEmpty(cert.chatToken)) {
      jump();
      return;
    }
    BaseApp.inst().loginCertificate = cert;
    Easy.find(UserLogic.class).loginCacheUser(null);
    if (formLogin) {
      // The login screen saved no phone: the profile is copied into the certificate here too; the
      // update check runs from onCreate's delayed post.
      sessionProfileRequest = SessionProfileRefresh.refresh(profile -> { });
      return;
    }
    sessionProfileRequest =
        SessionProfileRefresh.refresh(this::onSessionProfileLoaded);
  }

  /**
   * Cancels the pending badge binding before the application resets the session and opens login.
   */
  @Override
  public void jump() {
    Common.UIHandler.removeCallbacks(bindDotRunnable);
    ((DemoApplication) getApplication()).resetSessionAndNavigateToLogin();
  }

  /**
   * Combines three unread sources into the contacts-tab badge: the size of the group request list,
   * the friend request count and the announcement count. Each value sits in a one-element array
   * captured by the observers, so whichever LiveData fires updates its own slot and recomputes the
   * total from the latest values. Returns quietly when NotificationVM cannot be found.
   */
  private void bindDot() {
    if (isFinishing()) return;
    final NotificationVM notificationVM;
    try {
      notificationVM = Easy.find(NotificationVM.class);
    } catch (RuntimeException e) {
      return;
    }
    final int[] groupCount = {0};
    final int[] friendCount = {0};
    final int[] officialCount = {0};
    final Runnable updateBadge = () -> updateFriendBadge(friendCount, officialCount, groupCount);

    notificationVM.groupDot.observe(
        this, list -> updateListCountAndRun(groupCount, updateBadge, list));
    // Starts a refresh of the group requests, whose result reaches the groupDot observer
    // registered just above.
    notificationVM.refreshGroupRequestsFromIm();
    notificationVM
        .friendRequestMainTabUnread
        .observe(this, integer -> updateCountAndRun(friendCount, updateBadge, integer));
    notificationVM
        .officialAnnouncementUnreadCount
        .observe(this, integer -> updateCountAndRun(officialCount, updateBadge, integer));
  }

  /**
   * A null list counts as 0 requests before the badge is recomputed.
   */
  private static void updateListCountAndRun(int[] target, Runnable updateBadge, List<?> items) {
    target[0] = items == null ? 0 : items.size();
    updateBadge.run();
  }

  /**
   * Stores the count, with null stored as 0, then recomputes the badge.
   */
  static void updateCountAndRun(int[] target, Runnable updateBadge, Integer value) {
    target[0] = value != null ? value : 0;
    updateBadge.run();
  }

  /**
   * Shows the sum, with text capped at 99+. For example, 40 friend + 50 announcement + 12 group =
   * 102, which shows "99+". A total of 0 hides the container and clears the text.
   */
  private void updateFriendBadge(int[] friendCount, int[] officialCount, int[] groupCount) {
    int total = friendCount[0] + officialCount[0] + groupCount[0];
    if (total > 0) {
      view.friendBadgeContainer.setVisibility(View.VISIBLE);
      view.friendBadgeText.badge.setText(total > 99 ? "99+" : String.valueOf(total));
    } else {
      view.friendBadgeContainer.setVisibility(View.GONE);
      view.friendBadgeText.badge.setText("");
    }
  }

  /**
   * Only API 33 and later need the runtime POST_NOTIFICATIONS grant. The first time it is missing,
   * the flag is saved before the system request so the request is never repeated; later launches
   * fall back to the one-time settings dialog.
   */
  private void ensureNotificationPermission() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      return;
    }
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
        == PackageManager.PERMISSION_GRANTED) {
      return;
    }
    SharedPreferences prefs = getSharedPreferences(PREF_NOTIFICATION_PERMISSION, MODE_PRIVATE);
    boolean alreadyRequested = prefs.getBoolean(KEY_NOTIFICATION_PERMISSION_REQUESTED, false);
    if (!alreadyRequested) {
      prefs.edit().putBoolean(KEY_NOTIFICATION_PERMISSION_REQUESTED, true).apply();
      ActivityCompat.requestPermissions(
          this, new String[] {Manifest.permission.POST_NOTIFICATIONS}, REQ_POST_NOTIFICATIONS);
      return;
    }
    showNotificationSettingsPromptOnce();
  }

  /**
   * A denial leads to the settings dialog, which itself shows at most once; an empty grantResults
   * array counts as denied.
   */
  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != REQ_POST_NOTIFICATIONS) return;
    boolean granted =
        grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    if (!granted) {
      showNotificationSettingsPromptOnce();
    }
  }

  /**
   * Skips when the activity is finishing or destroyed, so no dialog is attached to a closing
   * window. The shown flag is saved before the dialog opens, so the prompt never repeats, even if
   * it is dismissed.
   */
  private void showNotificationSettingsPromptOnce() {
    if (isFinishing() || isDestroyed()) return;
    SharedPreferences prefs = getSharedPreferences(PREF_NOTIFICATION_PERMISSION, MODE_PRIVATE);
    if (prefs.getBoolean(KEY_NOTIFICATION_SETTINGS_PROMPT_SHOWN, false)) return;
    prefs.edit().putBoolean(KEY_NOTIFICATION_SETTINGS_PROMPT_SHOWN, true).apply();
    new AlertDialog.Builder(this)
        .setTitle(R.string.notification_permission_title)
        .setMessage(R.string.notification_permission_message)
        .setNegativeButton(R.string.notification_permission_later, null)
        .setPositiveButton(
            R.string.notification_permission_open_settings,
            (dialog, which) -> openAppNotificationSettings())
        .show();
  }

  /**
   * Opens the app's notification settings page. If no activity handles that action, startActivity
   * throws, and the general app details page opens instead.
   */
  private void openAppNotificationSettings() {
    Intent intent =
        new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
    try {
      startActivity(intent);
    } catch (RuntimeException ignored) {
      startActivity(
          new Intent(
              Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
              Uri.parse("package:" + getPackageName())));
    }
  }

  /** MainActivityRunnable 0. */
  public static void invokeBindDot(MainActivity activity) {
    // Static forwarders let outside code reach private steps; each one only calls the instance
    // method on the given activity.
    activity.bindDot();
  }

  /** MainActivityRunnable 1. */
  public static void invokeShowSessionRecoveryLoading(MainActivity activity) {
    activity.showSessionRecoveryLoading();
  }

  /** MainActivityTask 0. */
  public static void invokeDiscardPendingPush(MainActivity activity) {
    activity.discardPendingPush();
  }

  /** MainActivityTask 1. */
  public static void invokeShowSessionRecoveryError(MainActivity activity) {
    activity.showSessionRecoveryError();
  }

  /** MainActivityTask 2. */
  public static void invokeRestoreTabAfterRecreate(MainActivity activity) {
    activity.restoreTabAfterRecreate();
  }

  /** MainActivityAction default. */
  public static void runDeferredSetup(MainActivity activity) {
    // A static overload with the same name as the private instance method, which it calls.
    activity.runDeferredSetup();
  }

  /** SwitchRunnable 1: the push intent of onNewIntent. */
  public static void dispatchNewIntentPush(MainActivity activity, Intent intent) {
    // Sends an intent through the same readiness-aware dispatch that onCreate and onNewIntent use.
    activity.dispatchPushIntentWhenReady(intent);
  }

  /** The login-status observer. */
  public static void invokeHandleLoginStatus(MainActivity activity, UserLogic.LoginStatus status) {
    activity.renderSessionStatus(status);
  }

  /**
   * Maps login status to the overlay. SUCCESS shows content only once a tab fragment is added;
   * both failure states show the error; DEFAULT and LOGGING show loading. Any other status leaves
   * the overlay unchanged.
   */
  private void renderSessionStatus(UserLogic.LoginStatus status) {
    if (status == UserLogic.LoginStatus.SUCCESS) {
      if (hasMountedMainContent()) {
        showSessionContent();
      }
    } else if (status == UserLogic.LoginStatus.RETRYABLE_FAILURE
        || status == UserLogic.LoginStatus.RETRY_EXHAUSTED) {
      showSessionRecoveryError();
    } else if (status == UserLogic.LoginStatus.DEFAULT
        || status == UserLogic.LoginStatus.LOGGING) {
      showSessionRecoveryLoading();
    }
  }

  /**
   * Cancels the timeout first, so it cannot switch the overlay to the error view while the relogin
   * navigation is under way.
   */
  private void resetSessionAndRelogin() {
    Common.UIHandler.removeCallbacks(sessionRecoveryUiTimeout);
    showSessionRecoveryLoading();
    jump();
  }

  /**
   * Runs one loop after onCreate when restoring, rebinding to the fragments the FragmentManager
   * recreated and showing the saved tab. If none of the conversation, contact or personal
   * fragments exists, it does nothing and leaves the restore to the restoringTabs path.
   */
  private void restoreTabAfterRecreate() {
    bindFragmentRefsFromManager();
    if (conversationListFragment == null
        && contactFragment == null
        && personalFragment == null) {
      return;
    }
    restoreTabState(mCurrentTabIndex > 0 ? mCurrentTabIndex : 1);
    showSessionContent();
  }

  private void restoreTabState(int tabIndex) {
    selectTabButton(tabIndex);
    showTabFragment(fragmentForPage(tabIndex));
  }

  /**
   * Exactly one button is checked for pages 1 to 4; any other value unchecks all four.
   */
  private void selectTabButton(int page) {
    view.men1.setChecked(page == 1);
    view.men2.setChecked(page == 2);
    view.men3.setChecked(page == 3);
    view.men4.setChecked(page == 4);
  }

  /**
   * Unknown pages, including 0 and the applet page 5, fall back to the conversation list.
   */
  private BaseFragment fragmentForPage(int page) {
    switch (page) {
      case 2:
        return contactFragment;
      case 3:
        return discoverFragment;
      case 4:
        return personalFragment;
      case 1:
      default:
        return conversationListFragment;
    }
  }

  /**
   * After recreation the FragmentManager holds restored instances. References are rebound to them
   * by type, so new copies are not added on top. The visible fragment becomes lastFragment and,
   * when its page is above 0, the current tab.
   */
  private void bindFragmentRefsFromManager() {
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (!(fragment instanceof BaseFragment)) {
        continue;
      }
      BaseFragment base = (BaseFragment) fragment;
      if (fragment instanceof ConversationListFragment) {
        conversationListFragment = (ConversationListFragment) base;
      } else if (fragment instanceof ContactFragment) {
        contactFragment = (ContactFragment) base;
      } else if (fragment instanceof PersonalFragment) {
        personalFragment = (PersonalFragment) base;
      } else if (fragment instanceof DiscoverFragment) {
        discoverFragment = (DiscoverFragment) base;
      }
      if (fragment.isVisible()) {
        lastFragment = base;
        if (base.getPage() > 0) {
          mCurrentTabIndex = base.getPage();
        }
      }
    }
  }

  /**
   * Skips fragments that are null or not yet added, since the transaction can only hide attached
   * ones.
   */
  private void hideTabIfAdded(FragmentTransaction transaction, BaseFragment fragment) {
    if (fragment != null && fragment.isAdded()) {
      transaction.hide(fragment);
    }
  }

  /**
   * True once any of the four tab fragments is added; from then on the overlay's loading and error
   * views are suppressed.
   */
  private boolean hasMountedMainContent() {
    if (conversationListFragment != null && conversationListFragment.isAdded()) {
      return true;
    }
    if (contactFragment != null && contactFragment.isAdded()) {
      return true;
    }
    if (discoverFragment != null && discoverFragment.isAdded()) {
      return true;
    }
    return personalFragment != null && personalFragment.isAdded();
  }

  /**
   * Also cancels the pending timeout, so it cannot switch to the error view afterwards.
   */
  private void showSessionContent() {
    Common.UIHandler.removeCallbacks(sessionRecoveryUiTimeout);
    SessionRecoveryUiController.renderContent(view);
  }

  /**
   * Each call restarts the 20 s timeout. For example, LOGGING at t=0 and again at t=15 s moves the
   * error to t=35 s, unless content or an error comes first.
   */
  private void showSessionRecoveryLoading() {
    if (hasMountedMainContent()) {
      return;
    }
    Handler handler = Common.UIHandler;
    handler.removeCallbacks(sessionRecoveryUiTimeout);
    SessionRecoveryUiController.renderLoading(view);
    handler.postDelayed(sessionRecoveryUiTimeout, SESSION_RECOVERY_UI_TIMEOUT_MS);
  }

  private void showSessionRecoveryError() {
    if (hasMountedMainContent()) {
      return;
    }
    Common.UIHandler.removeCallbacks(sessionRecoveryUiTimeout);
    SessionRecoveryUiController.renderError(view);
  }

  public void showMessageBadge(Integer unReadNumber) {
    Common.buildBadgeView(this, view.men1, unReadNumber);
  }

  /**
   * NEW_TASK with CLEAR_TASK makes this activity the only one in a fresh task, removing the
   * screens beneath it. form_login tells onCreate to defer the update check.
   */
  public static void startHomeClearingAuthStack(Context context, boolean formLogin) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    if (formLogin) {
      intent.putExtra("form_login", true);
    }
    context.startActivity(intent);
  }

  /**
   * setIntent makes getIntent return the newest intent, which onResume later uses to strip the
   * incoming-call flag. As in onCreate, the push is dispatched on a post; nothing is handled while
   * the view is unbound or the activity is finishing.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    if (view == null || isFinishing()) {
      return;
    }
    GeTuiReportHelper.handleLaunchIntent(this, intent);
    view.getRoot().post(() -> dispatchPushIntentWhenReady(intent));
    stripIncomingCallUiExtra(intent);
  }

  /**
   * Removes the one-shot show_incoming_call_ui flag and stores the intent again, so the flag is
   * not seen on later resumes.
   */
  private void stripIncomingCallUiExtra(Intent intent) {
    if (intent == null || !intent.getBooleanExtra("show_incoming_call_ui", false)) {
      return;
    }
    intent.removeExtra("show_incoming_call_ui");
    setIntent(intent);
  }

  /**
   * Builds the tab fragments or rebinds them. When restoring, it only shows the saved tab.
   * Otherwise it adds the personal, contact and conversation fragments in that order, so all three
   * are attached and the conversation list ends up visible on tab 1; discover is added only when
   * first opened. Either way, the badge binding is scheduled again 500 ms later.
   */
  @Override
  public void initDate() {
    if (getApplication() instanceof DemoApplication) {
      ((DemoApplication) getApplication()).onPresenceSessionReady();
    }

    bindOrCreateMainFragments();

    view.men3.setVisibility(View.VISIBLE);

    if (restoringTabs) {
      restoringTabs = false;
      restoreTabState(mCurrentTabIndex > 0 ? mCurrentTabIndex : 1);
      Common.UIHandler.removeCallbacks(bindDotRunnable);
      Common.UIHandler.postDelayed(bindDotRunnable, 500);
      return;
    }

    personalFragment.setPage(4);
    showTabFragment(personalFragment);
    if (contactFragment != null) {
      contactFragment.setPage(2);
      showTabFragment(contactFragment);
    }
    if (conversationListFragment != null) {
      conversationListFragment.setPage(1);
      showTabFragment(conversationListFragment);
    }
    selectTabButton(1);
    Common.UIHandler.removeCallbacks(bindDotRunnable);
    Common.UIHandler.postDelayed(bindDotRunnable, 500);
  }

  /**
   * Reuses fragments already in the FragmentManager and creates only the missing ones. Page
   * numbers 1 to 5 are then assigned, and showTabFragment records these as the current tab.
   */
  private void bindOrCreateMainFragments() {
    bindFragmentRefsFromManager();

    if (contactFragment == null) {
      contactFragment =
          (ContactFragment) ARouter.getInstance().build("/contact/ContactFragment").navigation();
    }
    if (conversationListFragment == null) {
      conversationListFragment =
          (ConversationListFragment)
              ARouter.getInstance()
                  .build("/conversation/ContactListFragment")
                  .navigation();
    }
    if (personalFragment == null) {
      PersonalFragment fragment = new PersonalFragment();
      Bundle bundle = new Bundle();
      fragment.setArguments(bundle);
      if (vm instanceof MainVM) {
        MainVM marketVM = vm;
      }
      personalFragment = fragment;
    }
    if (appletFragment == null) {
      appletFragment =
          (BaseFragment) ARouter.getInstance().build("/Applet/AppletFragment").navigation();
    }
    if (discoverFragment == null) {
      discoverFragment = new DiscoverFragment();
    }

    personalFragment.setPage(4);
    discoverFragment.setPage(3);
    if (appletFragment != null) {
      appletFragment.setPage(5);
    }
    if (contactFragment != null) {
      contactFragment.setPage(2);
    }
    if (conversationListFragment != null) {
      conversationListFragment.setPage(1);
    }
  }

  /**
   * Hides all four tab fragments and shows the chosen one in one transaction. commitNow applies it
   * at once, so isAdded and getPage reflect the new state on the next lines. Exceptions, such as
   * committing after state is saved, are printed and skip the bookkeeping below.
   */
  private void showTabFragment(BaseFragment fragment) {
    if (fragment == null) return;
    try {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      hideTabIfAdded(transaction, conversationListFragment);
      hideTabIfAdded(transaction, contactFragment);
      hideTabIfAdded(transaction, discoverFragment);
      hideTabIfAdded(transaction, personalFragment);
      // 如果Fragment没有被添加，则添加到FragmentManager
      if (!fragment.isAdded()) {
        transaction.add(R.id.fragment_container, fragment);
      }
      // 显示指定的Fragment
      transaction.show(fragment);
      // 提交事务
      transaction.commitNow();
      lastFragment = fragment;
      mCurrentTabIndex = fragment.getPage();
      applyTabStatusBar();
      // Content replaces the recovery overlay only when the SDK login status equals 3.
      if (OpenIMClient.getInstance().getLoginStatus() == 3) {
        showSessionContent();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Back sends the task to the background instead of finishing, so the activity and its tabs stay
   * alive.
   */
  @Override
  public void onBackPressed() {
    moveTaskToBack(false);
  }

  /**
   * Saves the tab with fallbacks: the current index, else the visible fragment's page, else 1. For
   * example, index 0 and lastFragment page 2 saves 2.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    int tab =
        mCurrentTabIndex > 0
            ? mCurrentTabIndex
            : (lastFragment != null ? lastFragment.getPage() : 1);
    outState.putInt(KEY_CURRENT_TAB, tab > 0 ? tab : 1);
    super.onSaveInstanceState(outState);
  }

  /**
   * Releases what could call back into this activity: the profile subscription, both delayed
   * runnables on the shared UI handler, and the push connection listener.
   */
  @Override
  public void onDestroy() {
    if (sessionProfileRequest != null) {
      sessionProfileRequest.dispose();
    }
    Common.UIHandler.removeCallbacks(bindDotRunnable);
    Common.UIHandler.removeCallbacks(sessionRecoveryUiTimeout);
    removePushRouteConnListener();
    pendingConversationPushIntent = null;
    super.onDestroy();
  }

  /**
   * Takes the pending push and clears it before opening it, so a second connect event cannot open
   * the same conversation again; the listener is removed in the same step.
   */
  final void consumePendingConversationPush() {
    if (isFinishing() || isDestroyed()) {
      return;
    }
    Intent pending = pendingConversationPushIntent;
    pendingConversationPushIntent = null;
    removePushRouteConnListener();
    if (pending != null) {
      OfflinePushNavigation.openConversationFromIntent(this, pending);
    }
  }

  /**
   * On kick-off or an expired or invalid token, cached login retries are cancelled, with any
   * failure ignored, and the waiting push is dropped.
   */
  private void terminalPushSession() {
    try {
      Easy.find(UserLogic.class).cancelCachedLoginRetries();
    } catch (Throwable ignored) {
    }
    discardPendingPush();
  }

  /**
   * Posted to the view's thread, so the pending field is cleared on the same thread where dispatch
   * sets it.
   */
  private void discardPendingPush() {
    view.getRoot().post(this::discardPendingPushNow);
  }

  private void discardPendingPushNow() {
    OfflinePushNavigation.discardIntentPayload(pendingConversationPushIntent);
    pendingConversationPushIntent = null;
    removePushRouteConnListener();
  }

  /**
   * Dark mode is applied again before the base class handles the change, then the status bar and
   * tab styling are refreshed.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    DarkModeHelper.applyDarkModeToActivity(this);
    super.onConfigurationChanged(newConfig);
    applyStatusBarStyle();
    MainTabStyler.styleBottomTabs(this, view);
  }

  /**
   * The personal tab (4) uses the card background for the status bar; every other tab uses the
   * grouped page colour.
   */
  private void applyTabStatusBar() {
    useContentStatusBar(mCurrentTabIndex == 4 ? R.color.app_card_bg : R.color.grouped_page_bg);
  }

  /**
   * Each time the window gains focus, a deferred incoming call is shown if the calling service has
   * one.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (!hasFocus || isFinishing()) {
      return;
    }
    CallingService callingService =
        (CallingService) ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();
    if (callingService != null) {
      callingService.showDeferredIncomingCallIfNeeded(this);
    }
  }

  @Override
  public void onResume() {
    DarkModeHelper.applyDarkModeToActivity(this);
    super.onResume();
    if (view == null || isFinishing()) {
      return;
    }

    // 恢复 APK 更新下载的进度跟踪，或提示安装已下载好的 APK
    if (!isFinishing()) {
      Context appContext = getApplicationContext();
      long downloadId = ApkUpdateManager.getDownloadId(appContext);
      // A stored download id of 0 or more means a download to track; otherwise a downloaded APK
      // that has not been offered yet is offered for install.
      if (downloadId >= 0L) {
        // Skipped when this id is already tracked. Otherwise the receiver and the progress poller
        // are created only if absent, polling after 500 ms when an install listener exists and
        // after 1000 ms otherwise, and then the download state is checked.
        if (ApkUpdateManager.pendingDownloadId != downloadId) {
          if (ApkUpdateManager.receiver == null) {
            ApkUpdateManager.registerDownloadReceiver(appContext);
          }
          if (ApkUpdateManager.progressPoller == null) {
            ApkUpdateManager.cancelProgressPolling();
            ApkUpdateManager.progressPoller = new DownloadProgressPoller(appContext, downloadId);
            Common.UIHandler.postDelayed(
                ApkUpdateManager.progressPoller,
                ApkUpdateManager.installListener != null ? 500L : 1000L);
          }
          ApkUpdateManager.onDownloadComplete(appContext, downloadId, 0);
        }
      } else if (TextUtils.isEmpty(
          appContext
              .getSharedPreferences("apk_update_download", 0)
              .getString("install_prompted_apk", null))) {
        Uri apkUri = ApkUpdateManager.resolveApkUri(appContext, null, -1L, false);
        if (apkUri != null
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || appContext.getPackageManager().canRequestPackageInstalls())) {
          L.d("ApkUpdateDownloader", "resume pending install uri=" + apkUri);
          ApkUpdateManager.launchInstallActivity(this, apkUri);
          // The name recorded as prompted is the saved pending file name, else the URI's last
          // segment, else an empty string.
          String fileName =
              appContext
                  .getSharedPreferences("apk_update_download", 0)
                  .getString("pending_apk_filename", null);
          if (TextUtils.isEmpty(fileName)) {
            fileName = apkUri.getLastPathSegment();
            if (TextUtils.isEmpty(fileName)) {
              fileName = "";
            }
          }
          ApkUpdateManager.markInstallPrompted(appContext, fileName);
        }
      }
    }

    applyStatusBarStyle();
    stripIncomingCallUiExtra(getIntent());
    CallingService callingService =
        (CallingService) ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();
    if (callingService != null) {
      callingService.showDeferredIncomingCallIfNeeded(this);
      callingService.restoreMinimizedCallFloatIfNeeded();
    }
    MainTabStyler.styleBottomTabs(this, view);
    if (view != null && view.getRoot() != null) {
      // Styled again on the next loop, in addition to the immediate call above.
      view.getRoot().post(() -> MainTabStyler.styleBottomTabs(this, view));
    }
    // The unread total is requested only when the SDK login status equals 3, and
    // UnreadCountCallback delivers it to the view model.
    if (vm != null && OpenIMClient.getInstance().getLoginStatus() == 3) {
      OpenIMClient.getInstance()
          .conversationManager
          .getTotalUnreadMsgCount(new UnreadCountCallback(vm));
    }
  }

  private void removePushRouteConnListener() {
    if (pushRouteConnListener == null) {
      return;
    }
    IMEvent.getInstance().removeConnListener(pushRouteConnListener);
    pushRouteConnListener = null;
  }

  /**
   * Registered once while a push waits. Session-ending events drop the push; a successful
   * connection posts consumePendingConversationPush to the view's thread.
   */
  private void ensurePushRouteConnListener() {
    if (pushRouteConnListener != null) {
      return;
    }
    pushRouteConnListener =
        new OnConnListener() {
          @Override
          public void onKickedOffline() {
            terminalPushSession();
          }

          @Override
          public void onUserTokenExpired() {
            terminalPushSession();
          }

          @Override
          public void onUserTokenInvalid(String errMsg) {
            terminalPushSession();
          }

          @Override
          public void onConnectSuccess() {
            view.getRoot().post(MainActivity.this::consumePendingConversationPush);
          }
        };
    IMEvent.getInstance().addConnListener(pushRouteConnListener);
  }

  /**
   * Announcement pushes open at once. Conversation pushes open now if PushDispatchReadinessPolicy
   * allows; otherwise they wait with a connection listener. An intent without a payload is
   * ignored.
   */
  private void dispatchPushIntentWhenReady(Intent intent) {
    if (intent == null || isFinishing() || isDestroyed()) {
      return;
    }
    if (OfflinePushNavigation.openAnnouncementFromIntent(this, intent)) {
      return;
    }
    String payload = OfflinePushNavigation.extractPayload(intent);
    if (TextUtils.isEmpty(payload)) {
      return;
    }
    boolean imReady =
        PushDispatchReadinessPolicy.canConsumeConversation(
            OpenIMClient.getInstance().getLoginStatus() == 3);
    if (imReady) {
      pendingConversationPushIntent = null;
      removePushRouteConnListener();
      OfflinePushNavigation.openConversationFromIntent(this, intent);
      return;
    }
    // A different earlier pending intent has its payload discarded, so only the newest push opens;
    // dispatching the same intent again keeps it.
    if (pendingConversationPushIntent != null && pendingConversationPushIntent != intent) {
      OfflinePushNavigation.discardIntentPayload(pendingConversationPushIntent);
    }
    pendingConversationPushIntent = intent;
    ensurePushRouteConnListener();
    // If the policy refused although the status equals 3, the waiting push is still opened right
    // away instead of waiting for a connect event.
    if (OpenIMClient.getInstance().getLoginStatus() == 3) {
      consumePendingConversationPush();
    }
  }

  /**
   * Profile refresh callback from init; ignored once the activity is finishing or destroyed,
   * otherwise it starts the update check.
   */
  private void onSessionProfileLoaded(ProfileData profile) throws Exception {
    if (isFinishing() || isDestroyed()) {
      return;
    }
    runDeferredSetup();
  }

  private void runDeferredSetup() {
    ApkUpdater.checkForUpdate(this, false);
  }

  private static void retryCachedLogin() {
    Easy.find(UserLogic.class).retryCachedLogin();
  }
}
