/*
 * Subclasses the push SDK PushService without overrides, giving the app package its own service
 * class.
 */
package com.lorvovo.chat.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
