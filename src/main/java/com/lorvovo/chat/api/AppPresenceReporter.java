/*
 * Tells the server whether the signed-in user is actively using the app. While active it sends a
 * heartbeat every 20 s, and it goes inactive after 120 s without interaction. setForeground,
 * recordInteraction, onSessionReady and onSessionEnd drive a per-login Session; a change of user
 * id or token ends the old Session and starts one with a fresh id. Each report carries a rising
 * sequence number and cancels the Session's previous in-flight call. The state is not
 * synchronized, and both timers post to the main looper.
 */
package com.lorvovo.chat.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppPresenceReporter {
    private static final long HEARTBEAT_MS = 20_000L;
    private static final long IDLE_MS = 120_000L;

    /**
     * Both timers post here, so their callbacks run on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable heartbeat = this::sendHeartbeat;
    private final Runnable idleTimeout = this::checkIdle;
    private boolean foreground;
    private Session session;

    public void setForeground(boolean value, LoginCertificate certificate) {
        foreground = value;
        if (value) recordInteraction(certificate);
        else deactivate();
    }

    /**
     * Nothing happens in the background or without both a user id and a token. A different
     * certificate ends the current session first. Only the first interaction of an inactive
     * session sends a report and starts the timers; later calls only move lastInteraction, which
     * the timers read.
     */
    public void recordInteraction(LoginCertificate certificate) {
        if (!foreground || certificate == null || TextUtils.isEmpty(certificate.userID)
            || TextUtils.isEmpty(certificate.chatToken)) {
            return;
        }
        if (!matches(certificate)) {
            onSessionEnd();
            session = new Session(certificate.userID, certificate.chatToken);
        }
        session.lastInteraction = SystemClock.elapsedRealtime();
        if (!session.active) {
            session.active = true;
            sendHeartbeat();
            // The first idle check fires after 120 s. checkIdle re-arms it for the remaining time
            // if interaction happened since.
            main.postDelayed(idleTimeout, IDLE_MS);
        }
    }

    /**
     * Starts a new session only when the certificate differs from the current one. The same login
     * is left untouched.
     */
    public void onSessionReady(LoginCertificate certificate) {
        if (foreground && !matches(certificate)) recordInteraction(certificate);
    }

    /**
     * deactivate must run before the field is cleared, because it reads session to send the
     * inactive report.
     */
    public void onSessionEnd() {
        deactivate();
        session = null;
    }

    /**
     * Example: with the last interaction 130 s ago, idle is 130000 ≥ 120000, so the session is
     * deactivated instead of sending a heartbeat.
     */
    private void sendHeartbeat() {
        if (session == null || !session.active) return;
        long idle = SystemClock.elapsedRealtime() - session.lastInteraction;
        if (idle >= IDLE_MS) {
            deactivate();
            return;
        }
        send(session, true);
        main.postDelayed(heartbeat, HEARTBEAT_MS);
    }

    private void checkIdle() {
        if (session == null || !session.active) return;
        // Example: with the last interaction 50 s ago, remaining is 70000 ms, so the check runs
        // again 70 s later.
        long remaining = IDLE_MS - (SystemClock.elapsedRealtime() - session.lastInteraction);
        if (remaining <= 0L) deactivate();
        else main.postDelayed(idleTimeout, remaining);
    }

    /**
     * Both callbacks are removed first, so no pending heartbeat or idle check runs afterwards.
     * active is cleared before sending, so a repeated call sends no second inactive report.
     */
    private void deactivate() {
        main.removeCallbacks(heartbeat);
        main.removeCallbacks(idleTimeout);
        Session old = session;
        if (old != null && old.active) {
            old.active = false;
            send(old, false);
        }
    }

    private boolean matches(LoginCertificate certificate) {
        return session != null && certificate != null
            && session.userId.equals(certificate.userID) && session.token.equals(certificate.chatToken);
    }

    /**
     * engaged is true when the last interaction is at most 120 s old and newer than the last one
     * the server confirmed. ageMs is sent for active reports and engaged ones, capped at 120000,
     * and is null otherwise. Example: an inactive report 30 s after an unconfirmed interaction has
     * engaged true and ageMs 30000.
     */
    private void send(Session current, boolean active) {
        if (current.request != null) current.request.cancel();
        long last = current.lastInteraction;
        long age = SystemClock.elapsedRealtime() - last;
        boolean engaged = age <= IDLE_MS && last > current.confirmedInteraction;
        Long ageMs = active || engaged ? Math.min(age, IDLE_MS) : null;
        long seq = ++current.sequence;
        Call<AppApiResult<Void>> call = AppApiClient.getInstance().getOpenImOnlineApi()
            .reportActivity("Bearer " + current.token,
                new OpenImOnlineApiService.ActivityReport(current.id, seq, active, engaged, ageMs));
        // Sets an 8 s deadline for the whole call.
        call.timeout().timeout(8L, TimeUnit.SECONDS);
        current.request = call;
        call.enqueue(new Callback<AppApiResult<Void>>() {
            @Override
            public void onResponse(Call<AppApiResult<Void>> call, Response<AppApiResult<Void>> response) {
                // A reply for a cancelled or replaced call is ignored, because request then points
                // to a newer call.
                if (current.request == call) {
                    current.request = null;
                    AppApiResult<Void> body = response.body();
                    if (engaged && response.isSuccessful() && body != null && body.isSuccess()) {
                        // Stores the interaction the server accepted, so later reports do not mark
                        // that same interaction engaged again.
                        current.confirmedInteraction = last;
                    }
                }
            }

            @Override
            public void onFailure(Call<AppApiResult<Void>> call, Throwable throwable) {
                if (current.request == call) current.request = null;
            }
        });
    }

    /**
     * Per-login state. id is random for each Session, so the server sees a new session id after
     * every login change. confirmedInteraction starts at -1, so any recorded interaction counts as
     * unconfirmed. sequence starts at 0, and the first report sends 1.
     */
    public static final class Session {
        final String id = UUID.randomUUID().toString();
        final String userId;
        final String token;
        boolean active;
        long lastInteraction;
        long confirmedInteraction = -1L;
        long sequence;
        Call<AppApiResult<Void>> request;

        public Session(String userId, String token) {
            this.userId = userId;
            this.token = token;
        }
    }
}
