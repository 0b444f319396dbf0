/*
 * Orders messages for search results: kind 0 defers to ChatSearchContentVM.compareNewestFirst and
 * every other kind to ChatVM.compareMessages, so the ordering is whatever those methods define.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.sdk.models.Message;

import java.util.Comparator;

public final class SearchContentComparator implements Comparator<Message> {
    public final int kind;

    public SearchContentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Message left, Message right) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return ChatSearchContentVM.compareNewestFirst(left, right);
            default:
                return ChatVM.compareMessages(left, right);
        }
    }
}
