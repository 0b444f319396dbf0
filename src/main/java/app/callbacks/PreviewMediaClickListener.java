/*
 * Opens PreviewMediaActivity on click for a captured media list at a captured index. Kind does not
 * change the outcome, because both branches are identical.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the media preview for the given items, starting at the given position.
 */
public final class PreviewMediaClickListener implements View.OnClickListener {

    private final int kind;
    private final List items;
    private final int position;

    /**
     * The arguments come in the order position, kind, items, which differs from the order of the
     * fields.
     */
    public PreviewMediaClickListener(int position, int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int pos  = this.position;
        List items = this.items;
        switch (kind) {
            case 0:
                // The list and start index go to the PreviewMediaVM from Easy.installVM first, and
                // the activity starts second. The Intent carries no extras.
                Easy.installVM(PreviewMediaVM.class).preview(items, pos);
                v.getContext().startActivity(new Intent(v.getContext(), PreviewMediaActivity.class));
                return;
            default:
                Easy.installVM(PreviewMediaVM.class).preview(items, pos);
                v.getContext().startActivity(new Intent(v.getContext(), PreviewMediaActivity.class));
        }
    }
}
