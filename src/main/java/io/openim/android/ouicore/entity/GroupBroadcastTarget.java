/*
 * Describes one broadcast recipient, its client message id, and a deliveryState holding one of the
 * three constants.
 */
package io.openim.android.ouicore.entity;

public class GroupBroadcastTarget {
    public static final int SENT = 0;
    public static final int PENDING = 1;
    public static final int AWAITING_CONFIRMATION = 2;

    public String userId;
    public String name;
    public String faceUrl;
    public String clientMsgID;
    public int deliveryState;
}
