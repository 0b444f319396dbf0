/*
 * Updates the in-memory post and the one affected row, instead of reloading the feed.
 */
package com.lorvovo.chat.ui.main;

import android.widget.EditText;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;

import app.moments.MomentItem;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

/**
 * Kind 1 (app.moments.FriendCommentHandler's): a comment just posted on FriendMomentsActivity's
 * comment target is appended to the post locally (nickname, reply target and text), its row is
 * redrawn, and the comment bar is closed and cleared. The only kind any caller passes.
 */
public final class CommentPostRunnable implements Runnable {
    public final FriendMomentsActivity activity;
    public final String content;
    public final MomentCommentVo comment;
    public final EditText input;
    public final int kind;

    public CommentPostRunnable(FriendMomentsActivity activity, String content, MomentCommentVo comment, EditText input, int kind) {
        this.activity = activity;
        this.content = content;
        this.comment = comment;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void run() {
        FriendMomentsActivity a = activity;
        // The target post and the reply target are read from the activity when this runs, not when
        // the runnable was built.
        MomentItem post = a.commentTarget;
        MomentCommentVo replyComment = a.replyComment;
        // The waiting state ends before the post and the list are touched.
        a.cancelWaiting();
        LoginCertificate session = BaseApp.inst().loginCertificate;
        // With no session or no nickname, a fixed fallback label is used. A missing avatar URL
        // becomes an empty string, so commentAvatars grows in step with commentContents.
        String nickname = session != null && session.nickname != null ? session.nickname : "\u6211";
        String avatar = session != null && session.faceURL != null ? session.faceURL : "";
        // If the reply target has a nickname, the line is the nickname, a fixed reply marker, the
        // target's nickname, ": " and the text; otherwise it is just the nickname, ": " and the
        // text.
        String line = replyComment != null && replyComment.getNickname() != null
                ? nickname + "\u56de\u590d" + replyComment.getNickname() + ": " + content
                : nickname + ": " + content;
        post.commentContents.add(line);
        post.commentAvatars.add(avatar);
        // commentContents and commentAvatars always grow together, while commentReplies grows only
        // when a comment object was passed in.
        if (comment != null) post.commentReplies.add(comment);
        // A position of -1, or one past the adapter's current count, is skipped instead of
        // notifying a row that is not there.
        if (a.commentPosition >= 0 && a.commentPosition < a.adapter.getItemCount()) a.adapter.notifyItemChanged(a.commentPosition);
        a.hideCommentBar();
        if (input != null) input.setText("");
    }
}
