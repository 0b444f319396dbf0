package com.lorvovo.chat.ui.moments;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvovo.chat.api.moment.MomentCommentVo;

import app.moments.MomentItem;
import app.moments.MomentsErrorHandler;

/** 评论文字的点击区域：动态可评论时，把点击连同所点的评论（可为空）交给评论监听 */
public final class CommentClickSpan extends ClickableSpan {
  public final MomentsAdapter2 holder;
  public final int position;
  public final MomentItem post;
  public final MomentCommentVo comment;

  public CommentClickSpan(
      MomentsAdapter2 holder, MomentItem post, int postPosition, MomentCommentVo comment) {
    this.holder = holder;
    this.post = post;
    this.position = postPosition;
    this.comment = comment;
  }

  @Override
  public void onClick(@NonNull View widget) {
    // Nothing happens unless the post accepts comments and a post listener is set. That listener
    // must be a MomentsErrorHandler, or the click is ignored.
    if (post.isVisible() && holder.postClickListener instanceof MomentsErrorHandler) {
      MomentsErrorHandler handler = (MomentsErrorHandler) holder.postClickListener;
      handler.activity.showCommentBar(position, post, comment);
    }
  }

  @Override
  public void updateDrawState(@NonNull TextPaint ds) {
    // Only the underline is removed. Skipping super keeps the text from being recoloured to the
    // link colour.
    ds.setUnderlineText(false);
  }
}
