/*
 * Maps a Long id to whatever ChatVM.findChatById returns for it, keeping no state.
 */
package io.openim.android.ouiconversation.vm;

import java.util.function.Function;

public final class LongToChatFunction implements Function<Long, Object> {
    public LongToChatFunction() {
        // No state required.
    }

    @Override
    public Object apply(Long value) {
        return ChatVM.findChatById(value);
    }
}
