/*
 * A ClickableSpan for one comment row. A click is passed to the adapter's comment listener with
 * the row position, its moment item and the comment, but only while that item reports visible and
 * a listener is set.
 */
package com.lorvovo.chat.ui.moments;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.moments.MomentItem;

import com.lorvovo.chat.api.moment.MomentCommentVo;

/**
 * 评论行 ClickableSpan：仅在 anchor 可见时把点击转给评论监听器。
 */
public final class CommentClickableSpan extends ClickableSpan {
    public final MomentsAdapter owner;
    public final MomentItem anchor;
    public final int position;
    public final MomentCommentVo comment;

    public CommentClickableSpan(MomentsAdapter owner, MomentItem anchor, int position,
            MomentCommentVo comment) {
        this.owner = owner;
        this.anchor = anchor;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View widget) {
        // Both conditions are read at click time, so a listener set or cleared after the span was
        // built is honoured.
        if (anchor.isVisible() && owner.commentListener != null) {
            owner.commentListener.onCommentClick(position, anchor, comment);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);  // 去掉下划线
    }
}
