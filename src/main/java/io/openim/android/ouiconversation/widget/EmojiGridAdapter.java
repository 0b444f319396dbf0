/*
 * Binds a list of emoji strings to RecyclerView cells, each inflated from the framework
 * simple_list_item_1 row. The holder restyles that row as a large centred glyph, and a tap on a
 * cell passes that cell's emoji text to an optional callback.
 */
package io.openim.android.ouiconversation.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridAdapter extends RecyclerView.Adapter<EmojiGridAdapter.EmojiViewHolder> {
    
    private List<String> emojis = new ArrayList<>();
    private OnEmojiClickListener listener;

    public EmojiGridAdapter(List<String> emojiList, OnEmojiClickListener onEmojiClickListener) {
        // A null list becomes empty, so getItemCount returns 0 instead of failing.
        this.emojis = emojiList != null ? emojiList : new ArrayList<>();
        this.listener = onEmojiClickListener;
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        // Positions past the list end leave the recycled cell as it was rather than throwing.
        if (position < emojis.size()) {
            String emoji = emojis.get(position);
            holder.textView.setText(emoji);
            // The click listener is set again on every bind because holders are recycled, and the
            // lambda captures the emoji for this position.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiClick(emoji);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        
        public EmojiViewHolder(View itemView) {
            super(itemView);
            // The cast relies on the simple_list_item_1 root being a TextView; the text size is in
            // sp, while the padding is in raw pixels.
            textView = (TextView) itemView;
            textView.setTextSize(24);
            textView.setPadding(8, 8, 8, 8);
            textView.setGravity(android.view.Gravity.CENTER);
        }
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }
}
