package app.sip;

/**
 * A distinct type over AuthenticateHeader; it adds no members of its own.
 */
public interface ProxyAuthenticateHeader extends AuthenticateHeader {
}
