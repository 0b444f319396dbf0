/*
 * Declares the proxy-authenticate header type, reusing the WWW-Authenticate header's members and
 * adding none.
 */
package app.sip;

import android.javax.sip.header.WWWAuthenticateHeader;

public interface ProxyAuthenticateHeader extends WWWAuthenticateHeader {
}
