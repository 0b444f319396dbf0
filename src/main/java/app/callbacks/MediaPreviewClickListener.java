/*
 * Opens media for a click, with kind choosing the path. Kinds 0 and 1 both treat payload as a
 * media list and open PreviewMediaActivity at position. Any other kind treats payload as a
 * MomentDraft2 and opens that moment through ChildViewFinder.openMoment.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

import java.io.Serializable;
import java.util.List;

import views.ChildViewFinder;

public final class MediaPreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final int position;

    public MediaPreviewClickListener(int position, int kind, Serializable serializable) {
        this.kind = kind;

        this.payload = serializable;
        this.position = position;


    }


    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object obj = this.payload;


        switch (kind) {
            case 0:

                List list = (List) obj;

                // The Intent carries no extras. The list and start index reach the preview only
                // through the PreviewMediaVM set up here, so this call must come before
                // startActivity.
                Easy.installVM(PreviewMediaVM.class).preview(list, position);
                view.getContext().startActivity(new Intent(view.getContext(), PreviewMediaActivity.class));


                break;

            case 1:

                List mediaList = (List) obj;

                Easy.installVM(PreviewMediaVM.class).preview(mediaList, position);
                view.getContext().startActivity(new Intent(view.getContext(), PreviewMediaActivity.class));


                break;

            default:
                // Payload must match kind: a list given with kind 2 fails this cast with
                // ClassCastException.
                MomentDraft2 moment = (MomentDraft2) obj;

                ChildViewFinder.openMoment(view.getContext(), moment, position, null);


                break;
        }

    }


}
