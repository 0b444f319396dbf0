/*
 * A named tag with its own ID and the friends placed in it, kept as a plain bean with a getter and
 * setter per field.
 */
package io.openim.android.ouicore.entity;

import java.util.List;

/**
 * A label (tag) the user gives to some friends.
 */
public class UserLabel {
    private String tagID;
    private String tagName;
    private List<UserLabelChild> userList;

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Can be null when no list was set or parsed.
     */
    public List<UserLabelChild> getUserList() {
        return userList;
    }

    public void setUserList(List<UserLabelChild> userList) {
        this.userList = userList;
    }
}
