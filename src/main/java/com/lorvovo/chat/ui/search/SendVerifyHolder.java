/*
 * Plain holder: one final field set in the constructor, with no behaviour.
 */
package com.lorvovo.chat.ui.search;

/**
 * Carries the friend-verify screen to the callbacks of its pending friend request.
 */
public final class SendVerifyHolder {
    public final SendVerifyActivity activity;

    public SendVerifyHolder(SendVerifyActivity activity) {
        this.activity = activity;
    }
}
