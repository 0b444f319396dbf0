/*
 * Makes one comment line of a post clickable. On tap, it checks that the post is visible and that
 * the adapter has a listener, then casts the listener to MyMomentsErrorConsumer2 and asks its
 * activity to show the comment bar for this position, post and comment. MomentsAdapter3 creates
 * one span per comment line.
 */
package com.lorvovo.chat.ui.moments;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvovo.chat.api.moment.MomentCommentVo;

import app.moments.MomentItem;
import app.moments.MyMomentsErrorConsumer2;

/**
 * Clickable, non-underlined span covering one comment line of a post.
 */
public final class CommentClickableSpan2 extends ClickableSpan {

    public final MomentsAdapter3 momentsAdapter;
    public final MomentItem moment;
    public final int position;
    /**
     * This is null when the post has fewer reply objects than comment lines.
     */
    public final MomentCommentVo comment;

    public CommentClickableSpan2(MomentsAdapter3 adapter, MomentItem moment, int position, MomentCommentVo comment) {
        this.momentsAdapter = adapter;
        this.moment = moment;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // If listener is any type other than MyMomentsErrorConsumer2, the cast throws
        // ClassCastException.
        if (moment.isVisible() && momentsAdapter.listener != null) {
            ((MyMomentsErrorConsumer2) momentsAdapter.listener).activity.showCommentBar(position, moment, comment);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so the link colour is not applied and the ForegroundColorSpans
        // under this span keep their colours.
        ds.setUnderlineText(false);
    }
}
