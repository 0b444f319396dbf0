package app.property;

import lang.Invocable;

/**
 * Joins CallableMember and Invocable under one result type R.
 */
public interface SuspendableDescriptor<R> extends CallableMember<R>, Invocable<R> {
    @Override
    boolean isSuspend();
}
