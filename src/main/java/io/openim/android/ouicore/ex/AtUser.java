/*
 * UserEx keyed by a string, with one extra int field, spanHashCode.
 */
package io.openim.android.ouicore.ex;

public class AtUser extends UserEx {
    public int spanHashCode;

    public AtUser(String key) {
        super(key);
    }
}
