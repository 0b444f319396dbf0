/*
 * Shows a moment's comments as rows of avatar, name, text and time, fed by submitted lists of
 * immutable CommentItem values. ListAdapter diffs each new list against the old one with
 * DIFF_CALLBACK. A row keeps its identity while both its id and index match, and it is rebound
 * only when equals reports a change. Every bound row passes taps to a ViewClickListener built with
 * code 1, this adapter and the row's item.
 */
package com.lorvovo.chat.ui.moments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.AvatarImage;

import java.util.Objects;

import app.moments.DetailErrorConsumer;
import app.ui.callbacks.ViewClickListener;

public final class MomentCommentAdapter extends ListAdapter<MomentCommentAdapter.CommentItem, RecyclerView.ViewHolder> {

    /**
     * Typed as CommentAdapterListener but set from a DetailErrorConsumer, so that type must be
     * assignable to this interface for the constructor to compile.
     */
    public final CommentAdapterListener commentListener;

    public MomentCommentAdapter(DetailErrorConsumer commentListener) {
        super(DIFF_CALLBACK);
        this.commentListener = commentListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_detail_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder h = (CommentViewHolder) holder;
        CommentItem item = getItem(position);
        h.commentAvatar.setRoundedCornerDp(5);
        h.commentAvatar.load(item.avatarUrl, item.name);
        h.commentName.setText(item.name);
        h.commentContent.setText(item.content);
        h.commentTime.setText(item.time);
        // A new listener is set on every bind, so a recycled row always carries the item it
        // currently shows.
        h.itemView.setOnClickListener(new ViewClickListener(1, this, item));
    }

    public interface CommentAdapterListener {
    }

    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final AvatarImage commentAvatar;
        public final TextView commentName;
        public final TextView commentContent;
        public final TextView commentTime;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            commentAvatar = itemView.findViewById(R.id.commentAvatar);
            commentName = itemView.findViewById(R.id.commentName);
            commentContent = itemView.findViewById(R.id.commentContent);
            commentTime = itemView.findViewById(R.id.commentTime);
        }
    }

    public static final class CommentItem {
        public final Long id;
        public final int index;
        public final MomentCommentVo comment;
        public final String avatarUrl;
        public final String name;
        public final CharSequence content;
        public final String time;

        /**
         * avatarUrl, name and time fall back to "", so equals, hashCode and the text views never
         * see null. content is kept as given and must be non-null, because equals and hashCode
         * call content.toString().
         */
        public CommentItem(Long id, int index, MomentCommentVo comment,
                String avatarUrl, String name, CharSequence content, String time) {
            this.id = id;
            this.index = index;
            this.comment = comment;
            this.avatarUrl = avatarUrl != null ? avatarUrl : "";
            this.name = name != null ? name : "";
            this.content = content;
            this.time = time != null ? time : "";
        }

        /**
         * Content is compared by its text only, so two items whose content differs only in spans
         * are equal. The comment object is left out of both equals and hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CommentItem other = (CommentItem) o;
            return index == other.index
                    && Objects.equals(id, other.id)
                    && Objects.equals(avatarUrl, other.avatarUrl)
                    && Objects.equals(name, other.name)
                    && Objects.equals(time, other.time)
                    && content.toString().equals(other.content.toString());
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, index, avatarUrl, name, content.toString(), time);
        }
    }

    public static final DiffUtil.ItemCallback<CommentItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<CommentItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull CommentItem oldItem, @NonNull CommentItem newItem) {
            // Identity needs both id and index, so an item with the same id that moves from index
            // 2 to index 3 counts as a different item. Two null ids compare equal through
            // Objects.equals.
            return Objects.equals(oldItem.id, newItem.id) && oldItem.index == newItem.index;
        }

        @Override
        public boolean areContentsTheSame(@NonNull CommentItem oldItem, @NonNull CommentItem newItem) {
            // Delegates to CommentItem.equals, so any change in id, index, avatar, name, time or
            // content text triggers a rebind.
            return oldItem.equals(newItem);
        }
    };
}
