/*
 * Opens PreviewMediaActivity on a media list at a given position. The mode is stored, but both
 * branches do the same work.
 */
package app.moments;

import android.content.Intent;
import android.view.View;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

import java.util.ArrayList;
import java.util.List;

public final class MediaPreviewClickListener implements View.OnClickListener {

    public final int mode;
    public final List mediaList;
    public final int startIndex;

    /**
     * The arguments arrive as position, mode, list, which differs from the field order.
     */
    public MediaPreviewClickListener(int position, int grid, ArrayList items) {
        this.mode = grid;
        this.mediaList = items;
        this.startIndex = position;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        int startIndex = this.startIndex;
        List mediaList = this.mediaList;
        switch (mode) {
            case 0:
                PreviewMediaVM vm = Easy.installVM(PreviewMediaVM.class);
                vm.preview(mediaList, startIndex);
                Intent intent = new Intent(v.getContext(), PreviewMediaActivity.class);
                v.getContext().startActivity(intent);
                break;
            default:
                // The branch reuses the vm and intent variables declared in case 0, because every
                // case of a switch shares one scope.
                vm = Easy.installVM(PreviewMediaVM.class);
                vm.preview(mediaList, startIndex);
                intent = new Intent(v.getContext(), PreviewMediaActivity.class);
                v.getContext().startActivity(intent);
                break;
        }
    }
}
