/*
 * Resolver callback that passes each completed lookup's state, message and display name straight
 * to TXTView.onQuoteTargetResolved, holding no state of its own.
 */
package io.openim.android.ouiconversation.adapter;

import io.openim.android.ouiconversation.utils.QuoteTargetResolver;
import io.openim.android.sdk.models.Message;

public final class QuoteTargetCallback implements QuoteTargetResolver.Callback {
    @Override
    public final void complete(QuoteTargetResolver.State state, Message message, String displayName) {
        MessageViewHolder.TXTView.onQuoteTargetResolved(state, message, displayName);
    }
}
