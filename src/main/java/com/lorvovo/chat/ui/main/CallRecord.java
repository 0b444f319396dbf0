package com.lorvovo.chat.ui.main;

import java.io.Serializable;

public final class CallRecord implements Serializable {

    /**
     * Fixed version id; changing it breaks reading records serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    public long callId;
    public String contactName;
    public String phoneNumber;
    public String avatarUrl;
    public String durationText;
    public String recordId;
    public boolean incoming;
    public boolean missed;
}
