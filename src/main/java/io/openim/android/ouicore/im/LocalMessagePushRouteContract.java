/*
 * Builds an insertion-ordered map of navigation arguments for a local message push. The map always
 * holds schema and single; each other entry is added only when its value is non-blank.
 */
package io.openim.android.ouicore.im;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 构建客户端本机消息推送所附带的导航参数（pushArgs）。
 */
public final class LocalMessagePushRouteContract {
    private LocalMessagePushRouteContract() {
    }

    /**
     * @param clientMsgId 非空时一并写入 pushArgs。
     */
    public static Map<String, Object> build(String schema, boolean single, String recipientUid,
                                            String targetId, String showName, String clientMsgId) {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("schema", schema);
        args.put("single", single);
        putIfPresent(args, "recipientUserID", recipientUid);
        // The same targetId lands under peerUserId when single is true, or under groupId when it
        // is false.
        putIfPresent(args, single ? "peerUserId" : "groupId", targetId);
        putIfPresent(args, "showName", showName);
        putIfPresent(args, "clientMsgID", clientMsgId);
        return args;
    }

    private static void putIfPresent(Map<String, Object> args, String key, String value) {
        // A value like "  " is skipped, but a kept value is stored untrimmed.
        if (value != null && !value.trim().isEmpty()) {
            args.put(key, value);
        }
    }
}
