/*
 * Holds the context of one quote lookup (resolver, list position, quote id, message list, starting
 * state) so it can be handed back with the result.
 */
package io.openim.android.ouiconversation.utils;

import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;

public final class QuoteResolveCallback implements QuoteTargetResolver.Callback {
  public final QuoteTargetResolver resolver;
  public final int position;
  public final String quoteId;
  public final List messages;
  public final QuoteTargetResolver.State state;

  public QuoteResolveCallback(
      QuoteTargetResolver resolver,
      int position,
      String quoteId,
      ArrayList messages,
      QuoteTargetResolver.State state) {
    this.resolver = resolver;
    this.position = position;
    this.quoteId = quoteId;
    this.messages = messages;
    this.state = state;
  }

  /**
   * Passes the reported state, message and detail, together with the captured context, to the
   * static QuoteTargetResolver.onResolveResult and adds no logic of its own.
   */
  @Override
  public final void complete(QuoteTargetResolver.State resultState, Message message, String detail) {
    QuoteTargetResolver.onResolveResult(
        resolver, position, quoteId, messages, state, resultState, message, detail);
  }
}
