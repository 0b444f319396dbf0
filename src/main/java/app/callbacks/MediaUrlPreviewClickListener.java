/*
 * Opens PreviewMediaActivity on mediaList when a click arrives and url is non-empty. Both kind
 * branches do exactly the same thing. The url only decides whether anything happens; it is never
 * passed to the preview.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;

import java.util.ArrayList;
import java.util.List;

public final class MediaUrlPreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final String url;
    public final List mediaList;

    public MediaUrlPreviewClickListener(String url, ArrayList mediaList, int kind) {
        this.kind = kind;

        this.url = url;
        this.mediaList = mediaList;


    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:

                String url = this.url;


                // TextUtils.isEmpty is true for both null and "". A missing URL therefore makes
                // the click do nothing, even when mediaList has items.
                if (!TextUtils.isEmpty(url)) {
                    // The preview always starts at index 0, whatever position url holds in
                    // mediaList.
                    Easy.installVM(PreviewMediaVM.class).preview(this.mediaList, 0);
                    view.getContext().startActivity(new Intent(view.getContext(), PreviewMediaActivity.class));
                    break;
                }

                break;

            default:
                String previewUrl = this.url;


                if (!TextUtils.isEmpty(previewUrl)) {
                    Easy.installVM(PreviewMediaVM.class).preview(this.mediaList, 0);
                    view.getContext().startActivity(new Intent(view.getContext(), PreviewMediaActivity.class));
                    break;
                }

                break;


        }

    }
}
