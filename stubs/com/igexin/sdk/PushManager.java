// Stand-in for the GeTui push SDK's com.igexin.sdk.PushManager (not served): keeps its state in memory, delivers nothing.
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private String alias;
    private String deviceToken;
    private boolean pushOn = true;
    private final List<String> feedback = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The client id is made on first use and kept for the process. */
    public synchronized String getClientid(Context context) {
        // The stub makes up an id at once, while the SDK returns the id the push server assigned,
        // which can be null before registration.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        return clientId;
    }

    public synchronized boolean bindAlias(Context context, String alias, String sn) {
        // Binding only stores the alias, while the SDK sends the request to the server and reports
        // the outcome through the service's command callback.
        if (alias == null || alias.isEmpty()) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf, String sn) {
        if (alias == null || alias.isEmpty()) {
            return false;
        }
        if (alias.equals(this.alias)) {
            this.alias = null;
        }
        return true;
    }

    public synchronized void setDeviceToken(Context context, String token) {
        this.deviceToken = token;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = true;
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
    }

    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (taskId == null || taskId.isEmpty() || messageId == null || messageId.isEmpty()) {
            return false;
        }
        feedback.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }

    /** The alias bound now, or null. */
    public synchronized String getBoundAlias() {
        return alias;
    }

    public synchronized String getDeviceToken() {
        return deviceToken;
    }

    public synchronized boolean isPushOn() {
        return pushOn;
    }

    /** Feedback sent so far, each as "taskId/messageId/actionId". */
    public synchronized List<String> getFeedback() {
        return new ArrayList<>(feedback);
    }
}
