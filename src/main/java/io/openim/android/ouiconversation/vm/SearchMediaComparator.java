/*
 * Orders messages for media search: kind 0 defers to ChatSearchMediaVM.compareNewestFirst and
 * every other kind to ChatVM.compareMessages, so the ordering is whatever those methods define.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.sdk.models.Message;

import java.util.Comparator;

public final class SearchMediaComparator implements Comparator<Message> {
    public final int kind;

    public SearchMediaComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Message left, Message right) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return ChatSearchMediaVM.compareNewestFirst(left, right);
            default:
                return ChatVM.compareMessages(left, right);
        }
    }
}
