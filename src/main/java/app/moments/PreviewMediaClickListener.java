/*
 * On click, loads the stored media list and start position into the preview view model, then
 * starts PreviewMediaActivity.
 */
package app.moments;

import android.content.Intent;
import android.view.View;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

import java.util.ArrayList;
import java.util.List;

public final class PreviewMediaClickListener implements View.OnClickListener {
    public final List items;
    public final int position;

    public PreviewMediaClickListener(ArrayList items, int position) {
        // The list is stored as given, not copied, so later changes to it are seen when the click
        // happens.
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Easy.installVM(PreviewMediaVM.class).preview(this.items, this.position);
        view.getContext().startActivity(new Intent(view.getContext(), PreviewMediaActivity.class));
    }
}
