package app.ui.click;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.moments.ExpandableTextHelper;
import app.moments.PostMomentCallback;
import app.moments.MomentItem;

import com.lorvovo.chat.ui.login.ResetPasswordActivity;
import com.lorvovo.chat.ui.moments.PhotoGridAdapter;
import com.lorvovo.chat.ui.moments.PostMomentActivity;


import java.util.ArrayList;

/**
 * Click listener shared by several screens; {@code action} selects what a click does.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * action picks the branch below, and target and payload must have the types that branch casts
     * to, or the cast throws ClassCastException. Any value outside 0 to 9 falls through to the
     * default branch.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 2 -> ResetPasswordActivity.submitNewPassword(
                    (ResetPasswordActivity) target, (String) payload);
            case 4 -> {
                MomentItem toggleSource = (MomentItem) target;
                TextView tv = (TextView) payload;
                // Flip the flag first, then rebind, so the text view shows the new state.
                toggleSource.liked = !toggleSource.liked;
                ExpandableTextHelper.bindExpandToggle(tv, toggleSource);
            }
            case 6 -> {
                PhotoGridAdapter adapter = (PhotoGridAdapter) target;
                RecyclerView.ViewHolder removeTarget = (RecyclerView.ViewHolder) payload;
                int adapterPosition = removeTarget.getBindingAdapterPosition();
                // The position is -1 when the holder is no longer bound, for example during a
                // removal animation. In that case the click is dropped.
                if (adapterPosition >= 0) {
                    PhotoGridAdapter.PhotoRemoveListener listener = adapter.removeListener;
                    if (listener != null) {
                        // Remove the photo from the posting screen's list
                        PostMomentActivity activity = ((PostMomentCallback) listener).activity;
                        ArrayList<?> photos = activity.photoUris;
                        // Skip a stale position past the end of the list instead of throwing
                        // IndexOutOfBoundsException.
                        if (adapterPosition < photos.size()) {
                            photos.remove(adapterPosition);
                            // Notify only after the list shrinks, so the adapter shifts the later
                            // items to match.
                            activity.photoAdapter.notifyItemRemoved(adapterPosition);
                        }
                    }
                }
            }
        }
    }
}
