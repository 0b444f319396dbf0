/*
 * Opens a screen for a moment when clicked. Mode 0 starts FriendMomentsActivity with the draft's
 * poster details as string extras. Any other mode starts MomentDetailActivity with the whole draft
 * under the key "post".
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

public final class MomentOpenClick implements View.OnClickListener {
    public final int mode;
    public final MomentDraft2 momentDraft;

    public MomentOpenClick(int i, MomentDraft2 momentDraft2) {
        this.mode = i;
        this.momentDraft = momentDraft2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The context comes from the clicked view, so the listener holds no activity
                // reference.
                Context context = view.getContext();
                Intent intent = new Intent(context, FriendMomentsActivity.class);
                intent.putExtra("nickname", this.momentDraft.nickname);
                // The avatarUrl extra is read from the draft's content field, defaulting to an
                // empty string, and chatUserId is read from its avatarUrl field.
                intent.putExtra("avatarUrl", this.momentDraft.content != null ? this.momentDraft.content : "");
                intent.putExtra("chatUserId", this.momentDraft.avatarUrl);
                context.startActivity(intent);
                return;
            default:
                Context context2 = view.getContext();
                Intent intent2 = new Intent(context2, MomentDetailActivity.class);
                // This putExtra call requires MomentDraft2 to be Serializable or Parcelable.
                intent2.putExtra("post", this.momentDraft);
                context2.startActivity(intent2);
                return;
        }
    }
}
