/*
 * Shows the chat background choices in a RecyclerView, one cell per ChatBackgroundItem, with a
 * check mark on the selected cell. Callers fill the public items list and call
 * setSelectedPosition, which rebinds only the old and new cells; onBindViewHolder then shows the
 * check only where the position equals selectedPosition. Each bind picks one of three looks: a
 * plain page-colour fill for the default background URL, a Glide-loaded centre-cropped image for
 * any other non-empty URL, or the placeholder for a null item or an empty URL.
 */
package com.lorvovo.chat.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.profile.ChatBackgroundItem;
import com.bumptech.glide.Glide;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.ChatBackgroundDefaults;
import io.openim.android.ouicore.utils.MediaUrlPolicy;

import java.util.ArrayList;

import app.moments.ItemClickListener;

import com.bumptech.glide.request.RequestOptions;

public final class ChatBackgroundAdapter extends RecyclerView.Adapter<ChatBackgroundAdapter.CellViewHolder> {

    public interface SelectionListener {}

    public final ArrayList<ChatBackgroundItem> items = new ArrayList<>();
    public SelectionListener listener;
    /**
     * A value of -1 means nothing is selected, and any value outside 0..size-1 shows no check
     * mark.
     */
    public int selectedPosition = -1;

    /**
     * Both cells are notified because the old one must hide its check and the new one must show
     * it; for example, moving from 2 to 5 rebinds cells 2 and 5. Out-of-range positions, including
     * -1, are stored but not notified.
     */
    public final void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (oldPosition >= 0 && oldPosition < items.size()) {
            notifyItemChanged(oldPosition);
        }
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_background_cell, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
        ChatBackgroundItem item = items.get(position);
        String url = item != null ? item.getImageUrl() : null;
        if (ChatBackgroundDefaults.isDefaultBackgroundUrl(url)) {
            // Clearing the Glide request on this view stops an earlier load for a recycled cell
            // from later replacing this fill.
            Glide.with(holder.itemView.getContext()).clear(holder.image);
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.chat_page_bg));
        } else if (url != null && !url.isEmpty()) {
            // The placeholder background shows behind the image while it loads, and the same
            // drawable is used for the loading and error states.
            holder.image.setBackgroundResource(R.drawable.bg_chat_bg_placeholder);
            Glide.with(holder.itemView.getContext())
                    .load(MediaUrlPolicy.forDisplay(url))
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(R.drawable.bg_chat_bg_placeholder)
                            .error(R.drawable.bg_chat_bg_placeholder))
                    .into(holder.image);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.image);
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundResource(R.drawable.bg_chat_bg_placeholder);
        }
        holder.checkView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // The listener is rebuilt on every bind so that it carries this bind's position and item.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, item, 1));
    }

    public static final class CellViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView checkView;

        public CellViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cellImage);
            checkView = itemView.findViewById(R.id.cellCheck);
        }
    }
}
