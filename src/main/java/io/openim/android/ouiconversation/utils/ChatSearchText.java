/*
 * Extracts the searchable text of a message. The first present element wins in the order text,
 * at-text, quote, even if its content is null, and every missing case becomes "".
 */
package io.openim.android.ouiconversation.utils;

import io.openim.android.sdk.models.Message;

public final class ChatSearchText {
    public static String contentOf(Message message) {
        if (message == null) return "";
        String content = null;
        if (message.getTextElem() != null) {
            content = message.getTextElem().getContent();
        } else if (message.getAtTextElem() != null) {
            content = message.getAtTextElem().getText();
        } else if (message.getQuoteElem() != null) {
            content = message.getQuoteElem().getText();
        }
        return content == null ? "" : content;
    }

    private ChatSearchText() {}
}
