/*
 * Opens PreviewMediaActivity on the stored media list, always starting at index 0, but only when
 * the url is non-empty. Both mode branches run the same steps.
 */
package app.moments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

import java.util.ArrayList;
import java.util.List;

public final class ImagePreviewClickListener implements View.OnClickListener {

    public final int mode;
    public final String url;
    public final List mediaList;

    /**
     * The mode is the last argument; the url is only checked, while the list supplies what is
     * shown.
     */
    public ImagePreviewClickListener(String url, ArrayList station, int mu) {
        this.mode = mu;
        this.url = url;
        this.mediaList = station;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        List mediaList = this.mediaList;
        String url = this.url;
        switch (mode) {
            case 0:
                // A null or empty url skips the preview, and the click does nothing.
                if (!TextUtils.isEmpty(url)) {
                    // The Intent below carries no extras, so the list reaches PreviewMediaActivity
                    // only through this view model, and preview has to be called before the
                    // activity starts.
                    PreviewMediaVM vm = Easy.installVM(PreviewMediaVM.class);
                    vm.preview(mediaList, 0);
                    Intent intent = new Intent(v.getContext(), PreviewMediaActivity.class);
                    v.getContext().startActivity(intent);
                }
                break;
            default:
                if (!TextUtils.isEmpty(url)) {
                    PreviewMediaVM vm = Easy.installVM(PreviewMediaVM.class);
                    vm.preview(mediaList, 0);
                    Intent intent = new Intent(v.getContext(), PreviewMediaActivity.class);
                    v.getContext().startActivity(intent);
                }
                break;
        }
    }
}
