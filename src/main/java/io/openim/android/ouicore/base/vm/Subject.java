/*
 * Carries one message through a VM's channel. key tells receivers which action it is and value is
 * its optional payload; both are fixed at construction.
 */
package io.openim.android.ouicore.base.vm;

/**
 * One message sent through a VM's channel: an action key and an optional payload.
 */
public class Subject {
    public final String key;
    public final Object value;

    public Subject(String key) {
        this(key, null);
    }

    public Subject(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
