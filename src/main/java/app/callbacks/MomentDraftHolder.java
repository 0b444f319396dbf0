/*
 * Wraps one MomentDraft2 reference in a final field.
 */
package app.callbacks;

public final class MomentDraftHolder {

    public final MomentDraft2 draft;

    public MomentDraftHolder(MomentDraft2 draft) {
        this.draft = draft;
    }
}
