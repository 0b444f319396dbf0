/*
 * Keeps a per-ID quote state and the last message found for it, and answers resolve requests from
 * that cache when it can. REVOKED and MISSING are final and always answered from cache; AVAILABLE
 * is answered from cache unless the caller requires a fresh lookup. Otherwise one lookup per ID is
 * issued and later resolves for the same ID join its pending list. invalidate and observeSnapshot
 * push revoke or missing information in from outside, completing pending callbacks at once and
 * notifying the Changed listener.
 */
package io.openim.android.ouiconversation.utils;

import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Single-flight quote target state store with authoritative revoke rules. */
public final class QuoteTargetResolver {
    public enum State {UNKNOWN, AVAILABLE, REVOKED, MISSING}

    public interface Lookup {
        void find(String clientMsgID, Callback callback);
    }

    public interface Callback {
        void complete(State state, Message target, String reason);
    }

    public interface Changed {
        void changed(String clientMsgID);
    }

    /**
     * An ID with no entry reads as UNKNOWN.
     */
    private final Map<String, State> states = new HashMap<>();
    /**
     * Message from the latest lookup that found one; invalidate removes it.
     */
    private final Map<String, Message> current = new HashMap<>();
    /**
     * Callbacks waiting on the single lookup for each ID.
     */
    private final Map<String, List<Callback>> pending = new HashMap<>();
    private final Lookup lookup;
    private final BooleanSupplier synced;
    private final Changed changed;
    /**
     * Captured by each lookup so that results arriving after reset are dropped.
     */
    private int generation;

    public QuoteTargetResolver(Lookup lookup, BooleanSupplier synced, Changed changed) {
        this.lookup = lookup;
        this.synced = synced;
        this.changed = changed;
    }

    public State state(String id) {
        if (id == null || id.isEmpty()) return State.MISSING;
        return states.containsKey(id) ? states.get(id) : State.UNKNOWN;
    }

    /**
     * REVOKED is never replaced by MISSING here, but MISSING can become REVOKED. Pending callbacks
     * get the new state with no target, and since their list is removed from pending, the lookup's
     * later result for them is ignored.
     */
    public void invalidate(String id, State desired) {
        if (id == null || id.isEmpty() || state(id) == desired
                || (state(id) == State.REVOKED && desired == State.MISSING)) return;
        states.put(id, desired);
        current.remove(id);
        changed.changed(id);
        var waiting = pending.remove(id);
        if (waiting != null) for (var callback : waiting) callback.complete(desired, null, null);
    }

    /**
     * Only REVOKED and MISSING snapshots are written; an AVAILABLE snapshot just returns the
     * cached state. With a null or empty ID the classified state is returned, because invalidate
     * ignores such IDs.
     */
    public State observeSnapshot(Message message) {
        if (message == null) return State.MISSING;
        var desired = classify(message);
        String id = message.getClientMsgID();
        if (desired == State.REVOKED || desired == State.MISSING) {
            invalidate(id, desired);
            return id == null || id.isEmpty() ? desired : state(id);
        }
        return state(id);
    }

    public void reset() {
        generation++;
        states.clear();
        current.clear();
        pending.clear();
    }

    /**
     * A null or empty ID reads as MISSING, so it completes at once with no target.
     */
    public void resolve(String id, boolean required, Callback callback) {
        var desired = state(id);
        if (id == null || id.isEmpty() || desired == State.REVOKED || desired == State.MISSING
                || (!required && desired == State.AVAILABLE)) {
            callback.complete(desired, current.get(id), null);
            return;
        }
        if (pending.containsKey(id)) {
            pending.get(id).add(callback);
            return;
        }
        var waiting = new ArrayList<Callback>();
        waiting.add(callback);
        pending.put(id, waiting);
        // Compared in applyResult with the generation at that time.
        var scan = generation;
        lookup.find(id, (foundState, found, reason) -> applyResult(scan, id, waiting, desired, foundState, found, reason));
    }

    /** QuoteResolveCallback: a lookup's answer, as resolve passes it on. */
    static void onResolveResult(QuoteTargetResolver resolver, int scan, String id, List waiting, State desired,
                                State foundState, Message found, String reason) {
        resolver.applyResult(scan, id, waiting, desired, foundState, found, reason);
    }

    private void applyResult(int scan, String id, List waiting, State desired, State foundState, Message found, String reason) {
        // Ignore results from a reset generation or a superseded request
        if (scan != generation || pending.get(id) != waiting) return;
        pending.remove(id);
        var state = state(id);
        // A state already final is reported with no reason. A miss while synced reports false
        // gives a retry reason and caches nothing, so a later resolve looks the ID up again.
        if (state == State.REVOKED || state == State.MISSING) reason = null;
        else if (reason == null && found == null && !synced.getAsBoolean()) reason = "消息同步中，请稍后重试";
        else if (reason == null) {
            // A lookup that found nothing is classified MISSING and cached that way.
            state = classify(found);
            states.put(id, state);
            if (found != null) current.put(id, found);
            else current.remove(id);
            // Listeners hear only when the result differs from the state read at resolve time,
            // e.g. UNKNOWN becoming AVAILABLE.
            if (state != desired) changed.changed(id);
        }
        // Every joined callback gets the same state, target and reason.
        for (var callback : (List<Callback>) waiting) callback.complete(state, current.get(id), reason);
    }

    /**
     * A message is REVOKED if its content type is 2101 or its MsgExpand ext has a non-empty
     * revokerDisplayText; otherwise status 4 gives MISSING and anything else AVAILABLE.
     */
    public static State classify(Message message) {
        if (message == null) return State.MISSING;
        if (message.getContentType() == 2101
                || (message.getExt() instanceof MsgExpand
                && ((MsgExpand) message.getExt()).revokerDisplayText != null
                && !((MsgExpand) message.getExt()).revokerDisplayText.isEmpty())) return State.REVOKED;
        return message.getStatus() == 4 ? State.MISSING : State.AVAILABLE;
    }

    /**
     * Returns a fixed text for REVOKED and MISSING and null for UNKNOWN and AVAILABLE.
     */
    public static String tip(State state) {
        return state == State.REVOKED ? "消息已撤回" : state == State.MISSING ? "引用内容不存在" : null;
    }
}
