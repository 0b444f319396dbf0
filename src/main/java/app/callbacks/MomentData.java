/*
 * Serializable holder pairing a content string with a MomentDraft2.
 */
package app.callbacks;

import java.io.Serializable;

public  final  class MomentData implements Serializable {
    public String content;
    public MomentDraft2 moment;

}
