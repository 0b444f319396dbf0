/*
 * Sends click and show feedback for push messages to the push SDK. The local notification path
 * calls reportGtTransmitShown. handleLaunchIntent looks in a launch Intent for two independent
 * sets of extras: transmit click ids attached to local notifications, and task and action extras
 * from vendor-channel notifications. Extras are removed from the Intent once handled, and every
 * SDK call is wrapped so that a failure is only logged.
 */
package com.lorvovo.chat.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;

import io.openim.android.ouicore.utils.L;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 个推透传统计辅助类，用于 App 侧自行统计到达/点击并调用
 * PushManager.sendFeedbackMessage 上报个推服务端，作为控制台透传统计的补充。
 */
public final class GeTuiReportHelper {

    private static final String TAG = "GeTuiReport";

    /** 透传消息到达（App 侧确认展示），上报个推统计 */
    private static final int ACTION_GT_TRANSMIT_SHOW = 60001;
    /** 透传消息点击，上报个推统计 */
    private static final int ACTION_GT_TRANSMIT_CLICK = 60002;

    private GeTuiReportHelper() {
    }

    /**
     * 上报个推透传消息「展示」数据。
     *
     * @param context 应用 context
     * @param taskId  从 GTTransmitMessage.getTaskId() 获取
     * @param messageId 从 GTTransmitMessage.getMessageId() 获取
     */
    public static void reportGtTransmitShown(Context context, String taskId, String messageId) {
        if (!hasTaskAndMessageId(taskId, messageId)) {
            return;
        }
        // Throwable is caught, so an SDK error never escapes the display path.
        try {
            PushManager.getInstance().sendFeedbackMessage(
                    context.getApplicationContext(), taskId, messageId, ACTION_GT_TRANSMIT_SHOW);
        } catch (Throwable e) {
            L.e(TAG, "reportGtTransmitShown: " + e.getMessage());
        }
    }

    /**
     * 根据启动 Intent 上报透传点击及厂商通道离线推送点击效果数据。
     */
    public static void handleLaunchIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // Both checks run on every call, since an Intent may carry either set, both or neither.
        reportTransmitClickIfNeeded(context, intent);
        reportVendorOfflineClickIfNeeded(context, intent);
    }

    private static boolean hasTaskAndMessageId(String taskId, String messageId) {
        return !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId);
    }

    private static void reportTransmitClickIfNeeded(Context context, Intent intent) {
        String taskId = intent.getStringExtra("getui_transmit_taskid");
        String messageId = intent.getStringExtra("getui_transmit_messageid");
        if (!hasTaskAndMessageId(taskId, messageId)) {
            return;
        }
        try {
            PushManager.getInstance().sendFeedbackMessage(
                    context.getApplicationContext(), taskId, messageId, ACTION_GT_TRANSMIT_CLICK);
        } catch (Throwable e) {
            L.e(TAG, "reportTransmitClick: " + e.getMessage());
        }
        // The ids are removed even when sending failed, so handling the same Intent again cannot
        // report the click twice.
        intent.removeExtra("getui_transmit_taskid");
        intent.removeExtra("getui_transmit_messageid");
    }

    private static void reportVendorOfflineClickIfNeeded(Context context, Intent intent) {
        String gtAction = intent.getStringExtra("gtaction");
        String taskId = intent.getStringExtra("gttask");
        if (TextUtils.isEmpty(gtAction) || TextUtils.isEmpty(taskId)) {
            return;
        }
        try {
            // A non-numeric gtaction throws here and is caught below, which leaves the extras in
            // place.
            int actionId = Integer.parseInt(gtAction);
            Context appContext = context.getApplicationContext();
            String cid = PushManager.getInstance().getClientid(appContext);
            // The vendor click carries no message id, so one is built from the task, the client id
            // and a random UUID. The id differs on every call.
            String seed = taskId + cid + UUID.randomUUID().toString().replace("-", "");
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(seed.getBytes(StandardCharsets.UTF_8));
            // BigInteger hex drops leading zeros, so the id can be shorter than 32 digits.
            String messageId = new BigInteger(1, digest).toString(16);
            boolean ok = PushManager.getInstance().sendFeedbackMessage(
                    appContext, taskId, messageId, actionId);
            L.e(TAG, "vendor offline click actionid=" + actionId + " ok=" + ok);
            // The extras are cleared only after the send returns, whatever its result.
            intent.removeExtra("gttask");
            intent.removeExtra("gtaction");
        } catch (Exception e) {
            L.e(TAG, "reportVendorOfflineClick: " + e.getMessage());
        }
    }
}
