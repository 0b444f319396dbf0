/*
 * Makes a run of comment text clickable. A tap is passed, with this span's position, draft and
 * comment, to the activity's onCommentClick through the adapter's headerListener, and the text is
 * drawn without an underline.
 */
package com.lorvovo.chat.ui.moments;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvovo.chat.api.moment.MomentCommentVo;

import app.callbacks.MomentDraft2;
import app.callbacks.MomentsActivityCallbacks;

public final class CommentSpan extends ClickableSpan {
    public final MomentDraft2 comment;
    public final int position;
    public final MomentCommentVo commentVo;

    public final MomentsAdapter2 listener;

    public CommentSpan(MomentsAdapter2 listener, MomentDraft2 comment, int position, MomentCommentVo commentVo) {
        this.listener = listener;
        this.comment = comment;
        this.position = position;
        this.commentVo = commentVo;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Taps are ignored when isLikeEnabled is false or the adapter has no headerListener, which
        // keeps the cast below from running on null.
        if (!comment.isLikeEnabled() || null == listener.headerListener) {
            return;
        }

        MomentsActivityCallbacks momentsActivityCallbacks = (MomentsActivityCallbacks) listener.headerListener;
        momentsActivityCallbacks.activity.onCommentClick(position, comment, commentVo);
    }


    /**
     * super is not called, so besides having no underline, the text keeps its own color instead of
     * taking the link color.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // 移除默认下划线
        ds.setUnderlineText(false);
    }
}
