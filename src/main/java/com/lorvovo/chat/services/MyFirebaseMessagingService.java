/*
 * Turns incoming Firebase messages into local notifications and forwards refreshed FCM tokens to
 * GeTuiPushHelper. Payload, title, body and message ID each come from the first non-blank
 * candidate. Data-map keys are tried before the notification block. Only counts, lengths or a
 * masked token are logged.
 */
package com.lorvovo.chat.services;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSON;
import com.lorvovo.chat.push.GeTuiPushHelper;
import com.lorvovo.chat.push.PushLocalNotification;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.openim.android.ouicore.utils.L;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Returns the first argument that is non-null and not whitespace-only, as given and not
     * trimmed. Returns null when every argument is blank or none are passed.
     */
    public static String firstNonBlank(String... values) {
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value;
            }
        }
        return null;
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        L.e("onMessageReceived: dataFieldCount=" + message.getData().size());
        String payload = firstNonBlank(message.getData().get("payload"), message.getData().get("ex"));
        // With neither "payload" nor "ex" present, the whole data map is serialized to JSON so the
        // notification still carries it. An empty map leaves payload null.
        if (payload == null && !message.getData().isEmpty()) {
            payload = JSON.toJSONString(message.getData());
        }
        String title = firstNonBlank(
                message.getData().get("title"),
                message.getNotification() == null ? null : message.getNotification().getTitle());
        String body = firstNonBlank(
                message.getData().get("body"),
                message.getData().get("content"),
                message.getNotification() != null ? message.getNotification().getBody() : null);
        // The Firebase message ID wins over the data keys.
        String messageId = firstNonBlank(
                message.getMessageId(),
                message.getData().get("clientMsgID"),
                message.getData().get("messageId"));
        // Any of these values may still be null here.
        PushLocalNotification.show(this, messageId, title, body, payload, null);
        if (message.getNotification() != null) {
            String nb = message.getNotification().getBody();
            L.e("Message notification received: bodyLength=" + (nb != null ? nb.length() : 0));
        }
    }

    @Override
    public void onNewToken(@NonNull String fcmRegistrationToken) {
        L.e("onNewToken: " + GeTuiPushHelper.maskForLog(fcmRegistrationToken));
        // The raw token goes to GeTuiPushHelper, but only its masked form is logged above.
        GeTuiPushHelper.syncFcmTokenForGetui(getApplicationContext(), fcmRegistrationToken);
    }
}
