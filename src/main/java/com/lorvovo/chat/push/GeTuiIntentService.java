/*
 * Receives the push SDK callbacks and routes each one to logging, navigation, a local notification
 * or GeTuiPushHelper. A notification click relaunches SplashActivity carrying the raw payload.
 * Transmitted data is shown as a local notification unless IMUtil recognises it as an offline-push
 * route, and shown items are reported through GeTuiReportHelper. The client id, device token,
 * online state and alias bind or unbind results go to GeTuiPushHelper. Log lines record sizes,
 * flags, ids and a masked client id, never titles, content or payloads.
 */
package com.lorvovo.chat.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvovo.chat.SplashActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.L;

import java.nio.charset.StandardCharsets;

/**
 * 个推推送回调服务。
 *
 * <p>点击个推通知时以 {@link OfflinePushNavigation#EXTRA_PUSH_PAYLOAD} 携带 payload 启动 {@link SplashActivity}；
 * 透传消息若不是 OpenIM 离线推送 payload，则在本地展示通知并上报个推统计。
 */
public class GeTuiIntentService extends GTIntentService {

    private static final String TAG = "GeTuiIntentService";

    /**
     * Returns a null-safe length, so log lines carry sizes instead of message text.
     */
    private static int safeLength(String s) {
        return s == null ? 0 : s.length();
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        if (msg == null) {
            L.e(TAG, "onNotificationMessageArrived msg=null");
            return;
        }
        L.e(TAG, "onNotificationMessageArrived appid=" + msg.getAppid()
                + " taskId=" + msg.getTaskId() + " messageId=" + msg.getMessageId()
                + " pkg=" + msg.getPkgName() + " cid=" + GeTuiPushHelper.maskForLog(msg.getClientId())
                + " titleChars=" + safeLength(msg.getTitle())
                + " contentChars=" + safeLength(msg.getContent())
                + " hasUrl=" + !TextUtils.isEmpty(msg.getUrl())
                + " hasIntentUri=" + !TextUtils.isEmpty(msg.getIntentUri())
                + " payloadChars=" + safeLength(msg.getPayload()));
        // On arrival an empty payload is only logged; no further action is taken.
        if (TextUtils.isEmpty(msg.getPayload())) {
            L.e(TAG, "onNotificationMessageArrived: payload empty (common for vendor-channel notifications; see OfflinePushInfo.md)");
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        if (msg == null) {
            L.e(TAG, "onNotificationMessageClicked msg=null");
            return;
        }
        L.e(TAG, "onNotificationMessageClicked appid=" + msg.getAppid()
                + " taskId=" + msg.getTaskId() + " messageId=" + msg.getMessageId()
                + " pkg=" + msg.getPkgName() + " cid=" + GeTuiPushHelper.maskForLog(msg.getClientId())
                + " titleChars=" + safeLength(msg.getTitle())
                + " contentChars=" + safeLength(msg.getContent())
                + " hasUrl=" + !TextUtils.isEmpty(msg.getUrl())
                + " hasIntentUri=" + !TextUtils.isEmpty(msg.getIntentUri())
                + " payloadChars=" + safeLength(msg.getPayload()));
        String payload = msg.getPayload();
        if (TextUtils.isEmpty(payload)) {
            L.e(TAG, "onNotificationMessageClicked: payload empty — cannot parse ex for deep link; "
                    + "fix on push server / OpenIM offline push (attach ex to Getui payload or transmission). "
                    + "See android/docs/OfflinePushInfo.md");
        }
        // Splash is started even when the payload is empty, so a click always opens the app.
        // FLAG_ACTIVITY_NEW_TASK is needed because the context here is not an activity.
        context.startActivity(new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(OfflinePushNavigation.EXTRA_PUSH_PAYLOAD, payload));
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        L.e(TAG, "Getui CID ready (勿当作 OpenIM deviceToken): " + GeTuiPushHelper.maskForLog(clientId));
        GeTuiPushHelper.onClientIdReceived(context, clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (msg == null) {
            L.e(TAG, "onReceiveMessageData msg=null");
            return;
        }
        byte[] payload = msg.getPayload();
        L.e(TAG, "onReceiveMessageData appid=" + msg.getAppid()
                + " taskId=" + msg.getTaskId() + " messageId=" + msg.getMessageId()
                + " pkg=" + msg.getPkgName() + " cid=" + GeTuiPushHelper.maskForLog(msg.getClientId())
                + " payloadBytes=" + (payload == null ? 0 : payload.length));
        // Empty transmissions are dropped after logging, before any decoding.
        if (payload == null || payload.length == 0) {
            return;
        }
        String raw = new String(payload, StandardCharsets.UTF_8);
        // Payloads that parse as an offline-push route are skipped, so the same message is not
        // also shown as a local notification.
        if (IMUtil.parseOfflinePushRouteFromPayload(raw) != null) {
            L.e(TAG, "onReceiveMessageData: OpenIM offline payload, skip duplicate local notification");
            return;
        }
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        Bundle reportExtras = null;
        // Report extras are attached only when both ids exist. They use the keys that
        // GeTuiReportHelper.handleLaunchIntent reads to report a click.
        if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId)) {
            reportExtras = new Bundle();
            reportExtras.putString("getui_transmit_taskid", taskId);
            reportExtras.putString("getui_transmit_messageid", messageId);
        }
        // The notification id is messageId, or taskId when messageId is empty.
        PushLocalNotification.show(context,
                !TextUtils.isEmpty(messageId) ? messageId : taskId,
                null, null, raw, reportExtras);
        if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId)) {
            // The shown report is sent after the notification is posted and only when both ids
            // exist, which reportGtTransmitShown also requires.
            GeTuiReportHelper.reportGtTransmitShown(context, taskId, messageId);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {
        L.e(TAG, "onReceiveOnlineState online=" + isOnline);
        // Only going online calls the helper; going offline is just logged.
        if (isOnline) {
            GeTuiPushHelper.onPushChannelOnline(context);
        }
    }

    @Override
    public void onReceiveDeviceToken(Context context, String token) {
        L.e(TAG, "onReceiveDeviceToken -> helper");
        GeTuiPushHelper.onDeviceTokenReceived(context, token);
    }

    @Override
    public void onReceiveServicePid(Context context, int servicePid) {
        L.e(TAG, "onReceiveServicePid pid=" + servicePid);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        if (cmdMessage == null) {
            L.e(TAG, "onReceiveCommandResult cmdMessage=null");
            return;
        }
        int action = cmdMessage.getAction();
        // 10010 and 10011 are the codes that commandActionLabel names BIND_ALIAS_RESULT and
        // UNBIND_ALIAS_RESULT. The type is checked before casting, so an unexpected class is
        // logged instead of throwing.
        if (action == 10010) {
            if (cmdMessage instanceof BindAliasCmdMessage) {
                BindAliasCmdMessage aliasMessage = (BindAliasCmdMessage) cmdMessage;
                // Passes the getSn() value and the result code to the helper.
                GeTuiPushHelper.onBindAliasResult(context, aliasMessage.getSn(), aliasMessage.getCode());
            } else {
                L.e(TAG, "BIND_ALIAS_RESULT has unexpected type=" + cmdMessage.getClass().getName());
            }
        } else if (action == 10011) {
            if (cmdMessage instanceof UnBindAliasCmdMessage) {
                UnBindAliasCmdMessage aliasMessage = (UnBindAliasCmdMessage) cmdMessage;
                GeTuiPushHelper.onUnbindAliasResult(context, aliasMessage.getSn(), aliasMessage.getCode());
            } else {
                L.e(TAG, "UNBIND_ALIAS_RESULT has unexpected type=" + cmdMessage.getClass().getName());
            }
        } else {
            L.e(TAG, "onReceiveCommandResult action=" + action
                    + " (" + commandActionLabel(action) + ")");
        }
    }

    /**
     * Maps known action codes to names for log output only; any other code reads as "other".
     */
    private static String commandActionLabel(int action) {
        if (action == 10009) return "SET_TAG_RESULT";
        if (action == 10010) return "BIND_ALIAS_RESULT";
        if (action == 10011) return "UNBIND_ALIAS_RESULT";
        if (action == 10006) return "THIRDPART_FEEDBACK";
        if (action == 10012) return "QUERY_TAG_RESULT";
        return "other";
    }
}
