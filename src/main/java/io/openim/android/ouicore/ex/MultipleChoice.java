/*
 * CommEx entry with a name, icon, group ID and group flag; the key constructor assigns key
 * directly.
 */
package io.openim.android.ouicore.ex;

public class MultipleChoice extends CommEx {

    public String name;
    public String icon;
    public String groupId;
    public boolean isGroup;



    public MultipleChoice() {
    }

    public MultipleChoice(String key) {
        this.key = key;
    }
}
