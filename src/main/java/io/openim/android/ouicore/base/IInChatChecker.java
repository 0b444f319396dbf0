/*
 * Lets other code ask whether a given conversation's chat is currently the front screen.
 */
package io.openim.android.ouicore.base;

/**
 * Tells whether the chat with the given conversation is the screen in front.
 */
public interface IInChatChecker {
    boolean isInChatScreen(String conversationId);
}
