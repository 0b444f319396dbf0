package app.ui.styles;

// Attribute resource ids of a styleable set
public final class AttributeIds {
    /**
     * Order matters: a styleable index is a position in this array.
     */
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130903563, 2130903564, 2130903565, 2130903566,
            2130903567, 2130903769, 2130904117, 2130904188, 2130904200};
}
