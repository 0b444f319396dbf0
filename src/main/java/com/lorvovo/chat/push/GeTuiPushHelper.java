/*
 * Keeps a Getui push alias bound to whichever OpenIM user is logged in, undoes that alias after
 * logout, and reports the Getui device token to OpenIM. All bind and unbind state lives in one
 * SharedPreferences file, and every multi-step read or write of it happens under LOCK. Login, cid,
 * network, push-online and SDK-start events feed triggerAliasBindLocked, which calls
 * attemptBindLocked; that step records a request serial and arms one main-thread timer.
 * onBindAliasResult or the timer then confirms the bind, backs off and retries, or starts over.
 * Logout unbinds run on a second timer with their own serial and attempt cap, and a generation
 * counter makes bind timers armed for an earlier target do nothing.
 */
package com.lorvovo.chat.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.OpenIMBackgroundStateReporter;
import io.openim.android.ouicore.utils.L;
import io.openim.android.ouicore.utils.MsgNotificationPrefs;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

/**
 * Bridges the Getui SDK with OpenIM: reports the push device token to OpenIM
 * and keeps the Getui alias bound to the logged-in user.
 */
public final class GeTuiPushHelper {

    private static final String TAG = "GeTuiPushHelper";
    /**
     * Name of the single preferences file that holds every key below; the token cache shares it
     * with the bind state.
     */
    private static final String PREF = "getui_push";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    /**
     * Desired keys hold the user id and alias the app wants bound now; pending keys hold what
     * still needs a successful bind; confirmed keys hold the alias and cid of the last accepted
     * success.
     */
    private static final String KEY_DESIRED_USER_ID = "desired_user_id";
    private static final String KEY_DESIRED_ALIAS = "desired_alias";
    private static final String KEY_PENDING_USER_ID = "pending_user_id";
    private static final String KEY_PENDING_ALIAS = "pending_alias";
    private static final String KEY_CONFIRMED_ALIAS = "confirmed_alias";
    private static final String KEY_CONFIRMED_CID = "confirmed_cid";
    /**
     * Serial of the last confirmed bind, so a success callback carrying any other serial is
     * treated as untracked and triggers a re-assert.
     */
    private static final String KEY_LAST_SUCCESS_SN = "last_success_sn";
    /**
     * Set when an untracked success arrives while a request is in flight, so that request's own
     * confirmation is turned into a fresh rebind instead of being trusted.
     */
    private static final String KEY_CORRECTIVE_REBIND_REQUIRED = "corrective_rebind_required";
    /**
     * Serial and cid of the one bind request in flight; while the serial is non-empty, no new bind
     * is sent and triggers only re-arm the timer.
     */
    private static final String KEY_REQUEST_SN = "request_sn";
    private static final String KEY_REQUEST_CID = "request_cid";
    /**
     * Consecutive bind failures and the time before which the retry timer must not act; a count
     * above 8 stops automatic attempts.
     */
    private static final String KEY_FAILURE_COUNT = "failure_count";
    private static final String KEY_NEXT_RETRY_AT_MS = "next_retry_at_ms";
    /**
     * Start time of the last bind attempt, used to keep bind attempts at least 2000 ms apart.
     */
    private static final String KEY_LAST_ATTEMPT_AT_MS = "last_attempt_at_ms";
    /**
     * Alias still to be unbound after logout; cleared only by a matching successful unbind
     * callback or a new logout with no alias.
     */
    private static final String KEY_PENDING_LOGOUT_UNBIND_ALIAS = "pending_logout_unbind_alias";
    /**
     * Alias from a logout that happened while a bind was in flight or failing, kept with an expiry
     * so a bind success landing afterwards can still be undone.
     */
    private static final String KEY_RETIRED_LOGOUT_ALIAS = "retired_logout_alias";
    private static final String KEY_RETIRED_LOGOUT_ALIAS_UNTIL_MS = "retired_logout_alias_until_ms";
    /**
     * Serial of the in-flight unbind, attempts counted toward the cap of 5, and the start time of
     * the last unbind for the 2000 ms spacing.
     */
    private static final String KEY_UNBIND_REQUEST_SN = "unbind_request_sn";
    private static final String KEY_UNBIND_ATTEMPTS = "unbind_attempts";
    private static final String KEY_LAST_UNBIND_ATTEMPT_AT_MS = "last_unbind_attempt_at_ms";
    /**
     * Incremented whenever the bind target or endpoint changes; timers capture it and do nothing
     * if it has moved on.
     */
    private static final String KEY_GENERATION = "generation";
    /**
     * Daily attempt budget: window start, attempts used in it, and the cid the window belongs to.
     */
    private static final String KEY_DAILY_WINDOW_START_MS = "daily_window_start_ms";
    private static final String KEY_DAILY_ATTEMPTS = "daily_attempts";
    private static final String KEY_DAILY_CID = "daily_cid";
    /**
     * Last cid seen in onClientIdReceived, used to detect a cid change when no confirmed or
     * requested cid exists.
     */
    private static final String KEY_LAST_OBSERVED_CID = "last_observed_cid";
    /**
     * Token expiry passed to updateFcmToken: 30 days in seconds, 30 × 86,400 = 2,592,000.
     */
    private static final long TOKEN_EXPIRE_SEC = 30L * 24L * 60L * 60L;
    /**
     * Unbind attempts stop at this count until something resets the counter (a new logout, a
     * successful unbind, SDK start with a stale serial, or restart recovery).
     */
    private static final int MAX_AUTOMATIC_UNBIND_ATTEMPTS = 5;
    private static final long DAILY_WINDOW_MS = 24L * 60L * 60L * 1000L;
    /**
     * Guard window for the retired logout alias: 10 × 60 × 1000 = 600,000 ms.
     */
    private static final long RETIRED_BIND_GUARD_MS = 10L * 60L * 1000L;

    /**
     * Guards the preferences sequences and both runnable fields; every timer and callback
     * re-enters through it.
     */
    private static final Object LOCK = new Object();
    /**
     * Both timers post here, so retry and unbind runnables run on the main thread and then take
     * LOCK.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * At most one bind timer exists; scheduleWakeupLocked cancels the previous one before posting.
     */
    private static Runnable scheduledRetry;
    /**
     * Holds either a delayed unbind request or an unbind callback timeout, never both, since each
     * is posted only after cancelling or clearing the field.
     */
    private static Runnable scheduledLogoutUnbind;
    /**
     * Registered at most once per process; the flag is set only after registration succeeds.
     */
    private static ConnectivityManager.NetworkCallback networkCallback;
    private static boolean networkCallbackRegistered;

    /**
     * Static helper only; no instances are created.
     */
    private GeTuiPushHelper() {
    }

    /**
     * Binds the Getui alias for the given OpenIM user id.
     */
    public static void bindOpenImUserAlias(Context context, String openImUserId) {
        // A null context or empty id does nothing, so no state is changed and push is not toggled.
        if (context == null || TextUtils.isEmpty(openImUserId)) {
            return;
        }
        Context app = context.getApplicationContext();
        // Applies the stored "message_notify" preference (default on) on every bind call, before
        // any alias work.
        setPushEnabled(app, MsgNotificationPrefs.get(app).getBoolean(
                "message_notify", true));
        // The trimmed id is what gets stored and compared as the user id, while the normalized
        // alias is what Getui receives; the two may differ.
        String text = openImUserId.trim();
        String alias = normalizeAliasForGetui(text);
        // If normalization yields nothing, no bind is possible and the state is left as it was.
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        synchronized (LOCK) {
            SharedPreferences prefs = prefs(app);
            // Decides whether this call keeps the current target or switches to a new account.
            boolean sameActiveIntent = text.equals(prefs.getString(KEY_DESIRED_USER_ID, null));
            String cid = currentCid(app);
            // New account: cancel the bind timer and bump the generation so a timer armed for the
            // old target does nothing. Confirmed, last-success, corrective, retired-logout and
            // request keys are all dropped, and the failure count starts again from 0.
            if (!sameActiveIntent) {
                cancelScheduledLocked();
                long generation = prefs.getLong(KEY_GENERATION, 0L) + 1L;
                prefs.edit()
                        .putLong(KEY_GENERATION, generation)
                        .putString(KEY_DESIRED_USER_ID, text)
                        .putString(KEY_DESIRED_ALIAS, alias)
                        .putString(KEY_PENDING_USER_ID, text)
                        .putString(KEY_PENDING_ALIAS, alias)
                        .remove(KEY_CONFIRMED_ALIAS)
                        .remove(KEY_CONFIRMED_CID)
                        .remove(KEY_LAST_SUCCESS_SN)
                        .remove(KEY_CORRECTIVE_REBIND_REQUIRED)
                        .remove(KEY_RETIRED_LOGOUT_ALIAS)
                        .remove(KEY_RETIRED_LOGOUT_ALIAS_UNTIL_MS)
                        .remove(KEY_REQUEST_SN)
                        .remove(KEY_REQUEST_CID)
                        .putInt(KEY_FAILURE_COUNT, 0)
                        .putLong(KEY_NEXT_RETRY_AT_MS, 0L)
                        .apply();
            } else {
                // Same account: rewrite the desired keys, but set pending only when the alias is
                // not already confirmed for the current cid.
                SharedPreferences.Editor editor = prefs.edit()
                        .putString(KEY_DESIRED_USER_ID, text)
                        .putString(KEY_DESIRED_ALIAS, alias);
                // Confirmation counts only when a cid exists now and both the alias and the cid
                // equal the stored confirmed pair; a cid change makes this false.
                boolean alreadyConfirmed = !TextUtils.isEmpty(cid)
                        && alias.equals(prefs.getString(KEY_CONFIRMED_ALIAS, null))
                        && cid.equals(prefs.getString(KEY_CONFIRMED_CID, null));
                if (!alreadyConfirmed) {
                    editor.putString(KEY_PENDING_USER_ID, text)
                            .putString(KEY_PENDING_ALIAS, alias);
                }
                editor.apply();
                // apply() updates the in-memory preferences at once, so this read reflects the
                // edit above. The method returns early only when confirmed and nothing was left
                // pending by earlier events.
                if (alreadyConfirmed && TextUtils.isEmpty(prefs.getString(KEY_PENDING_ALIAS, null))) {
                    L.e(TAG, "alias already confirmed for current cid=" + maskForLog(cid));
                    return;
                }
            }
            // resetFailures is true, so a login restarts a retry cycle that had passed 8 failures.
            triggerAliasBindLocked(app, "login", true);
        }
    }

    /**
     * Retries binding a pending alias.
     */
    public static void bindPendingAliasIfCidReady(Context context) {
        // Proceeds only if a pending alias exists; otherwise it is a no-op.
        triggerAliasBind(context, "cid-ready-legacy", true);
    }

    /**
     * Handles the Getui bindAlias callback and advances the alias state.
     */
    public static void onBindAliasResult(Context context, String sn, String code) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        synchronized (LOCK) {
            SharedPreferences prefs = prefs(app);
            // All state is read once under LOCK so the decision and the writes that follow see one
            // consistent snapshot.
            String requestSn = prefs.getString(KEY_REQUEST_SN, null);
            String desiredUserId = prefs.getString(KEY_DESIRED_USER_ID, null);
            String desiredAlias = prefs.getString(KEY_DESIRED_ALIAS, null);
            String requestCid = prefs.getString(KEY_REQUEST_CID, null);
            String cid = currentCid(app);
            // True only when pending equals desired, the desired user is the active OpenIM login,
            // and the current cid equals the cid recorded when the request was sent;
            // decideCallback combines this with the serials and the code.
            boolean desiredBindReady = !TextUtils.isEmpty(desiredUserId)
                    && !TextUtils.isEmpty(desiredAlias)
                    && desiredUserId.equals(prefs.getString(KEY_PENDING_USER_ID, null))
                    && desiredAlias.equals(prefs.getString(KEY_PENDING_ALIAS, null))
                    && desiredUserId.equals(activeLoggedInUserId(app))
                    && !TextUtils.isEmpty(cid)
                    && cid.equals(requestCid);
            AliasBindRetryPolicy.CallbackDecision decision =
                    AliasBindRetryPolicy.decideCallback(requestSn, sn, code, desiredBindReady);
            L.e(TAG, "bindAlias result sn=" + sn + " code=" + code + " decision=" + decision);
            // Every decision other than CONFIRM is handled here and ends in a return.
            if (decision != AliasBindRetryPolicy.CallbackDecision.CONFIRM) {
                // recordBindFailureLocked clears the in-flight request and schedules a backoff
                // retry when the policy allows one.
                if (decision == AliasBindRetryPolicy.CallbackDecision.RETRY) {
                    recordBindFailureLocked(app, "callback-code-" + code);
                } else if (decision == AliasBindRetryPolicy.CallbackDecision.ABANDON_SESSION) {
                    cancelScheduledLocked();
                    prefs.edit()
                            .remove(KEY_REQUEST_SN)
                            .remove(KEY_REQUEST_CID)
                            .putLong(KEY_NEXT_RETRY_AT_MS, 0L)
                            .apply();
                    if (!TextUtils.isEmpty(desiredUserId)
                            && desiredUserId.equals(activeLoggedInUserId(app))) {
                        triggerAliasBindLocked(app, "result-session-changed", true);
                    }
                } else if (AliasBindRetryPolicy.isSuccessCode(code)
                        && TextUtils.isEmpty(desiredUserId)) {
                    String retiredAlias = prefs.getString(KEY_RETIRED_LOGOUT_ALIAS, null);
                    if (!TextUtils.isEmpty(retiredAlias)) {
                        // A bind succeeded after logout; unbind the retired
                        // alias right away.
                        prefs.edit()
                                .putString(KEY_PENDING_LOGOUT_UNBIND_ALIAS, retiredAlias)
                                .remove(KEY_RETIRED_LOGOUT_ALIAS)
                                .remove(KEY_RETIRED_LOGOUT_ALIAS_UNTIL_MS)
                                .remove(KEY_UNBIND_REQUEST_SN)
                                .putInt(KEY_UNBIND_ATTEMPTS, 0)
                                .apply();
                        // Proceeds because the desired user is empty, which
                        // requestRetiredLogoutUnbindLocked requires.
                        requestRetiredLogoutUnbindLocked(app, "late-bind-success");
                    }
                } else if (AliasBindRetryPolicy.isSuccessCode(code) && !TextUtils.isEmpty(desiredUserId)
                        && desiredUserId.equals(activeLoggedInUserId(app))
                        && !TextUtils.equals(sn, prefs.getString(KEY_LAST_SUCCESS_SN, null))) {
                    // While another request is in flight, only the flag is set; the CONFIRM path
                    // below reads it and rebinds instead of confirming.
                    if (!TextUtils.isEmpty(requestSn)) {
                        // A newer request is in flight; mark that its result
                        // needs a corrective rebind.
                        prefs.edit().putBoolean(KEY_CORRECTIVE_REBIND_REQUIRED, true).apply();
                        return;
                    }
                    // No request in flight: restore pending, forget the confirmation and reset
                    // failures so the re-assert starts clean.
                    prefs.edit()
                            .putString(KEY_PENDING_USER_ID, desiredUserId)
                            .putString(KEY_PENDING_ALIAS, desiredAlias)
                            .remove(KEY_CONFIRMED_ALIAS)
                            .remove(KEY_CONFIRMED_CID)
                            .remove(KEY_CORRECTIVE_REBIND_REQUIRED)
                            .putInt(KEY_FAILURE_COUNT, 0)
                            .putLong(KEY_NEXT_RETRY_AT_MS, 0L)
                            .apply();
                    triggerAliasBindLocked(app, "stale-success-reassert", true);
                }
                // Any other combination of decision and code changes nothing.
                return;
            }
            // CONFIRM: the callback timeout timer for this request is no longer needed.
            cancelScheduledLocked();
            // Set by an untracked success during this request, which means this confirmation must
            // not be recorded as final.
            boolean correctionDuringRequest =
                    prefs.getBoolean(KEY_CORRECTIVE_REBIND_REQUIRED, false);
            if (!correctionDuringRequest) {
                // Records the desired alias with the cid captured at request time, then clears
                // pending and request. Later calls with the same user and cid then return early in
                // both bindOpenImUserAlias and onClientIdReceived.
                prefs.edit()
                        .putString(KEY_CONFIRMED_ALIAS, desiredAlias)
                        .putString(KEY_CONFIRMED_CID, requestCid)
                        .putString(KEY_LAST_SUCCESS_SN, sn)
                        .remove(KEY_PENDING_USER_ID)
                        .remove(KEY_PENDING_ALIAS)
                        .remove(KEY_REQUEST_SN)
                        .remove(KEY_REQUEST_CID)
                        .remove(KEY_CORRECTIVE_REBIND_REQUIRED)
                        .putInt(KEY_FAILURE_COUNT, 0)
                        .putLong(KEY_NEXT_RETRY_AT_MS, 0L)
                        .apply();
                return;
            }
            // Corrective path: keep the target pending, drop the confirmation and request, clear
            // the flag, and bind again from zero failures.
            prefs.edit()
                    .putString(KEY_PENDING_USER_ID, desiredUserId)
                    .putString(KEY_PENDING_ALIAS, desiredAlias)
                    .remove(KEY_CONFIRMED_ALIAS)
                    .remove(KEY_CONFIRMED_CID)
                    .remove(KEY_REQUEST_SN)
                    .remove(KEY_REQUEST_CID)
                    .remove(KEY_CORRECTIVE_REBIND_REQUIRED)
                    .putInt(KEY_FAILURE_COUNT, 0)
                    .putLong(KEY_NEXT_RETRY_AT_MS, 0L)
                    .apply();
            triggerAliasBindLocked(app, "stale-result-correction", true);
        }
    }

    /**
     * Clears the bind state for the logged-out user and schedules unbinding
     * its alias.
     */
    public static void unbindOpenImUserAlias(Context context, String openImUserId) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        // Trimmed so it compares equal to the trimmed id stored at login.
        String rawLogoutUserId = openImUserId == null ? null : openImUserId.trim();
        String rawAlias = normalizeAliasForGetui(rawLogoutUserId);
        synchronized (LOCK) {
            SharedPreferences prefs = prefs(app);
            String currentUserId = prefs.getString(KEY_DESIRED_USER_ID, null);
            // Cleanup proceeds when no desired user is stored or when it equals the logout id; a
            // different active account is left untouched.
            if (!TextUtils.isEmpty(currentUserId)
                    && !TextUtils.equals(currentUserId, rawLogoutUserId)) {
                // Ignore cleanup for an older account while another account's
                // desired state is active.
                L.e(TAG, "ignore stale session cleanup; another account is active");
                return;
            }
            // Stops any bind retry or timeout for the account being logged out.
            cancelScheduledLocked();
            // A request in flight or any recorded failure means a bind for this alias could still
            // succeed after logout.
            boolean hadPendingBind = !TextUtils.isEmpty(prefs.getString(KEY_REQUEST_SN, null))
                    || prefs.getInt(KEY_FAILURE_COUNT, 0) > 0;
            // Wipes every bind key, bumps the generation so a bind timer already queued does
            // nothing, resets unbind tracking, and records the alias to unbind.
            SharedPreferences.Editor editor = prefs.edit()
                    .putLong(KEY_GENERATION, prefs.getLong(KEY_GENERATION, 0L) + 1L)
                    .remove(KEY_DESIRED_USER_ID)
                    .remove(KEY_DESIRED_ALIAS)
                    .remove(KEY_PENDING_USER_ID)
                    .remove(KEY_PENDING_ALIAS)
                    .remove(KEY_CONFIRMED_ALIAS)
                    .remove(KEY_CONFIRMED_CID)
                    .remove(KEY_LAST_SUCCESS_SN)
                    .remove(KEY_CORRECTIVE_REBIND_REQUIRED)
                    .remove(KEY_REQUEST_SN)
                    .remove(KEY_REQUEST_CID)
                    .putInt(KEY_FAILURE_COUNT, 0)
                    .putLong(KEY_NEXT_RETRY_AT_MS, 0L)
                    .remove(KEY_UNBIND_REQUEST_SN)
                    .putInt(KEY_UNBIND_ATTEMPTS, 0)
                    .putString(KEY_PENDING_LOGOUT_UNBIND_ALIAS, rawAlias);
            // The retired alias is kept only if a bind might still land. For example, a logout at
            // time T guards it until T + 600,000 ms for restart recovery.
            if (!TextUtils.isEmpty(rawAlias)) {
                if (hadPendingBind) {
                    editor.putString(KEY_RETIRED_LOGOUT_ALIAS, rawAlias)
                            .putLong(KEY_RETIRED_LOGOUT_ALIAS_UNTIL_MS,
                                    System.currentTimeMillis() + RETIRED_BIND_GUARD_MS);
                } else {
                    editor.remove(KEY_RETIRED_LOGOUT_ALIAS)
                            .remove(KEY_RETIRED_LOGOUT_ALIAS_UNTIL_MS);
                }
            } else {
                editor.remove(KEY_RETIRED_LOGOUT_ALIAS)
                        .remove(KEY_RETIRED_LOGOUT_ALIAS_UNTIL_MS)
                        .remove(KEY_PENDING_LOGOUT_UNBIND_ALIAS);
            }
            editor.apply();
            // Returns at once for an empty alias; otherwise schedules the unbind under the cap and
            // the spacing rules.
            requestAliasUnbindLocked(app, rawAlias, "logout");
        }
    }

    /**
     * Removes whichever unbind runnable is posted, either a delayed request or a callback timeout.
     */
    private static void cancelScheduledLogoutUnbindLocked() {
        if (scheduledLogoutUnbind != null) {
            MAIN_HANDLER.removeCallbacks(scheduledLogoutUnbind);
            scheduledLogoutUnbind = null;
        }
    }

    /**
     * Acts only while no account is desired, and reads the alias from preferences so callers need
     * not carry it; an empty pending alias makes it a no-op.
     */
    private static void requestRetiredLogoutUnbindLocked(Context context, String reason) {
        SharedPreferences prefs = prefs(context);
        if (!TextUtils.isEmpty(prefs.getString(KEY_DESIRED_USER_ID, null))) {
            return;
        }
        requestAliasUnbindLocked(context,
                prefs.getString(KEY_PENDING_LOGOUT_UNBIND_ALIAS, null), reason);
    }

    /**
     * Skips an empty alias, an unbind already in flight, and a reached cap of 5 attempts, in that
     * order.
     */
    private static void requestAliasUnbindLocked(Context context, String alias, String reason) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        if (!TextUtils.isEmpty(prefs.getString(KEY_UNBIND_REQUEST_SN, null))) {
            return;
        }
        int attempts = prefs.getInt(KEY_UNBIND_ATTEMPTS, 0);
        if (attempts >= MAX_AUTOMATIC_UNBIND_ATTEMPTS) {
            L.e(TAG, "unBindAlias retry limit reached; logout cleanup retained");
            return;
        }

        // Keeps a single delayed unbind even when several events request one close together.
        cancelScheduledLogoutUnbindLocked();
        long now = System.currentTimeMillis();
        // Spaces unbind starts by 2000 ms. If the last attempt was 500 ms ago the delay is 1500
        // ms; with no prior attempt the stored value is 0, elapsed is huge, and the delay is 0.
        long elapsed = now - prefs.getLong(KEY_LAST_UNBIND_ATTEMPT_AT_MS, 0L);
        long delay = Math.max(0L, 2000L - elapsed);
        Runnable unbindRunnable = new Runnable() {
            @Override
            public void run() {
                // performAliasUnbind rechecks under LOCK that no account is desired, so a login
                // before this fires suppresses the call.
                performAliasUnbind(context, alias, reason);
            }
        };
        scheduledLogoutUnbind = unbindRunnable;
        MAIN_HANDLER.postDelayed(unbindRunnable, delay);
    }

    /**
     * Restarts binding for the desired account, but only when that account is the active OpenIM
     * login; otherwise it does nothing.
     */
    private static void forceCurrentAliasRebindLocked(Context context, String reason) {
        SharedPreferences prefs = prefs(context);
        String desiredUserId = prefs.getString(KEY_DESIRED_USER_ID, null);
        String desiredAlias = prefs.getString(KEY_DESIRED_ALIAS, null);
        if (TextUtils.isEmpty(desiredUserId)
                || TextUtils.isEmpty(desiredAlias)
                || !desiredUserId.equals(activeLoggedInUserId(context))) {
            return;
        }

        // Bumping the generation and clearing request and confirmation ensure the next bind is a
        // fresh request, not a wait on an earlier one.
        cancelScheduledLocked();
        prefs.edit()
                .putLong(KEY_GENERATION, prefs.getLong(KEY_GENERATION, 0L) + 1L)
                .putString(KEY_PENDING_USER_ID, desiredUserId)
                .putString(KEY_PENDING_ALIAS, desiredAlias)
                .remove(KEY_CONFIRMED_ALIAS)
                .remove(KEY_CONFIRMED_CID)
                .remove(KEY_REQUEST_SN)
                .remove(KEY_REQUEST_CID)
                .remove(KEY_CORRECTIVE_REBIND_REQUIRED)
                .putInt(KEY_FAILURE_COUNT, 0)
                .putLong(KEY_NEXT_RETRY_AT_MS, 0L)
                .apply();
        triggerAliasBindLocked(context, reason, true);
    }

    /**
     * Retries a pending bind and a pending logout unbind once the push channel
     * is online.
     */
    public static void onPushChannelOnline(Context context) {
        // The bind trigger takes LOCK itself, so the unbind recovery runs in a separate LOCK
        // section afterwards.
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        triggerAliasBind(app, "push-online", true);
        synchronized (LOCK) {
            requestRetiredLogoutUnbindLocked(app, "push-online-recovery");
        }
    }

    /**
     * Drops requests left from a previous process and restarts binding and
     * logout cleanup.
     */
    public static void onPushSdkInitialized(Context context) {
        // Clears stale serials before triggering, because a leftover request serial would make
        // triggerAliasBindLocked only re-arm a timer instead of sending a bind.
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        synchronized (LOCK) {
            SharedPreferences prefs = prefs(app);
            // A bind request from a previous process gets no callback here.
            if (!TextUtils.isEmpty(prefs.getString(KEY_REQUEST_SN, null))) {
                prefs.edit()
                        .remove(KEY_REQUEST_SN)
                        .remove(KEY_REQUEST_CID)
                        .putLong(KEY_NEXT_RETRY_AT_MS, 0L)
                        .apply();
            }
            // A leftover unbind serial would block requestAliasUnbindLocked; clearing it and
            // zeroing attempts allows a full new set of unbind tries.
            String unbindSn = prefs.getString(KEY_UNBIND_REQUEST_SN, null);
            if (!TextUtils.isEmpty(unbindSn)) {
                // Issue a fresh logout unbind instead of waiting on the old request.
                prefs.edit()
                        .remove(KEY_UNBIND_REQUEST_SN)
                        .putInt(KEY_UNBIND_ATTEMPTS, 0)
                        .apply();
            }
        }
        // Network recovery is registered here, so it exists only after the SDK has initialized
        // once.
        registerNetworkRecovery(app);
        triggerAliasBind(app, "sdk-start", true);
        synchronized (LOCK) {
            // Also promotes a still-valid retired alias to a pending unbind before requesting it.
            recoverRetiredLogoutUnbindAfterRestartLocked(app);
        }
    }

    /**
     * Handles a Getui client id and rebinds the desired alias when needed.
     */
    public static void onClientIdReceived(Context context, String clientId) {
        // An empty client id is ignored, since it cannot be compared or bound.
        if (context == null || TextUtils.isEmpty(clientId)) {
            return;
        }
        Context app = context.getApplicationContext();
        String pendingUnbindAlias = null;
        synchronized (LOCK) {
            SharedPreferences prefs = prefs(app);
            String desiredUserId = prefs.getString(KEY_DESIRED_USER_ID, null);
            String desiredAlias = prefs.getString(KEY_DESIRED_ALIAS, null);
            // No desired alias: the active login's user id, null when not logged in, is passed to
            // bindOpenImUserAlias after LOCK is released.
            if (TextUtils.isEmpty(desiredUserId) || TextUtils.isEmpty(desiredAlias)) {
                pendingUnbindAlias = activeLoggedInUserId(app);
                // No desired alias yet: record the cid and bind for an active
                // login, if any.
                prefs.edit().putString(KEY_LAST_OBSERVED_CID, clientId).apply();
            } else {
                String confirmedCid = prefs.getString(KEY_CONFIRMED_CID, null);
                String requestCid = prefs.getString(KEY_REQUEST_CID, null);
                String lastObservedCid = prefs.getString(KEY_LAST_OBSERVED_CID, null);
                // Already confirmed for this exact cid with no request or pending work: only the
                // observed cid is updated.
                if (desiredAlias.equals(prefs.getString(KEY_CONFIRMED_ALIAS, null))
                        && clientId.equals(confirmedCid)
                        && TextUtils.isEmpty(requestCid)
                        && TextUtils.isEmpty(prefs.getString(KEY_PENDING_ALIAS, null))) {
                    // Already bound for this cid.
                    prefs.edit().putString(KEY_LAST_OBSERVED_CID, clientId).apply();
                    return;
                }
                // Any of three comparisons marks a change. Confirmed "A" and new "B" counts; no
                // confirmed or requested cid with last observed "A" and new "B" counts; a first
                // cid with nothing recorded does not.
                boolean confirmedEndpointChanged = !TextUtils.isEmpty(confirmedCid)
                        && !clientId.equals(confirmedCid);
                boolean requestEndpointChanged = !TextUtils.isEmpty(requestCid)
                        && !clientId.equals(requestCid);
                // Without a confirmed or requested cid, compare with the last
                // observed one.
                boolean unknownEndpointChanged = TextUtils.isEmpty(confirmedCid)
                        && TextUtils.isEmpty(requestCid)
                        && !TextUtils.isEmpty(lastObservedCid)
                        && !clientId.equals(lastObservedCid);
                boolean endpointChanged = confirmedEndpointChanged
                        || requestEndpointChanged
                        || unknownEndpointChanged;
                // Pending is always set here, so a bind follows whether or not the endpoint
                // changed.
                SharedPreferences.Editor editor = prefs.edit()
                        .putString(KEY_LAST_OBSERVED_CID, clientId)
                        .putString(KEY_PENDING_USER_ID, desiredUserId)
                        .putString(KEY_PENDING_ALIAS, desiredAlias);
                // On a change, bumping the generation and clearing request and confirmation stop a
                // bind timer armed for the old cid from acting.
                if (endpointChanged) {
                    cancelScheduledLocked();
                    // Abandon any in-flight request made for the previous cid.
                    editor.putLong(KEY_GENERATION, prefs.getLong(KEY_GENERATION, 0L) + 1L)
                            .remove(KEY_CONFIRMED_ALIAS)
                            .remove(KEY_CONFIRMED_CID)
                            .remove(KEY_REQUEST_SN)
                            .remove(KEY_REQUEST_CID)
                            .remove(KEY_CORRECTIVE_REBIND_REQUIRED)
                            .putInt(KEY_FAILURE_COUNT, 0)
                            .putLong(KEY_NEXT_RETRY_AT_MS, 0L);
                }
                editor.apply();
                // If nothing changed and a request is still in flight, this only re-arms the timer
                // for it.
                triggerAliasBindLocked(app, "cid-ready", true);
            }
        }
        if (!TextUtils.isEmpty(pendingUnbindAlias)) {
            bindOpenImUserAlias(app, pendingUnbindAlias);
        }
    }

    /**
     * PushTokenPreference decides whether the incoming token replaces the cached one; when it
     * refuses, nothing is cached or reported.
     */
    public static void onDeviceTokenReceived(Context context, String deviceToken) {
        if (context == null || TextUtils.isEmpty(deviceToken)) {
            return;
        }
        Context app = context.getApplicationContext();
        String current = readCachedDeviceToken(app);
        if (!PushTokenPreference.shouldCacheIncoming(current, deviceToken)) {
            L.e(TAG, "ignore FCM fallback because a native OEM token is already registered");
            return;
        }
        // Cached before reporting, so a report deferred for lack of login can be sent later from
        // the cache.
        cacheDeviceToken(app, deviceToken);
        L.e(TAG, "Getui deviceToken received token=" + maskForLog(deviceToken));
        reportToOpenIM(app, deviceToken);
    }

    /**
     * reportToOpenIM defers silently when there is no certificate or login; this resends the
     * cached token so such a report can complete on a later call.
     */
    public static void reportDeviceTokenIfCached(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        String token = readCachedDeviceToken(app);
        if (!TextUtils.isEmpty(token)) {
            reportToOpenIM(app, token);
        }
    }

    /**
     * Installs an FCM token, prefixed with {@code FCM_}, as the Getui device
     * token unless a native OEM token is already cached.
     */
    public static void syncFcmTokenForGetui(Context context, String token) {
        if (context == null || TextUtils.isEmpty(token)) {
            return;
        }
        Context app = context.getApplicationContext();
        // Adds the prefix once: "abc" becomes "FCM_abc", while "FCM_abc" is kept as it is.
        String normalized = token.startsWith("FCM_") ? token : "FCM_" + token;
        String existing = readCachedDeviceToken(app);
        // When the policy keeps the existing token, that token is reported again and the FCM token
        // is not installed.
        if (!PushTokenPreference.shouldInstallFcmFallback(existing)) {
            L.e(TAG, "skip setDeviceToken(FCM): native OEM token has priority");
            reportToOpenIM(app, existing);
            return;
        }
        // A setDeviceToken failure is only logged; the token is still passed on to
        // onDeviceTokenReceived, which applies its own cache rule.
        try {
            PushManager.getInstance().setDeviceToken(app, normalized);
        } catch (Throwable e) {
            L.e(TAG, "setDeviceToken(FCM) failed: " + e.getMessage());
        }
        onDeviceTokenReceived(app, normalized);
    }

    /**
     * Turns Getui push on or off.
     */
    public static void setPushEnabled(Context context, boolean enabled) {
        // Errors from the SDK are swallowed and logged by exception class name only.
        if (context == null) {
            return;
        }
        try {
            if (enabled) {
                PushManager.getInstance().turnOnPush(context.getApplicationContext());
            } else {
                PushManager.getInstance().turnOffPush(context.getApplicationContext());
            }
        } catch (Throwable e) {
            L.e(TAG, "set push enabled failed: " + e.getClass().getSimpleName());
        }
    }

    /**
     * Delegates to the policy and logs when the result differs from the trimmed input; callers
     * must handle an empty or null result.
     */
    private static String normalizeAliasForGetui(String alias) {
        String normalized = AliasBindRetryPolicy.normalizeAlias(alias);
        if (normalized != null && !normalized.equals(alias == null ? null : alias.trim())) {
            L.e(TAG, "Getui invalid or oversized user ID mapped to a stable 40-byte alias");
        }
        return normalized;
    }

    /**
     * Empty tokens are skipped. The live certificate is preferred, with the cached one as
     * fallback.
     */
    private static void reportToOpenIM(Context context, String deviceToken) {
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        LoginCertificate cert = BaseApp.inst().loginCertificate;
        if (cert == null) {
            cert = LoginCertificate.getCache(context);
        }
        // Without an imToken, or before OpenIM reports logged in, the report is dropped after
        // logging; the token remains cached by the caller.
        if (cert == null || TextUtils.isEmpty(cert.imToken)) {
            L.e(TAG, "updateFcmToken deferred: no login certificate");
            return;
        }
        if (!isOpenImLoggedIn()) {
            L.e(TAG, "updateFcmToken deferred: OpenIM not logged in yet (token cached)");
            return;
        }
        // Result errors and exceptions are only logged; no retry is scheduled here.
        try {
            OpenIMClient.getInstance()
                    .updateFcmToken(
                            new OnBase<String>() {
                                @Override
                                public void onError(int code, String error) {
                                    L.e(TAG,
                                            "updateFcmToken(Getui deviceToken) err: "
                                                    + code + " " + error);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    L.e(TAG, "updateFcmToken(Getui deviceToken) ok");
                                }
                            },
                            deviceToken,
                            TOKEN_EXPIRE_SEC);
        } catch (Throwable e) {
            L.e(TAG, "updateFcmToken failed: " + e.getMessage());
        }
    }

    /**
     * Any exception from the SDK reads as not logged in, which makes bind attempts defer.
     */
    private static boolean isOpenImLoggedIn() {
        try {
            return OpenIMClient.getInstance().getLoginStatus() == 3;
        } catch (Throwable e) {
            L.e(TAG, "getLoginStatus failed: " + e.getMessage());
            return false;
        }
    }

    private static void cacheDeviceToken(Context context, String token) {
        prefs(context).edit().putString(KEY_DEVICE_TOKEN, token).apply();
    }

    private static String readCachedDeviceToken(Context context) {
        return prefs(context).getString(KEY_DEVICE_TOKEN, null);
    }

    /**
     * Every key shares this one private file, so writes from any path are visible to all the
     * others.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /**
     * The flag check runs under LOCK so concurrent SDK starts register at most once. If the
     * manager is missing or registration throws, the flag stays false and a later SDK start tries
     * again.
     */
    private static void registerNetworkRecovery(Context app) {
        synchronized (LOCK) {
            if (networkCallbackRegistered) {
                return;
            }
            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager == null) {
                    return;
                }
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        OpenIMBackgroundStateReporter.retryLatest();
                        try {
                            Easy.find(UserLogic.class).retryCachedLogin();
                        } catch (Throwable ignored) {
                        }
                        triggerAliasBind(app, "network-available", true);
                        // A restored network may let a pending logout unbind go through.
                        synchronized (LOCK) {
                            requestRetiredLogoutUnbindLocked(app, "network-recovery");
                        }
                    }
                };
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
                networkCallbackRegistered = true;
            } catch (Throwable e) {
                L.e(TAG, "register network recovery failed: " + e.getMessage());
            }
        }
    }

    /**
     * Locking wrapper for callers that do not already hold LOCK.
     */
    private static void triggerAliasBind(Context context, String reason, boolean resetFailures) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        synchronized (LOCK) {
            triggerAliasBindLocked(app, reason, resetFailures);
        }
    }

    /**
     * Does nothing when no alias is pending.
     */
    private static void triggerAliasBindLocked(Context context, String reason,
                                               boolean resetFailures) {
        SharedPreferences prefs = prefs(context);
        if (TextUtils.isEmpty(prefs.getString(KEY_PENDING_ALIAS, null))) {
            return;
        }
        // A request is in flight, so no second bind is sent; the timer is re-armed at the stored
        // deadline, or now + 20000 ms if none is stored, so the callback timeout still fires.
        if (!TextUtils.isEmpty(prefs.getString(KEY_REQUEST_SN, null))) {
            long nextRetry = prefs.getLong(
                    KEY_NEXT_RETRY_AT_MS,
                    System.currentTimeMillis() + 20000L);
            scheduleWakeupLocked(context, prefs.getLong(KEY_GENERATION, 0L), nextRetry);
            return;
        }
        // More than 8 failures means the cycle is exhausted; only callers passing resetFailures
        // restart it from zero.
        if (prefs.getInt(KEY_FAILURE_COUNT, 0) > 8) {
            if (!resetFailures) {
                return;
            }
            prefs.edit()
                    .putInt(KEY_FAILURE_COUNT, 0)
                    .putLong(KEY_NEXT_RETRY_AT_MS, 0L)
                    .apply();
        } else if (resetFailures) {
            // Clears the backoff deadline, so a timer that fires later finds no deadline and
            // attempts at once.
            prefs.edit().putLong(KEY_NEXT_RETRY_AT_MS, 0L).apply();
        }
        attemptBindLocked(context, reason);
    }

    private static void attemptBindLocked(Context context, String reason) {
        SharedPreferences prefs = prefs(context);
        // Binds only what is pending, and only while it matches the desired target and the active
        // OpenIM login.
        String targetUserId = prefs.getString(KEY_PENDING_USER_ID, null);
        String alias = prefs.getString(KEY_PENDING_ALIAS, null);
        if (TextUtils.isEmpty(targetUserId) || TextUtils.isEmpty(alias)) {
            return;
        }

        boolean activeIntentReady = targetUserId.equals(prefs.getString(KEY_DESIRED_USER_ID, null))
                && alias.equals(prefs.getString(KEY_DESIRED_ALIAS, null))
                && targetUserId.equals(activeLoggedInUserId(context));
        // These deferrals and the missing-cid one arm no timer; the bind waits for the next login,
        // cid, network, push-online or SDK-start trigger.
        if (!activeIntentReady) {
            L.e(TAG, "bindAlias deferred: active login does not match pending account");
            return;
        }

        String cid = currentCid(context);
        if (TextUtils.isEmpty(cid)) {
            L.e(TAG, "bindAlias deferred: cid not ready");
            return;
        }

        // If the last start was 1000 ms ago, the deadline is last + 2000, stored as the next
        // retry, and the timer fires about 1000 ms later; a stored time of 0 means there was no
        // earlier attempt.
        long now = System.currentTimeMillis();
        // Keep at least two seconds between the starts of bind attempts.
        long requiredIntervalAt = prefs.getLong(KEY_LAST_ATTEMPT_AT_MS, 0L) + 2000L;
        if (prefs.getLong(KEY_LAST_ATTEMPT_AT_MS, 0L) > 0L
                && now < requiredIntervalAt) {
            prefs.edit().putLong(KEY_NEXT_RETRY_AT_MS, requiredIntervalAt).apply();
            scheduleWakeupLocked(context, prefs.getLong(KEY_GENERATION, 0L), requiredIntervalAt);
            return;
        }

        // Checked after the spacing so an exhausted cycle stays idle until a trigger resets the
        // count.
        if (prefs.getInt(KEY_FAILURE_COUNT, 0) > 8) {
            L.e(TAG, "bindAlias retry cycle exhausted; wait for login/cid/network event");
            return;
        }

        // Cap bind attempts per daily window and cid.
        long nextDay = consumeDailyAttemptLocked(prefs, now, cid);
        // A full budget defers to the end of the window through the stored deadline and the timer.
        if (nextDay > 0L) {
            prefs.edit().putLong(KEY_NEXT_RETRY_AT_MS, nextDay).apply();
            scheduleWakeupLocked(context, prefs.getLong(KEY_GENERATION, 0L), nextDay);
            L.e(TAG, "bindAlias daily safety budget reached; retry deferred");
            return;
        }

        // Serial format "bind_<generation>_<ms>": generation 3 at 5000 ms gives "bind_3_5000".
        // Request state and a deadline of now + 20000 ms are stored, and the timer armed, before
        // the SDK call, so the callback and the timeout both find them.
        long generation = prefs.getLong(KEY_GENERATION, 0L);
        String sn = "bind_" + generation + "_" + now;
        long timeoutAt = now + 20000L;
        prefs.edit()
                .putString(KEY_REQUEST_SN, sn)
                .putString(KEY_REQUEST_CID, cid)
                .putLong(KEY_LAST_ATTEMPT_AT_MS, now)
                .putLong(KEY_NEXT_RETRY_AT_MS, timeoutAt)
                .apply();
        scheduleWakeupLocked(context, generation, timeoutAt);
        try {
            boolean invoked = PushManager.getInstance().bindAlias(context, alias, sn);
            L.e(TAG, "bindAlias invoked=" + invoked
                    + " reason=" + reason
                    + " alias=" + maskForLog(alias)
                    + " cid=" + maskForLog(cid));
            // A rejected call or an exception counts as a failure at once, which clears the
            // request and applies backoff.
            if (!invoked) {
                recordBindFailureLocked(context, "sdk-rejected");
            }
        } catch (Throwable e) {
            L.e(TAG, "bindAlias threw: " + e.getMessage());
            recordBindFailureLocked(context, "sdk-exception");
        }
    }

    /**
     * Counts one attempt; returns 0 if allowed, else the time the daily window ends.
     */
    private static long consumeDailyAttemptLocked(SharedPreferences prefs, long now, String cid) {
        // shouldResetDailyBudget decides from the stored cid, the current cid, the window start,
        // now and the window length; on reset the window starts now at 0 attempts.
        long windowStart = prefs.getLong(KEY_DAILY_WINDOW_START_MS, 0L);
        int attempts = prefs.getInt(KEY_DAILY_ATTEMPTS, 0);
        if (AliasBindRetryPolicy.shouldResetDailyBudget(
                prefs.getString(KEY_DAILY_CID, null), cid, windowStart, now, DAILY_WINDOW_MS)) {
            windowStart = now;
            attempts = 0;
        }
        // With 40 attempts used, the window end is returned and nothing is written. A window
        // started at 1000 ends at 1000 + 86,400,000 = 86,401,000.
        if (attempts >= 40) {
            return windowStart + DAILY_WINDOW_MS;
        }
        // Counts this attempt and stores the cid and window, which also persists a reset just
        // decided.
        prefs.edit()
                .putString(KEY_DAILY_CID, cid)
                .putLong(KEY_DAILY_WINDOW_START_MS, windowStart)
                .putInt(KEY_DAILY_ATTEMPTS, attempts + 1)
                .apply();
        return 0L;
    }

    /**
     * Cancels the timeout timer first, so it cannot also count this same request as failed.
     */
    private static void recordBindFailureLocked(Context context, String reason) {
        SharedPreferences prefs = prefs(context);
        cancelScheduledLocked();
        int failures = prefs.getInt(KEY_FAILURE_COUNT, 0) + 1;
        SharedPreferences.Editor editor = prefs.edit()
                .remove(KEY_REQUEST_SN)
                .remove(KEY_REQUEST_CID)
                .putInt(KEY_FAILURE_COUNT, failures);
        // The policy decides from the new failure count whether to retry and how long to wait; the
        // wakeup is armed for the current generation.
        if (AliasBindRetryPolicy.canScheduleRetry(failures)) {
            long delay = AliasBindRetryPolicy.retryDelayMillis(failures);
            long nextRetry = System.currentTimeMillis() + delay;
            editor.putLong(KEY_NEXT_RETRY_AT_MS, nextRetry).apply();
            scheduleWakeupLocked(context, prefs.getLong(KEY_GENERATION, 0L), nextRetry);
            L.e(TAG, "bindAlias failed reason=" + reason
                    + " retry=" + failures
                    + " delayMs=" + delay);
        } else {
            // No automatic retry: the deadline is cleared but pending is kept, so a trigger that
            // resets failures can resume.
            editor.putLong(KEY_NEXT_RETRY_AT_MS, 0L).apply();
            L.e(TAG, "bindAlias failed reason=" + reason
                    + " automatic retry limit reached; pending retained");
        }
    }

    /**
     * Replaces any earlier bind timer. A time already past gives delay 0, and the runnable carries
     * the generation it was armed for.
     */
    private static void scheduleWakeupLocked(Context context, long generation, long triggerAt) {
        cancelScheduledLocked();
        long delay = Math.max(0L, triggerAt - System.currentTimeMillis());
        Runnable retryRunnable = new Runnable() {
            @Override
            public void run() {
                onRetryTimer(context, generation);
            }
        };
        scheduledRetry = retryRunnable;
        MAIN_HANDLER.postDelayed(retryRunnable, delay);
    }

    private static void cancelScheduledLocked() {
        if (scheduledRetry != null) {
            MAIN_HANDLER.removeCallbacks(scheduledRetry);
            scheduledRetry = null;
        }
    }

    /**
     * The field is cleared first because this runnable is the one that fired.
     */
    private static void onRetryTimer(Context context, long generation) {
        synchronized (LOCK) {
            scheduledRetry = null;
            SharedPreferences prefs = prefs(context);
            // A generation changed since arming means the target moved on, so the timer does
            // nothing.
            if (generation != prefs.getLong(KEY_GENERATION, 0L)) {
                return;
            }
            if (TextUtils.isEmpty(prefs.getString(KEY_PENDING_ALIAS, null))) {
                return;
            }
            long now = System.currentTimeMillis();
            long deadline = prefs.getLong(KEY_NEXT_RETRY_AT_MS, 0L);
            // A deadline pushed later by spacing, backoff or the daily budget re-arms the timer
            // instead of acting early.
            if (deadline > now) {
                scheduleWakeupLocked(context, generation, deadline);
                return;
            }
            // Past the deadline with a serial still stored means no callback came, which counts as
            // a failure.
            if (!TextUtils.isEmpty(prefs.getString(KEY_REQUEST_SN, null))) {
                // The callback for the in-flight request has timed out.
                recordBindFailureLocked(context, "callback-timeout");
                return;
            }
            attemptBindLocked(context, "scheduled-retry");
        }
    }

    /**
     * Runs only while logged out.
     */
    private static void recoverRetiredLogoutUnbindAfterRestartLocked(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!TextUtils.isEmpty(prefs.getString(KEY_DESIRED_USER_ID, null))) {
            return; // An account is active; skip logout cleanup.
        }
        // With no pending unbind, a retired alias still inside its guard window becomes pending
        // with 0 attempts; an expired one is dropped and stays dropped.
        if (TextUtils.isEmpty(prefs.getString(KEY_PENDING_LOGOUT_UNBIND_ALIAS, null))) {
            String retiredAlias = prefs.getString(KEY_RETIRED_LOGOUT_ALIAS, null);
            long retiredUntil = prefs.getLong(KEY_RETIRED_LOGOUT_ALIAS_UNTIL_MS, 0L);
            if (!TextUtils.isEmpty(retiredAlias) && System.currentTimeMillis() <= retiredUntil) {
                prefs.edit()
                        .putString(KEY_PENDING_LOGOUT_UNBIND_ALIAS, retiredAlias)
                        .putInt(KEY_UNBIND_ATTEMPTS, 0)
                        .apply();
            } else if (!TextUtils.isEmpty(retiredAlias)) {
                prefs.edit()
                        .remove(KEY_RETIRED_LOGOUT_ALIAS)
                        .remove(KEY_RETIRED_LOGOUT_ALIAS_UNTIL_MS)
                        .apply();
            }
        }
        requestRetiredLogoutUnbindLocked(context, "sdk-start-recovery");
    }

    /**
     * Clears the field because this runnable is the one running. A login since scheduling
     * suppresses the call and leaves the pending alias in place.
     */
    private static void performAliasUnbind(Context context, String alias, String reason) {
        synchronized (LOCK) {
            scheduledLogoutUnbind = null;
            SharedPreferences prefs = prefs(context);
            if (!TextUtils.isEmpty(prefs.getString(KEY_DESIRED_USER_ID, null))) {
                return;
            }
            long now = System.currentTimeMillis();
            // The serial and the incremented attempt count are stored before the SDK call, so a
            // callback, a timeout or a restart all find them.
            String serial = "unbind_" + now;
            prefs.edit()
                    .putLong(KEY_LAST_UNBIND_ATTEMPT_AT_MS, now)
                    .putString(KEY_UNBIND_REQUEST_SN, serial)
                    .putInt(KEY_UNBIND_ATTEMPTS,
                            prefs.getInt(KEY_UNBIND_ATTEMPTS, 0) + 1)
                    .apply();
            try {
                boolean invoked = PushManager.getInstance()
                        .unBindAlias(context, alias, true, serial);
                L.e(TAG, "unBindAlias invoked=" + invoked
                        + " reason=" + reason
                        + " alias=" + maskForLog(alias));
                // A rejected call receives no callback, so its serial is dropped and another
                // unbind is requested, still bounded by the cap and the 2000 ms spacing.
                if (!invoked) {
                    // The SDK rejected the request, so no callback will come
                    // for this serial; drop it and retry.
                    prefs.edit().remove(KEY_UNBIND_REQUEST_SN).apply();
                    requestRetiredLogoutUnbindLocked(context, "sdk-rejected-unbind");
                } else if (TextUtils.equals(
                        serial, prefs.getString(KEY_UNBIND_REQUEST_SN, null))) {
                    // No callback has cleared this serial yet; arm a timeout.
                    Runnable unbindRunnable = new Runnable() {
                        @Override
                        public void run() {
                            fireUnbindTimeout(context, serial);
                        }
                    };
                    scheduledLogoutUnbind = unbindRunnable;
                    // After 20000 ms without a callback, fireUnbindTimeout clears this serial and
                    // requests another unbind.
                    MAIN_HANDLER.postDelayed(unbindRunnable, 20000L);
                }
            } catch (Throwable e) {
                L.e(TAG, "unBindAlias failed: " + e.getMessage());
                // An exception is handled like a rejection, so the attempt still counts toward the
                // cap.
                prefs.edit().remove(KEY_UNBIND_REQUEST_SN).apply();
                requestRetiredLogoutUnbindLocked(context, "unbind-exception");
            }
        }
    }

    public static void onUnbindAliasResult(Context context, String sn, String code) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        synchronized (LOCK) {
            SharedPreferences prefs = prefs(app);
            // Only a callback whose serial equals the stored one settles the pending unbind.
            String pendingSerial = prefs.getString(KEY_UNBIND_REQUEST_SN, null);
            boolean success = AliasBindRetryPolicy.isSuccessCode(code);
            L.e(TAG, "unBindAlias result sn=" + sn + " code=" + code
                    + " matched=" + TextUtils.equals(pendingSerial, sn));
            if (TextUtils.equals(pendingSerial, sn)) {
                // Cancels the 20000 ms timeout for this serial.
                cancelScheduledLogoutUnbindLocked();
                prefs.edit().remove(KEY_UNBIND_REQUEST_SN).apply();
                // Success clears the pending alias and attempts, then re-binds, which has effect
                // only if a desired account is the active login by now.
                if (success) {
                    prefs.edit()
                            .remove(KEY_PENDING_LOGOUT_UNBIND_ALIAS)
                            .putInt(KEY_UNBIND_ATTEMPTS, 0)
                            .apply();
                    forceCurrentAliasRebindLocked(app, "unbind-confirmed-with-active-session");
                } else {
                    // A failure code requests another unbind, counted against the cap of 5.
                    requestRetiredLogoutUnbindLocked(app, "unbind-callback-failure");
                }
            } else if (success) {
                // A late success for an older request still re-asserts the
                // active session's alias.
                forceCurrentAliasRebindLocked(app, "late-unbind-success");
            }
        }
    }

    /**
     * Acts only if the serial is still current, so a timeout that races with its callback does
     * nothing; the attempt count is kept, so the cap bounds repeated timeouts.
     */
    public static void fireUnbindTimeout(Context context, String serial) {
        synchronized (LOCK) {
            scheduledLogoutUnbind = null;
            SharedPreferences prefs = prefs(context);
            if (TextUtils.equals(serial, prefs.getString(KEY_UNBIND_REQUEST_SN, null))) {
                // The callback for this request timed out; request a new unbind.
                prefs.edit().remove(KEY_UNBIND_REQUEST_SN).apply();
                requestRetiredLogoutUnbindLocked(context, "unbind-callback-timeout");
            }
        }
    }

    /**
     * Public entry to the bind timer logic, with the same generation check.
     */
    public static void fireRetryTimer(Context context, long generation) {
        onRetryTimer(context, generation);
    }

    /** The retry timer posted for a generation (app.callbacks.ContextLongTask). */
    public static void runDeferred(Context context, long generation) {
        fireRetryTimer(context, generation);
    }

    /**
     * Returns null if the SDK throws; callers treat an empty result as cid not ready.
     */
    private static String currentCid(Context context) {
        try {
            return PushManager.getInstance().getClientid(context);
        } catch (Throwable e) {
            L.e(TAG, "getClientid failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Requires OpenIM to report logged in. A live certificate must match the cached one's userID,
     * so live "u1" with cached "u2" gives null and binds defer; with no live certificate the
     * cached userID is used.
     */
    private static String activeLoggedInUserId(Context context) {
        if (!isOpenImLoggedIn()) {
            return null;
        }
        try {
            LoginCertificate live = BaseApp.inst().loginCertificate;
            LoginCertificate cache = LoginCertificate.getCache(context);
            if (live != null) {
                if (cache != null && TextUtils.equals(live.userID, cache.userID)) {
                    return live.userID;
                }
                return null;
            }
            return cache != null ? cache.userID : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Null or empty gives "<empty>"; a value that is four characters or fewer after trimming gives
     * "***"; a longer one keeps two characters at each end, so "abcdef" becomes "ab***ef(len=6)".
     */
    public static String maskForLog(String value) {
        if (TextUtils.isEmpty(value)) {
            return "<empty>";
        }
        String text = value.trim();
        if (text.length() <= 4) {
            return "***";
        }
        return text.substring(0, 2) + "***" + text.substring(text.length() - 2)
                + "(len=" + text.length() + ")";
    }
}
