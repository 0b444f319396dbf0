package app.sip;

import java.text.ParseException;

/**
 * Builds headers from raw text; every method throws ParseException when parsing fails.
 */
public interface HeaderFactory {
    AuthorizationHeader createAuthorizationHeader(String value) throws ParseException;

    Header createHeader(String name, String value) throws ParseException;

    ProxyAuthenticateHeader createProxyAuthenticateHeader(String value) throws ParseException;

    VideoTabClickListener createProxyAuthorizationHeader(String value) throws ParseException;
}
