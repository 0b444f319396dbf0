/*
 * CommEx entry with a name and face URL, built from a key.
 */
package io.openim.android.ouicore.ex;

public class UserEx extends CommEx {

    public String name;
    public String faceUrl;

    public UserEx(String key) {
        super(key);
    }
}
