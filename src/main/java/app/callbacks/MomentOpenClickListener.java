package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

/**
 * Opens a screen for a post; kind selects the target activity and its extras:
 *
 * <ul>
 *   <li>kind 0 → {@link MomentDetailActivity} with extra {@code "post"}.</li>
 *   <li>kind 1 → {@link FriendMomentsActivity} with extras {@code "nickname"} / {@code "avatarUrl"} /
 *       {@code "chatUserId"}.</li>
 *   <li>other kinds → same as kind 0.</li>
 * </ul>
 */
public final class MomentOpenClickListener implements View.OnClickListener {

    private final int kind;
    private final MomentDraft2 post;

    public MomentOpenClickListener(int kind, MomentDraft2 post) {
        this.kind = kind;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        MomentDraft2 post = this.post;
        // Any kind other than 1 opens MomentDetailActivity with the whole post under "post".
        switch (kind) {
            case 0:
                Intent intent1 = new Intent(v.getContext(), MomentDetailActivity.class);
                intent1.putExtra("post", post);
                v.getContext().startActivity(intent1);
                return;
            case 1:
                Intent intent2 = new Intent(v.getContext(), FriendMomentsActivity.class);
                intent2.putExtra("nickname", post.nickname);
                // A null content becomes an empty string under "avatarUrl". "chatUserId" takes
                // post.avatarUrl as is and may be null.
                intent2.putExtra("avatarUrl", post.content != null ? post.content : "");
                intent2.putExtra("chatUserId", post.avatarUrl);
                v.getContext().startActivity(intent2);
                return;
            default:
                Intent intent3 = new Intent(v.getContext(), MomentDetailActivity.class);
                intent3.putExtra("post", post);
                v.getContext().startActivity(intent3);
        }
    }
}
