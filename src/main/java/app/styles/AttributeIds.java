/*
 * Holds one shared array of twelve attribute resource ids in ascending numeric order.
 */
package app.styles;

// Styleable attribute resource ids.
public final class AttributeIds {
    public static final int[] attributes = {16842948, 16842987, 16842993, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903769, 2130904117, 2130904188, 2130904200};
}
