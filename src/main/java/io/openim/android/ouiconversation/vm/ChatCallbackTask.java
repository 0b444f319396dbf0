/*
 * Defers one of two ChatVM callbacks so it can be posted to a handler, as ChatVM$18 does with the
 * UI handler. The constructor sets kind: kind 0 re-enters ChatVM$18.matchResult with a search
 * result, and kind 1 calls ChatVM.deliverLocateResult. The result and callback fields hold
 * different types for each kind, and run casts them back to match.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatCallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String requestedConversation;
    public final Object result;
    public final String messageId;
    public final Object callback;

    public ChatCallbackTask(ChatVM$18 receiver, String requestedConversation, io.openim.android.sdk.models.SearchResult result, String messageId, io.openim.android.ouiconversation.utils.QuoteTargetResolver.Callback callback) {
        this.kind = 0;
        this.target = receiver;
        this.requestedConversation = requestedConversation;
        this.result = result;
        this.messageId = messageId;
        this.callback = callback;
    }

    /**
     * The locate variant stores the ChatLocateCallback in result and the String in callback. The
     * casts in run mirror this swap, so changing either side alone breaks it.
     */
    public ChatCallbackTask(ChatVM receiver, String requestedConversation, String messageId, ChatVM.ChatLocateCallback result, String callback) {
        this.kind = 1;
        this.target = receiver;
        this.requestedConversation = requestedConversation;
        this.result = result;
        this.messageId = messageId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ChatVM$18) this.target).matchResult(this.requestedConversation, (io.openim.android.sdk.models.SearchResult) this.result, this.messageId, (io.openim.android.ouiconversation.utils.QuoteTargetResolver.Callback) this.callback);
                return;
            // Only the two constructors set kind, so this branch handles kind 1.
            default:
                ChatVM.deliverLocateResult((ChatVM) this.target, this.requestedConversation, this.messageId, (ChatVM.ChatLocateCallback) this.result, (String) this.callback);
        }
    }
}
