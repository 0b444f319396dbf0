/*
 * Adds a just-posted comment to the moment being replied to in MyMomentsActivity, then resets the
 * reply state. It reads the activity's pendingReplyTarget, replyTarget and replyPosition, and sets
 * them to null, null and -1 at the end. pendingReplyTarget is used without a null check, so it
 * must be set before this runs. Each call adds one display line to tags and one face URL to
 * mentions. The comment object goes into attachments only when it is non-null. After that the row
 * is redrawn, the comment bar is hidden and the input is emptied.
 */
package app.callbacks;

import android.widget.EditText;
import android.widget.TextView;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.ArrayList;

import strings.StringBuilderHelper;

public final class CommentPostRunnable implements Runnable {

    public final MyMomentsActivity activity;

    public final MomentCommentVo comment;
    public final EditText input;
    public final String content;

    public CommentPostRunnable(EditText editText, MomentCommentVo commentVo, MyMomentsActivity activity, String content) {
        this.activity = activity;
        this.content = content;
        this.comment = commentVo;
        this.input = editText;


    }


    @Override

    public final void run() {
        final int initialIndex = MyMomentsActivity.INITIAL_INDEX;

        MyMomentsActivity myMomentsActivity = this.activity;
        myMomentsActivity.cancelWaiting();


        // The three lists are created lazily so the adds below never hit a null list. A list that
        // already exists keeps its earlier entries.
        MomentDraft2 pendingReplyTarget = myMomentsActivity.pendingReplyTarget;

        if (pendingReplyTarget.tags == null) {
            myMomentsActivity.pendingReplyTarget.tags = new ArrayList();
        }
        MomentDraft2 pendingReplyTarget2 = myMomentsActivity.pendingReplyTarget;

        if (pendingReplyTarget2.mentions == null) {
            myMomentsActivity.pendingReplyTarget.mentions = new ArrayList();
        }

        MomentDraft2 pendingReplyTarget3 = myMomentsActivity.pendingReplyTarget;

        if (pendingReplyTarget3.attachments == null) {
            myMomentsActivity.pendingReplyTarget.attachments = new ArrayList();
        }
        LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
        // If there is no login certificate or field, the fallback is the fixed label "我" and an
        // empty face URL.
        String nickname = "我";
        if (loginCertificate != null && loginCertificate.nickname != null) {

            nickname = loginCertificate.nickname;
        }

        String faceURL = "";
        if (loginCertificate != null && loginCertificate.faceURL != null) {

            faceURL = loginCertificate.faceURL;

        }

        // Example: nickname "Ann" and content "hi" give "Ann: hi". When replying to a comment by
        // "Bob", the line is rebuilt as "Ann回复Bob: hi".
        StringBuilder builder = StringBuilderHelper.create(nickname, ": ");
        String content = this.content;

        String line = builder.append(content).toString();
        MomentCommentVo momentCommentVo = myMomentsActivity.replyTarget;

        if (momentCommentVo != null && momentCommentVo.getNickname() != null) {
            line = StringBuilderHelper.create(nickname, "回复").append(myMomentsActivity.replyTarget.getNickname()).append(": ").append(content).toString();
        }

        myMomentsActivity.pendingReplyTarget.tags.add(line);

        myMomentsActivity.pendingReplyTarget.mentions.add(faceURL);

        MomentCommentVo newComment = this.comment;

        if (newComment != null) {
            myMomentsActivity.pendingReplyTarget.attachments.add(newComment);
        }
        int replyPosition = myMomentsActivity.replyPosition;

        // A replyPosition of -1, or one past the end of a list that has shrunk, skips the redraw
        // instead of notifying a missing row.
        if (replyPosition >= 0 && replyPosition < myMomentsActivity.items.size()) {

            myMomentsActivity.adapter.notifyItemChanged(myMomentsActivity.replyPosition);
        }
        myMomentsActivity.hideCommentBar();

        TextView editText = this.input;

        if (editText != null) {

            editText.setText("");
        }
        // The reply state is cleared last, because the redraw above still reads replyPosition.
        myMomentsActivity.pendingReplyTarget = null;
        myMomentsActivity.replyPosition = -1;
        myMomentsActivity.replyTarget = null;


    }
}
