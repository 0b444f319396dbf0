/*
 * Handles clicks on MyMomentsActivity: kind 0 opens MomentsNoticeActivity, and any other kind
 * hides the comment bar.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

public final class MyMomentsClickListener implements View.OnClickListener {
    public final int kind;
    public final MyMomentsActivity activity;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MyMomentsActivity myMomentsActivity = this.activity;
        switch (kind) {
            case 0:

                myMomentsActivity.startActivity(new Intent(myMomentsActivity, MomentsNoticeActivity.class));
                return;
            default:
                // Only hides the bar; replyTarget, replyPosition and pendingReplyTarget are not
                // touched here.
                myMomentsActivity.hideCommentBar();

                return;
        }
    }

    /**
     * kind is fixed at construction.
     */
    public MyMomentsClickListener(MyMomentsActivity myMomentsActivity, int kind) {
        this.kind = kind;

        this.activity = myMomentsActivity;
    }


}
