/*
 * Watches the comment input on MomentDetailActivity and asks the activity to refresh its send
 * button after every edit.
 */
package app.moments;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

/**
 * Text Watcher for Moment Detail Activity comment input
 */
public final class MomentDetailTextWatcher implements TextWatcher {
    public final MomentDetailActivity activity;

    public MomentDetailTextWatcher(MomentDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged acts. The other two callbacks stay empty, so the button is recomputed
     * once per edit, after the change is applied.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int[] ids = MomentDetailActivity.imageIds;
        // This runs on every edit, deletions included, so updateSendButton sees the new text even
        // when it has just become empty.
        activity.updateSendButton();
    }
}
