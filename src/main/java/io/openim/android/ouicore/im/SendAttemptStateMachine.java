package io.openim.android.ouicore.im;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local send-attempt state, independent of the SDK and Android time sources. The token
 * identifies one caller attempt, so a queued timeout from an already-finished attempt
 * cannot affect a later attempt for the same message.
 */
final class SendAttemptStateMachine {

    public static final class Token {
        final String key;
        final String conversationID;
        final String clientMsgID;
        /**
         * Unique within one machine, so attempts for the same key differ by generation and object
         * identity.
         */
        final long generation;

        public Token(String key, String conversationID, String clientMsgID, long generation) {
            this.key = key;
            this.conversationID = conversationID;
            this.clientMsgID = clientMsgID;
            this.generation = generation;
        }
    }

    private final Map<String, Token> currentByKey = new HashMap<>();
    private long nextGeneration;

    public SendAttemptStateMachine() {
    }

    /** Atomically claims the (conversation, clientMsgID) identity. */
    public synchronized Token tryBegin(String conversationID, String clientMsgID) {
        // Conversation and clientMsgID are joined with a newline into one map key.
        String key = conversationID + '\n' + clientMsgID;
        // Only one active attempt per key; a second begin before finish returns null.
        if (currentByKey.containsKey(key)) {
            return null;
        }
        Token token = new Token(key, conversationID, clientMsgID, ++nextGeneration);
        currentByKey.put(key, token);
        return token;
    }

    public synchronized boolean isCurrent(Token token) {
        // Reference comparison: a newer token for the same key makes older tokens stale even with
        // equal fields.
        return token != null && currentByKey.get(token.key) == token;
    }

    /** Retires the current token; stale tokens return false and have no state effect. */
    public synchronized boolean finish(Token token) {
        if (!isCurrent(token)) {
            return false;
        }
        currentByKey.remove(token.key);
        return true;
    }

    public synchronized List<Token> drainAll() {
        ArrayList<Token> drained = new ArrayList<>(currentByKey.values());
        // Every drained token becomes stale; the returned list is a new copy.
        currentByKey.clear();
        return drained;
    }

    public synchronized int size() {
        return currentByKey.size();
    }
}
