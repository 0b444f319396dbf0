/*
 * Maps each Message to its send time as a long; any argument that is not a Message fails with
 * ClassCastException.
 */
package io.openim.android.ouiconversation.utils;

import io.openim.android.sdk.models.Message;

import java.util.function.ToLongFunction;

public final class SendTimeFunction implements ToLongFunction {
  @Override
  public final long applyAsLong(Object message) {
    return ((Message) message).getSendTime();
  }
}
