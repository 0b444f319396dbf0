/*
 * Carries the user ID and display name behind an "@name" run together with a fixed foreground
 * colour, so the span both tints the text and can be read back from the field's Spanned text when
 * the message is built.
 */
package io.openim.android.ouiconversation.widget;

import android.text.style.ForegroundColorSpan;

/**
 * Marks an "@name" run in the input text with the user it mentions, so that the message is sent
 * as an @-message and a saved draft keeps its mentions.
 */
public class AtMentionSpan extends ForegroundColorSpan {
    private final String userId;
    private final String displayName;

    public AtMentionSpan(String userId, String displayName) {
        super(0xFF0089FF);
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
