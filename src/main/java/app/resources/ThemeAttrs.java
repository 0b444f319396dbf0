package app.resources;

/**
 * Single-entry attribute array; index 0 is its only element.
 */
public final class ThemeAttrs {
    // Attribute set holding a single theme attribute id
    public static final int[] attrs = { 2130904243 };
}
