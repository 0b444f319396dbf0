/*
 * Opens PreviewMediaActivity at the first item of the captured list on click, but only when the
 * captured URL has text. Kind does not change the outcome, because both branches match.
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

/**
 * Opens the media preview from the first item, but only when the captured URL is not empty.
 */
public final class PreviewMediaIfTextClickListener implements View.OnClickListener {

    private final int kind;
    /**
     * The URL is only a gate. It is never passed to the preview, which always starts at index 0.
     */
    private final String url;
    private final List items;

    public PreviewMediaIfTextClickListener(String url, ArrayList items, int kind) {
        this.kind = kind;
        this.url = url;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        List items = this.items;
        String url = this.url;
        switch (kind) {
            case 0:
                // TextUtils.isEmpty treats null and empty alike, so a click with either does
                // nothing. Otherwise the list goes to PreviewMediaVM and the activity starts with
                // no extras.
                if (!TextUtils.isEmpty(url)) {
                    Easy.installVM(PreviewMediaVM.class).preview(items, 0);
                    v.getContext().startActivity(new Intent(v.getContext(), PreviewMediaActivity.class));
                }
                return;
            default:
                if (!TextUtils.isEmpty(url)) {
                    Easy.installVM(PreviewMediaVM.class).preview(items, 0);
                    v.getContext().startActivity(new Intent(v.getContext(), PreviewMediaActivity.class));
                }
        }
    }
}
