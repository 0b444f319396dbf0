/*
 * Wraps a ChatVM session load as a Callable; call forwards the four captured values to
 * ChatVM.loadSession and returns its result unchanged.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.ouicore.im.ImSessionScope;

import java.util.List;
import java.util.concurrent.Callable;

public final class ChatSessionCallable implements Callable<Object> {
    public final ChatVM chatVM;
    public final ImSessionScope session;
    public final List messages;
    public final String conversationId;

    /**
     * Takes conversationId before messages, which is also the order loadSession receives them in.
     */
    public ChatSessionCallable(ChatVM chatVM, ImSessionScope session, String conversationId, List messages) {
        this.chatVM = chatVM;
        this.session = session;
        this.messages = messages;
        this.conversationId = conversationId;
    }

    @Override
    public Object call() {
        List messages = this.messages;
        String conversationId = this.conversationId;
        return ChatVM.loadSession(chatVM, session, conversationId, messages);
    }
}
