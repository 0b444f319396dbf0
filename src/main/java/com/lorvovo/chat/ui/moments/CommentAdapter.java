/*
 * Shows a moment's comments in a RecyclerView. Callers submit a list of immutable CommentItem
 * rows, and ListAdapter diffs it against the current list using DIFF_CALLBACK. onBindViewHolder
 * then copies the chosen row's fields into a CommentViewHolder and attaches a MultiClickListener
 * that carries the adapter and the row. A row's identity is its type plus id, while its content
 * equality is CommentItem.equals, so only rows whose compared fields change are rebound.
 */
package com.lorvovo.chat.ui.moments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.main.MultiClickListener;
import com.jieqiunvshen.app.R;

import app.callbacks.MomentDetailConsumer;

import io.openim.android.ouicore.widget.AvatarImage;

import java.util.Objects;

/**
 * 朋友圈详情页的评论列表 Adapter
 */
public final class CommentAdapter extends ListAdapter<CommentAdapter.CommentItem, RecyclerView.ViewHolder> {

    // 评论点击监听器
    public interface CommentItemListener {

    }

    /**
     * Two rows count as the same comment only when both type and id match, so rows of different
     * types that share an id stay distinct; Objects.equals also lets two null ids match.
     */
    public static final DiffUtil.ItemCallback<CommentItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<>() {
        @Override
        public boolean areItemsTheSame(@NonNull CommentItem oldItem, @NonNull CommentItem newItem) {
            return oldItem.type == newItem.type && Objects.equals(oldItem.id, newItem.id);
        }

        // Called only for rows already matched by id and type; for example, an edited text with
        // the same id yields false, so the row is rebound in place instead of removed and
        // reinserted.
        @Override
        public boolean areContentsTheSame(@NonNull CommentItem oldItem, @NonNull CommentItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    // RecyclerView ViewHolder
    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final AvatarImage avatar;
        public final TextView name;
        public final TextView content;
        public final TextView time;

        /**
         * Each child view is looked up once per inflated row, so binding a recycled holder does no
         * further findViewById calls.
         */
        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.commentAvatar);
            name = itemView.findViewById(R.id.commentName);
            content = itemView.findViewById(R.id.commentContent);
            time = itemView.findViewById(R.id.commentTime);
        }
    }

    /**
     * Immutable row model for the diff; the comment field is carried along but left out of equals
     * and hashCode, so a change to it alone does not trigger a rebind.
     */
    public static final class CommentItem {
        // 评论 ID
        public final Long id;
        // 评论类型
        public final int type;

        // 原始评论
        public final MomentCommentVo comment;

        // 用户名称
        public final String userName;
        public final String replyName;

        // 评论文本
        public final CharSequence text;

        public final String avatarUrl;

        /**
         * Null names and a null URL become empty strings, so a row built with null and one built
         * with "" compare equal and hash alike; text is stored exactly as given.
         */
        public CommentItem(Long id, int type, MomentCommentVo comment, String userName, String replyName, CharSequence text, String avatarUrl) {
            this.id = id;
            this.type = type;
            this.comment = comment;
            this.userName = (userName == null) ? "" : userName;
            this.replyName = (replyName == null) ? "" : replyName;
            this.text = text;
            this.avatarUrl = (avatarUrl == null) ? "" : avatarUrl;
        }

        @Override
        public boolean equals(Object o) {
            // 如果引用地址相同，直接认为相等（最常见的优化）
            if (this == o) return true;

            // 如果对象为空或类不同，肯定不相等
            if (o == null || getClass() != o.getClass()) return false;

            // Text is compared by toString, so a styled CharSequence such as a Spannable equals a
            // plain String with the same characters, and a change in spans alone does not count as
            // a change.
            final CommentItem that = (CommentItem) o;

            // 基于核心业务字段比较：
            // 1. type
            if (this.type != that.type) return false;

            // 2. 对象字段 - 使用 Objects.equals 比较，它内部会自动处理 null 值
            return Objects.equals(this.id, that.id) &&
                    Objects.equals(this.userName, that.userName) &&
                    Objects.equals(this.replyName, that.replyName) &&
                    Objects.equals(this.avatarUrl, that.avatarUrl) &&
                    this.text.toString().equals(that.text.toString());
        }

        /**
         * Hashes the same fields that equals compares, with text taken as a String, so equal rows
         * always hash alike.
         */
        @Override
        public int hashCode() {
            // 同样用于将字段组合成一个哈希码
            return Objects.hash(id, type, userName, replyName, text.toString(), avatarUrl);
        }


    }

    /**
     * The constructor stores a MomentDetailConsumer in this field, so that type must implement
     * CommentItemListener for the assignment to compile.
     */
    public final CommentItemListener listener;

    public CommentAdapter(MomentDetailConsumer detailConsumer) {
        super(DIFF_CALLBACK);
        this.listener = detailConsumer;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType; attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_moment_detail_comment, parent, false);
        return new CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CommentViewHolder.
        CommentViewHolder h = (CommentViewHolder) holder;
        CommentAdapter.CommentItem item = getCurrentList().get(position);
        h.avatar.setRoundedCornerDp(5);
        h.avatar.load(item.userName, item.replyName);
        h.name.setText(item.replyName);
        h.content.setText(item.text);
        h.time.setText(item.avatarUrl);

        // The listener is reset on each bind, because a recycled view would otherwise keep the
        // listener and row of the item it showed before.
        h.itemView.setOnClickListener(new MultiClickListener(2, this, item));
    }

}
