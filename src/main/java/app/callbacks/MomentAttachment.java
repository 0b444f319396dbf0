/*
 * Plain holder for two mutable strings, name and url, with no behavior.
 */
package app.callbacks;

public final class MomentAttachment {
    public String name;
    public String url;
}
