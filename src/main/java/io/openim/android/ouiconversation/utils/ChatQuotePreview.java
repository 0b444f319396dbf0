/*
 * Builds the one-line quote preview shown for a message: sender name, a full-width colon, then the
 * quoted text flattened and cut to length.
 */
package io.openim.android.ouiconversation.utils;


import android.text.TextUtils;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.sdk.models.Message;

public final class ChatQuotePreview {
    public static String text(Message message) {
        String sender = TextUtils.isEmpty(message.getSenderNickname())
                ? "原消息" : message.getSenderNickname();
        // Priority is quote text, then plain text content, then IMUtil's parsed summary. A quote
        // element with null text still wins and ends up as the fixed placeholder below.
        CharSequence display = message.getQuoteElem() != null
                ? message.getQuoteElem().getText()
                : message.getTextElem() != null && message.getTextElem().getContent() != null
                ? message.getTextElem().getContent()
                : IMUtil.getMsgParse(message);
        String normalized = display == null
                ? "[消息]" : display.toString().replace('\n', ' ');
        // A 200-character body keeps its first 160 characters plus an ellipsis, so the body never
        // exceeds 161 characters.
        if (normalized.length() > 160) normalized = normalized.substring(0, 160) + "…";
        return sender + "：" + normalized;
    }

    private ChatQuotePreview() {}
}
