/*
 * Turns a push payload into navigation, whether it comes from a launch intent or directly as a
 * string. extractPayload finds the payload under several extra keys. openFromIntent tries it first
 * as an announcement and then as a conversation route that IMUtil parses. Every route ends in
 * openRoute. That method proceeds only with a cached login that holds a chat token and a matching
 * recipient, puts that login on BaseApp, and then starts either the group notice list or the chat
 * screen through ARouter.
 */
package com.lorvovo.chat.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.Postcard;

import io.openim.android.ouicontact.ui.GroupNoticeListActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.L;

/**
 * Parse offline push payload from a launch intent and open the matching announcement or chat.
 */
public final class OfflinePushNavigation {

    /** Intent extra that carries the push payload of app-owned notifications. */
    public static final String EXTRA_PUSH_PAYLOAD = "lorvovo_push_payload";

    private static final String TAG = "OfflinePushNav";

    private OfflinePushNavigation() {
    }

    /**
     * Null-tolerant entry point that drops the known payload extras without navigating, so later
     * reads of the same intent find nothing under those keys.
     */
    public static void discardIntentPayload(Intent intent) {
        if (null != intent) {
            clearPayload(intent);
        }
    }

    /**
     * Prefer {@link #EXTRA_PUSH_PAYLOAD}; fallback for other channels' extra keys.
     */
    public static String extractPayload(Intent intent) {
        // Keys are tried in order and the first non-empty value wins. The result may still be null
        // or empty when none is set, so callers check both.
        if (intent == null) return null;
        String p = intent.getStringExtra(EXTRA_PUSH_PAYLOAD);
        if (TextUtils.isEmpty(p)) p = intent.getStringExtra("payload");
        if (TextUtils.isEmpty(p)) p = intent.getStringExtra("ex");
        if (TextUtils.isEmpty(p)) p = intent.getStringExtra("offlinePushInfo");
        if (TextUtils.isEmpty(p)) p = intent.getStringExtra("data");
        return p;
    }

    /**
     * Removes the app key, "payload" and "ex" from the intent, so extractPayload no longer returns
     * a value from them.
     */
    private static void clearPayload(Intent intent) {
        intent.removeExtra(EXTRA_PUSH_PAYLOAD);
        intent.removeExtra("payload");
        intent.removeExtra("ex");
    }

    public static boolean openConversationFromIntent(Context appCtx, Intent intent) {
        if (appCtx == null || intent == null) {
            return false;
        }
        String payload = extractPayload(intent);
        if (payload == null || payload.isEmpty()) {
            return false;
        }
        // The payload is consumed before parsing, so an unparseable or invalid route is not
        // retried on the same intent and the method returns false.
        clearPayload(intent);

        IMUtil.OfflinePushRoute route = IMUtil.parseOfflinePushRouteFromPayload(payload);
        if (route != null && route.isValidForLaunch()) {
            // The application context is passed on; openRoute adds FLAG_ACTIVITY_NEW_TASK, which a
            // non-activity context needs to start an activity.
            openRoute(appCtx.getApplicationContext(), route);
            return true;
        }
        return false;
    }

    public static boolean openAnnouncementFromIntent(Context appCtx, Intent intent) {
        if (appCtx == null || intent == null) {
            return false;
        }
        String payload = extractPayload(intent);
        if (payload == null || payload.isEmpty()) {
            return false;
        }
        // Extras are cleared only after an announcement opens, so on false
        // openConversationFromIntent can still read the same payload inside openFromIntent.
        if (!AnnouncementPushNavigation.openFromPushPayloadIfAnnouncement(appCtx, payload)) {
            return false;
        }
        clearPayload(intent);
        return true;
    }

    /** Opens an announcement if the payload is one, otherwise the conversation it points to. */
    public static boolean openFromIntent(Context ctx, Intent intent) {
        if (openAnnouncementFromIntent(ctx, intent)) {
            return true;
        }
        return openConversationFromIntent(ctx, intent);
    }

    /** Opens the conversation route parsed from a raw payload string. */
    public static void openFromPushPayload(Context ctx, String payload) {
        if (ctx == null) return;
        Context appCtx = ctx.getApplicationContext();
        IMUtil.OfflinePushRoute route = IMUtil.parseOfflinePushRouteFromPayload(payload);
        if (route != null && route.isValidForLaunch()) {
            openRoute(appCtx, route);
            return;
        }
        // Only the payload length is logged, with -1 standing for a null payload.
        L.e(TAG, "openFromPushPayload: invalid route, payloadLen="
                + (payload != null ? payload.length() : -1));
    }

    public static void openRoute(Context appCtx, IMUtil.OfflinePushRoute route) {
        if (appCtx == null || route == null || !route.isValidForLaunch()) {
            return;
        }

        LoginCertificate cache = LoginCertificate.getCache(appCtx);
        // Without a cached login that has a non-empty chat token, the route is dropped and nothing
        // opens.
        if (cache == null || TextUtils.isEmpty(cache.chatToken)) {
            L.e(TAG, "ignore push route without durable session");
            return;
        }
        // An empty recipient is accepted for any account; a non-empty one must equal the cached
        // user id.
        if (!TextUtils.isEmpty(route.recipientUserID)
                && !route.recipientUserID.equals(cache.userID)) {
            L.e(TAG, "reject push route for another account");
            return;
        }
        BaseApp.inst().loginCertificate = cache;

        // Group applications go to the notice list and ignore the chat fields of the route.
        if (route.groupApplication) {
            appCtx.startActivity(new Intent(appCtx, GroupNoticeListActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }

        Postcard card = ARouter.getInstance()
                .build("/conversation/ChatActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A single chat passes the peer under "Id"; otherwise the group id goes under "group_id".
        // The name and the target message id are added only when non-empty.
        if (route.singleChat) {
            card.withString("Id", route.peerUserId);
        } else {
            card.withString("group_id", route.groupId);
        }
        if (!TextUtils.isEmpty(route.showName)) {
            card.withString("name", route.showName);
        }
        if (!TextUtils.isEmpty(route.clientMsgID)) {
            card.withString("scroll_to_client_msg_id", route.clientMsgID);
        }
        card.navigation(appCtx);
    }
}
