/*
 * Serializable holder pairing one moment item with a text string.
 */
package app.moments;

import java.io.Serializable;

public final class MomentRecord implements Serializable {
    public MomentItem moment;
    public String text;
}
