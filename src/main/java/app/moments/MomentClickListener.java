/*
 * Click listener that opens a moment-related screen chosen by mode. Mode 0 opens the friend's
 * moments screen with extras copied from the moment. Any other mode opens the detail screen with
 * the whole moment as the "post" extra.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

public final class MomentClickListener implements android.view.View.OnClickListener {
    public final MomentItem moment;
    public final int mode;

    public MomentClickListener(int mode, MomentItem item) {
        this.mode = mode;
        moment = item;
    }

    @Override
    public final void onClick(android.view.View view) {
        MomentItem moment = this.moment;
        switch (mode) {
            case 0:
                android.content.Intent intent = new android.content.Intent(view.getContext(), FriendMomentsActivity.class);
                intent.putExtra("nickname", moment.nickname);
                String avatar = moment.content;
                // A null value here is replaced by an empty string. The other extras are passed as
                // they are, nulls included.
                intent.putExtra("avatarUrl", avatar != null ? avatar : "");
                intent.putExtra("chatUserId", moment.faceUrl);
                view.getContext().startActivity(intent);
                return;
            default:
                android.content.Intent detailIntent = new android.content.Intent(view.getContext(), MomentDetailActivity.class);
                detailIntent.putExtra("post", moment);
                view.getContext().startActivity(detailIntent);
                return;
        }
    }
}
