/*
 * Wraps one MomentItem as a data row of the MyMomentsActivity list built by MomentsLoadRunnable.
 */
package app.moments;

public final class PostItemHolder {
    public final MomentItem item;

    public PostItemHolder(MomentItem item) {
        this.item = item;
    }
}
