/*
 * Dialog button listener that restores a saved PostDraft into PostMomentActivity.
 */
package app.moments;

import android.content.DialogInterface;

import com.lorvovo.chat.ui.moments.PostDraftStore;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

public final class PostMomentConfirmListener implements DialogInterface.OnClickListener {
    public final PostMomentActivity activity;
    public final PostDraftStore.PostDraft option;

    public PostMomentConfirmListener(PostMomentActivity activity, PostDraftStore.PostDraft postDraft) {
        this.activity = activity;
        this.option = postDraft;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is ignored, so any button this listener is attached to restores the draft.
        activity.restoreDraft(this.option);
    }
}
