/*
 * Declares a factory that parses SIP headers from text: authorization, proxy authorization, proxy
 * authenticate, or a generic header by name. Every method declares ParseException for text that
 * cannot be parsed.
 */
package app.sip;

import android.javax.sip.header.AuthorizationHeader;
import android.javax.sip.header.Header;
import android.javax.sip.header.ProxyAuthorizationHeader;

import java.text.ParseException;

public interface HeaderFactory {
    AuthorizationHeader createAuthorizationHeader(String value) throws ParseException;

    Header createHeader(String name, String value) throws ParseException;

    ProxyAuthenticateHeader createProxyAuthenticateHeader(String value) throws ParseException;

    ProxyAuthorizationHeader createProxyAuthorizationHeader(String value) throws ParseException;
}
