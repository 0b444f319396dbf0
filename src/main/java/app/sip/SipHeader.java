package app.sip;

/**
 * A marker type over Header; it declares no members of its own.
 */
public interface SipHeader extends Header {
}
