package app.moments;

/**
 * Entity for a moment item.
 */
public final class MomentTextItem {
    /**
     * In MyMomentsActivity's header row, this holds the cover URL.
     */
    public String title;
    public String label;
}
