/*
 * Declares a SIP header type that adds nothing beyond the Header interface.
 */
package app.sip;

import android.javax.sip.header.Header;

public interface SipHeader extends Header {
}
