/*
 * A list row with one text line; its constructor sets only the key, leaving title null.
 */
package io.openim.android.ouicore.ex;

/**
 * A one-line list item: its key (e.g. a user or group ID) and the text shown.
 */
public class Title extends CommEx {
    public String title;

    public Title(String key) {
        this.key = key;
    }
}
