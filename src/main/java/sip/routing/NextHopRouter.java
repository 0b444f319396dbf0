/*
 * Routing contract that picks the next hop for a SIP request and exposes an outbound proxy.
 */
package sip.routing;

import android.javax.sip.SipException;
import android.javax.sip.address.Hop;

public interface NextHopRouter {
   Hop getNextHop(android.javax.sip.message.Request request) throws SipException;

   Hop getOutboundProxy();
}
