/*
 * Builds a push payload by copying a notification map and adding customType 200 and a copy of the
 * data map.
 */
package io.openim.android.ouicore.im;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通话邀请推送负载：复制通知并写入 customType 与嵌套 data。
 */
public final class CallInvitePushContract {

  public static final int CUSTOM_TYPE_INVITE = 200;

  private CallInvitePushContract() {
  }

  public static Map<String, Object> enrich(
      Map<String, Object> notification,
      Map<String, Object> dataPatch) {
    // Shallow LinkedHashMap copies keep insertion order and leave both inputs unchanged; existing
    // customType or data keys get overwritten.
    Map<String, Object> enriched = new LinkedHashMap<>(notification);
    enriched.put("customType", CUSTOM_TYPE_INVITE);
    enriched.put("data", new LinkedHashMap<>(dataPatch));
    return enriched;
  }
}
