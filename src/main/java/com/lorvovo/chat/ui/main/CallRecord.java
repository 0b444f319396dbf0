/*
 * Serializable data holder for one call-history row, which the call record adapter reads to fill
 * and key each list item.
 */
package com.lorvovo.chat.ui.main;

import java.io.Serializable;

public final class CallRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    public long callId;
    public String contactName;
    public String displayTime;
    public String avatarUrl;
    public String duration;
    public String userId;
    public boolean video;
    public boolean missed;
}
