/*
 * Allows showing a push whose recipient is missing or blank, or equals the current user id
 * exactly. Matching is case-sensitive and untrimmed.
 */
package io.openim.android.ouicore.im;

/**
 * for：收信人缺失或与当前账号匹配时允许显示推送；不匹配时不显示。
 */
public final class PushRecipientPolicy {
    private PushRecipientPolicy() {
    }

    /**
     * A null currentUid rejects every push that has a non-blank recipient.
     */
    public static boolean mayDisplay(String recipientId, String currentUid) {
        return recipientId == null || recipientId.trim().isEmpty()
                || (currentUid != null && recipientId.equals(currentUid));
    }
}
