/*
 * Receives a VM's Subjects. onChanged forwards to onSubject, so an implementer normally writes
 * only onSubject.
 */
package io.openim.android.ouicore.base.vm;

/**
 * Receives the Subjects a VM sends (see BaseVM.subscribe).
 */
public interface ISubscribe {
    void onSubject(Subject subject);

    /**
     * Overriding this bypasses onSubject for calls that arrive here.
     */
    default void onChanged(Subject subject) {
        onSubject(subject);
    }
}
