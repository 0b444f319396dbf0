/*
 * Completion callback that, when a task finishes, removes the task's key from a FutureRegistry's
 * map and then cancels the matching scheduled future without interrupting it.
 */
package com.lorvovo.chat.databinding;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import scheduler.FutureRegistry;
import tasks.CompletionListener;
import tasks.CompletionResult;

public final class CancelTaskListener implements CompletionListener {
    public final Object owner;
    public final Object key;
    public final Object future;

    public CancelTaskListener(Object owner, Object key, Object future) {
        this.owner = owner;
        this.key = key;
        this.future = future;
    }

    @Override
    public final void onComplete(CompletionResult result) {
        // The fields are untyped, so owner must be a FutureRegistry, key a String and future a
        // ScheduledFuture, or these casts throw ClassCastException.
        FutureRegistry owner = (FutureRegistry) this.owner;
        String key = (String) this.key;
        Future future = (ScheduledFuture) this.future;

        // Removal holds the map's monitor, so it cannot interleave with other blocks synchronized
        // on that map.
        synchronized (owner.futures) {
            owner.futures.remove(key);
        }

        // Passing false lets a run already in progress finish; only later runs are stopped.
        future.cancel(false);
    }
}
