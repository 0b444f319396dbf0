/*
 * Stores one call record per room in Realm. The constructor fills what is known when ringing
 * starts; success, failedState and duration keep their defaults, false, FAILED_NONE and 0, until
 * setters record the outcome. The getters and setters are the only access to the fields.
 */
package io.openim.android.ouicore.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One call as this device saw it, stored in Realm under the call's room id.
 */
public class CallHistory extends RealmObject {
    /** Not failed (answered, or still ringing). */
    public static final int FAILED_NONE = 0;
    /** The caller cancelled before anyone answered. */
    public static final int FAILED_CANCELLED = 1;
    /** The invitee declined. */
    public static final int FAILED_REJECTED = 2;
    /** Nobody answered before the invitation timed out. */
    public static final int FAILED_NO_ANSWER = 3;
    /** The invitee was in another call. */
    public static final int FAILED_BUSY = 4;

    /**
     * The id is the Realm primary key, so two records cannot share one room id.
     */
    @PrimaryKey
    private String id;
    /** The other side of the call. */
    private String userID;
    /**
     * Copied from the other side when the call starts, so the list can show it without another
     * lookup.
     */
    private String nickname;
    private String faceURL;
    /** "audio" or "video". */
    private String type;
    /**
     * Read together with failedState: when success is false, failedState holds one of the FAILED_
     * constants.
     */
    private boolean success;
    /**
     * Holds one of the FAILED_ constants above; it stays FAILED_NONE (0) unless a setter records a
     * failure.
     */
    private int failedState;
    /**
     * True when the other side called this device.
     */
    private boolean incomingCall;
    /** When the call started ringing, in ms. */
    private long date;
    /** How long the call was connected, in ms. */
    private long duration;

    /**
     * Realm requires a public no-argument constructor to build objects it reads back.
     */
    public CallHistory() {
    }

    /**
     * Call type, direction and start time are known when ringing starts, so they are set here;
     * outcome fields keep their defaults.
     */
    public CallHistory(String id, String userID, String nickname, String faceURL, String type,
                       boolean incomingCall, long date) {
        this.id = id;
        this.userID = userID;
        this.nickname = nickname;
        this.faceURL = faceURL;
        this.type = type;
        this.incomingCall = incomingCall;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFaceURL() {
        return faceURL;
    }

    public void setFaceURL(String faceURL) {
        this.faceURL = faceURL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getFailedState() {
        return failedState;
    }

    public void setFailedState(int failedState) {
        this.failedState = failedState;
    }

    public boolean isIncomingCall() {
        return incomingCall;
    }

    public void setIncomingCall(boolean incomingCall) {
        this.incomingCall = incomingCall;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        // Stays 0 for calls that never connected, since the constructor leaves it at its default.
        this.duration = duration;
    }
}
