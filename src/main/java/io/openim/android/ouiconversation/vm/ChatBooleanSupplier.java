/*
 * Supplies a boolean by returning whatever ChatVM.isChatReady reports, holding no state of its
 * own.
 */
package io.openim.android.ouiconversation.vm;

import java.util.function.BooleanSupplier;

public final class ChatBooleanSupplier implements BooleanSupplier {
    public ChatBooleanSupplier() {
        // No state required.
    }

    @Override
    public boolean getAsBoolean() {
        return ChatVM.isChatReady();
    }
}
