/*
 * Loads one group's member list through a pluggable provider and exposes the outcome as a State, a
 * member copy and a user-facing message, changing state only on the main looper. A refresh tags
 * its request with a generation number and schedules a timeout. The provider's callbacks, the
 * timeout and a thrown exception all funnel into finish, which accepts only the current
 * generation. Closing, losing access or a failed session check bumps the generation so late
 * results are dropped. The changed callback runs after every state change except close.
 */
package io.openim.android.ouigroup.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Main-thread store that keeps loading/error/empty UI separate from member lists. */
public final class GroupMemberPreviewLoader {

    private static final long DEFAULT_TIMEOUT_MILLIS = 15000L;
    private static final String TAG = "GroupMemberPreview";

    public enum State { LOADING, LOADED, FAILED, EMPTY, UNAVAILABLE, ACCOUNT_CHANGED }

    public interface Provider {
        void load(String groupId, OnBase<List<GroupMembersInfo>> callback);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String groupId;
    private final BooleanSupplier currentSession;
    private final Provider provider;
    private final Runnable changed;
    private final long timeoutMillis;
    private final List<GroupMembersInfo> members = new ArrayList<>();

    private State state = State.LOADING;
    private boolean closed;
    /**
     * Once endAccess sets this it is never cleared, so later refreshes only re-check the session
     * and otherwise do nothing.
     */
    private boolean unavailable;
    private boolean loading;
    /**
     * Set when refresh arrives during a load, so any number of such calls collapse into a single
     * follow-up load started by finish.
     */
    private boolean pending;
    /**
     * Example: a load captures 3 and close then makes it 4, so the late success for 3 fails the
     * equality check in finish and is ignored.
     */
    private int generation;
    private Runnable timeout;

    public GroupMemberPreviewLoader(String groupId, BooleanSupplier currentSession,
                                    Provider provider, Runnable changed) {
        this(groupId, currentSession, provider, changed, DEFAULT_TIMEOUT_MILLIS);
    }

    public GroupMemberPreviewLoader(String groupId, BooleanSupplier currentSession, Provider provider,
                                    Runnable changed, long timeoutMillis) {
        this.groupId = groupId;
        this.currentSession = currentSession;
        this.provider = provider;
        this.changed = changed;
        this.timeoutMillis = timeoutMillis;
    }

    public void refresh() { onMain(this::start); }
    public void unavailable() { onMain(this::doUnavailable); }
    public void close() { onMain(this::doClose); }

    public State state() { return state; }
    /**
     * The session is re-checked on each call, so this can turn false while state stays LOADED.
     */
    public boolean isReady() { return state == State.LOADED && !closed && currentSession.getAsBoolean(); }
    public boolean hasAccess() { return !closed && !unavailable && currentSession.getAsBoolean(); }
    /**
     * UNAVAILABLE and ACCOUNT_CHANGED are final outcomes and are not offered for retry.
     */
    public boolean canRetry() { return state == State.FAILED || state == State.EMPTY; }

    public List<GroupMembersInfo> members() { return new ArrayList<>(members); }

    public String message() {
        switch (state) {
            case LOADING: return "正在加载群成员…";
            case FAILED:  return "群成员加载失败，点击重试";
            case EMPTY:   return "暂未获取到群成员，点击重试";
            case UNAVAILABLE: return "已退出该群或群聊已解散";
            case ACCOUNT_CHANGED: return "登录状态已变化，请重新进入群聊";
            default: return "";
        }
    }

    private void onMain(Runnable action) {
        // Called on the main thread, the action runs inline, so state is updated before the public
        // method returns; from any other thread it is only posted.
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else main.post(action);
    }

    private void doClose() {
        closed = true;
        generation++;
        cancelTimeout();
        loading = false;
        pending = false;
    }

    private void doUnavailable() {
        if (closed) return;
        endAccess(State.UNAVAILABLE);
    }

    private void endAccess(State next) {
        generation++;
        cancelTimeout();
        loading = false;
        pending = false;
        unavailable = true;
        members.clear();
        state = next;
        changed.run();
    }

    private void start() {
        if (closed) return;
        if (!currentSession.getAsBoolean()) { endAccess(State.ACCOUNT_CHANGED); return; }
        if (unavailable) return;
        if (loading) { pending = true; return; }
        // An empty group id fails at once without calling the provider and leaves loading false.
        if (TextUtils.isEmpty(groupId)) {
            state = State.FAILED;
            changed.run();
            return;
        }

        loading = true;
        pending = false;
        state = State.LOADING;

        // The timeout and both callbacks capture this number, tying them to this one request.
        int request = ++generation;
        timeout = () -> onTimeout(request);
        main.postDelayed(timeout, timeoutMillis);
        // Listeners see LOADING before the provider runs, even if it calls back synchronously.
        changed.run();
        try {
            provider.load(groupId, new OnBase<List<GroupMembersInfo>>() {
                @Override
                public void onSuccess(List<GroupMembersInfo> data) {
                    onMain(() -> finish(request, data, null));
                }

                @Override
                public void onError(int code, String error) {
                    onMain(() -> finish(request, null, code));
                }
            });
        } catch (RuntimeException error) {
            // A provider that throws is treated as a failed load right away, with its own error
            // code.
            finish(request, null, -10002);
        }
    }

    private void onTimeout(int request) {
        finish(request, null, -10001);
    }

    private void finish(int request, List<GroupMembersInfo> data, Integer error) {
        // The loading check also rejects a second callback for a request that has already
        // finished.
        if (closed || request != generation || !loading) return;
        if (!currentSession.getAsBoolean()) { endAccess(State.ACCOUNT_CHANGED); return; }
        cancelTimeout();
        loading = false;
        // Incrementing here makes any other callback still in flight for this request stale.
        generation++;

        // Null members, blank user ids and members whose non-empty group id differs are dropped. A
        // repeated user id keeps its first position but the last object, e.g. [A1, B, A2] becomes
        // [A2, B].
        LinkedHashMap<String, GroupMembersInfo> deduplicated = new LinkedHashMap<>();
        if (data != null) {
            for (GroupMembersInfo member : data) {
                if (member != null && !TextUtils.isEmpty(member.getUserID())
                        && (TextUtils.isEmpty(member.getGroupID()) || groupId.equals(member.getGroupID()))) {
                    deduplicated.put(member.getUserID(), member);
                }
            }
        }
        // On EMPTY or FAILED the previously loaded members are kept, not cleared. A success whose
        // entries were all filtered out counts as EMPTY.
        if (error == null && !deduplicated.isEmpty()) {
            members.clear();
            members.addAll(deduplicated.values());
            state = State.LOADED;
        } else {
            state = error == null ? State.EMPTY : State.FAILED;
            if (error != null) Log.w(TAG, "Member load failed code=" + error);
        }
        changed.run();
        // The follow-up runs only after listeners have seen this result.
        if (pending && !closed) start();
    }

    private void cancelTimeout() {
        if (timeout != null) main.removeCallbacks(timeout);
        timeout = null;
    }
}
