/*
 * Shared base for selectable list rows; isEnabled starts true and isSelect false, so a new row
 * starts enabled and unchecked.
 */
package io.openim.android.ouicore.ex;

/**
 * What list rows of users, members and choices share: a key, the index letter and the check
 * state.
 */
public class CommEx {
    public String key;
    public String sortLetter;
    public boolean isSelect;
    public boolean isEnabled = true;

    public CommEx() {
    }

    public CommEx(String key) {
        this.key = key;
    }
}
