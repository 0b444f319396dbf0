/*
 * Shows a row of picked photo URIs followed by one trailing add cell in a RecyclerView. The item
 * count and view type both come from the photo list's size, so the last position is always the add
 * cell. The adapter remembers the RecyclerView it is attached to so that binding can size each
 * square cell from that list's width. Binding toggles the add, photo and remove views inside one
 * shared layout, loads photos through Glide and sets click listeners that receive the adapter and,
 * for photos, the holder.
 */
package com.lorvovo.chat.ui.moments;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jieqiunvshen.app.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.callbacks.PostMomentPickerCallback;
import app.callbacks.PostMomentErrorConsumer;
import app.callbacks.PostMomentRunnable;
import app.chat.listener.ActionClickListener;
import app.click.ViewClickListener;
import com.lorvovo.chat.ui.main.MultiClickListener;

import java.util.ArrayList;
import java.util.List;

public final class MomentPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: TYPE_ADD is returned only for the position equal to photos.size(), and
     * TYPE_PHOTO for every other position.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    /**
     * The constructor stores the caller's list itself rather than a copy, so both sides see the
     * same photos.
     */
    public final java.util.List<Uri> photos;
    /**
     * Pixel gap, subtracted three times from the list width when sizing cells.
     */
    public final int spacing;
    public final Runnable addCallback;
    public final PhotoRemoveListener removeListener;
    public final PhotoPickListener pickListener;
    /**
     * Set on attach and cleared on detach; it stays null until the adapter is attached.
     */
    private RecyclerView attachedRecyclerView;

    public interface PhotoRemoveListener {}

    public interface PhotoPickListener {}

    public MomentPhotoAdapter(ArrayList photos, int spacing, PostMomentRunnable addCallback,
                              PostMomentErrorConsumer removeListener, PostMomentPickerCallback pickListener) {
        this.photos = photos;
        this.spacing = spacing;
        this.addCallback = addCallback;
        this.removeListener = removeListener;
        this.pickListener = pickListener;
    }

    @Override
    public int getItemCount() { return photos.size() + 1; }

    @Override
    public int getItemViewType(int position) {
        return position == photos.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, and only the holder class records which kind of
        // cell it is.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_moment_photo, parent, false);
        if (viewType == TYPE_ADD) {
            return new AddCellViewHolder(v);
        } else {
            return new PhotoViewHolder(v);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.attachedRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears the reference only when the list being detached is the one stored.
        if (this.attachedRecyclerView == recyclerView) {
            this.attachedRecyclerView = null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Before attachment the list is null, and before layout its width is 0; the cell then
        // keeps its layout size. Example: width 1080, spacing 12 gives (1080 - 36) / 3 = 348 px.
        RecyclerView recyclerView = this.attachedRecyclerView;
        if (recyclerView != null && recyclerView.getWidth() > 0) {
            int cellSize = (recyclerView.getWidth() - 3 * spacing) / 3;
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = cellSize;
            lp.height = cellSize;
            holder.itemView.setLayoutParams(lp);
        }

        // Returns early so that photos.get(position) is never called with position equal to the
        // list size, which would be out of range.
        if (holder instanceof AddCellViewHolder) {
            AddCellViewHolder vh = (AddCellViewHolder) holder;
            vh.addCell.setVisibility(View.VISIBLE);
            vh.photo.setVisibility(View.GONE);
            vh.remove.setVisibility(View.GONE);
            // Listeners are set on every bind because holders are recycled between positions.
            vh.itemView.setOnClickListener(new ActionClickListener(this, 17));
            return;
        }

        PhotoViewHolder vh = (PhotoViewHolder) holder;
        Uri uri = photos.get(position);
        vh.photo.setVisibility(View.VISIBLE);
        vh.addCell.setVisibility(View.GONE);
        vh.remove.setVisibility(View.VISIBLE);

        float d = vh.itemView.getContext().getResources().getDisplayMetrics().density;
        // Converts 8 dp to pixels for the corner radius, truncating. Example: density 2.75 gives
        // 22 px.
        int r = (int) (8 * d);
        Glide.with(vh.itemView.getContext())
                .load(uri)
                .centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(r))
                .into(vh.photo);

        vh.photo.setOnClickListener(new ViewClickListener(3, this, holder));
        vh.remove.setOnClickListener(new MultiClickListener(4, this, holder));
    }

    public static final class AddCellViewHolder extends RecyclerView.ViewHolder {
        public final View addCell, remove;
        public final ImageView photo;
        public AddCellViewHolder(View v) {
            super(v);
            addCell = v.findViewById(R.id.addCell);
            photo = v.findViewById(R.id.photo);
            remove = v.findViewById(R.id.remove);
        }
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Unlike in AddCellViewHolder, remove is typed as an ImageView here.
         */
        public final ImageView photo, remove;
        public final View addCell;
        public PhotoViewHolder(View v) {
            super(v);
            photo = v.findViewById(R.id.photo);
            remove = v.findViewById(R.id.remove);
            addCell = v.findViewById(R.id.addCell);
        }
    }
}
