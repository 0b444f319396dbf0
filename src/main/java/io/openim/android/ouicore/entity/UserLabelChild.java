/*
 * One friend inside a label, holding the friend's ID, name and avatar URL in a plain bean with a
 * getter and setter per field.
 */
package io.openim.android.ouicore.entity;

/**
 * A friend in a label.
 */
public class UserLabelChild {
    private String userID;
    private String userName;
    private String faceURL;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFaceURL() {
        return faceURL;
    }

    public void setFaceURL(String faceURL) {
        this.faceURL = faceURL;
    }
}
