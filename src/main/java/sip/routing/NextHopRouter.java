package sip.routing;

import android.javax.sip.o_2;

/**
 * Resolves where a request goes next, and the outbound proxy.
 */
public interface NextHopRouter {
   Hop getNextHop(message.Request request) throws o_2;

   Hop getOutboundProxy();
}
