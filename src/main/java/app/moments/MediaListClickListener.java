/*
 * Fills PreviewMediaVM with the media list and start index, then starts PreviewMediaActivity from
 * the clicked view's context.
 */
package app.moments;

import android.content.Intent;
import android.view.View;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

import java.util.ArrayList;
import java.util.List;

public final class MediaListClickListener implements View.OnClickListener {

    public final List mediaList;
    public final int startIndex;

    public MediaListClickListener(ArrayList list2, int index) {
        this.mediaList = list2;
        this.startIndex = index;
    }

    @Override
    public final void onClick(View v) {
        PreviewMediaVM vm = Easy.installVM(PreviewMediaVM.class);
        vm.preview(mediaList, startIndex);
        // The Intent has no extras; the activity depends on the view model filled just above, so
        // that call comes first.
        Intent intent = new Intent(v.getContext(), PreviewMediaActivity.class);
        v.getContext().startActivity(intent);
    }
}
