/*
 * Bundles three untyped values with a kind, so one listener class can serve both a grid thumbnail
 * in media search and the forward action in merged chat history.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.sdk.models.Message;

public final class MediaItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The parameter order is first, second, kind, third, unlike the field order, so callers must
     * put kind in third place.
     */
    public MediaItemClickListener(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reads first as the SectionedGridAdapter, second as the Message and third as the
        // MediaHolder. Any other kind reads them as MergeChatHistoryActivity, BottomPopDialog and
        // ForwardVM. The meaning of each slot therefore depends entirely on kind.
        switch (kind) {
            case 0:
                ChatSearchMediaActivity.SectionedGridAdapter.dispatchThumbClick(
                        (ChatSearchMediaActivity.SectionedGridAdapter) first,
                        (Message) second,
                        (ChatSearchMediaActivity.SectionedGridAdapter.MediaHolder) third,
                        view
                );
                break;
            default:
                MergeChatHistoryActivity.onForwardClick(
                        (MergeChatHistoryActivity) first, (BottomPopDialog) second, (ForwardVM) third, view);
                break;
        }
    }
}
