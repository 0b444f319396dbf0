/*
 * Shows the picked photo URIs in a grid of square cells, followed by one trailing cell for adding
 * a photo. Both view types inflate the same layout, and binding switches which children are
 * visible. The side length of each cell is worked out at bind time from the width of the
 * RecyclerView this adapter is attached to. That RecyclerView is captured on attach and dropped on
 * detach. Taps on photos, remove buttons and the add cell are handed to click listener objects
 * along with this adapter.
 */
package com.lorvovo.chat.ui.moments;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.main.HolderClickListener;


import java.util.ArrayList;
import java.util.List;

import app.ui.listeners2.ClickDispatcher;

import app.moments.PostMomentCallback;

import app.ui.click.ActionClickListener;


public final class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Uri> photos;
    public final int spacing;
    public final Runnable onAddClick;
    public final PhotoAddListener addListener;
    public final PhotoRemoveListener removeListener;
    /**
     * Set in onAttachedToRecyclerView and read in onBindViewHolder to size cells; null while
     * detached.
     */
    private RecyclerView attachedRecyclerView;

    public PhotoGridAdapter(ArrayList photos, int spacing, Runnable onAddClick, PhotoAddListener addListener, PostMomentCallback removeListener) {
        this.photos = photos;
        this.spacing = spacing;
        this.onAddClick = onAddClick;
        this.addListener = addListener;
        this.removeListener = removeListener;
    }

    public interface PhotoAddListener {
    }

    public interface PhotoRemoveListener {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.attachedRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The reference is cleared only when it is this same RecyclerView, so detaching from
        // another list keeps the current one.
        if (this.attachedRecyclerView == recyclerView) {
            this.attachedRecyclerView = null;
        }
    }

    @Override
    public final int getItemCount() {
        // One extra trailing cell for adding a photo
        return this.photos.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // The add cell is the position just past the last photo, so with 3 photos positions 0 to 2
        // get type 0 and position 3 gets type 1.
        return position == this.photos.size() ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView recyclerView = this.attachedRecyclerView;
        // Each cell is a square taking a third of the grid width
        if (recyclerView != null && recyclerView.getWidth() > 0) {
            // Integer division drops the remainder. For example, a width of 1080 with spacing 12
            // gives (1080 - 36) / 3 = 348 px per side. Before the adapter is attached the list is
            // null, and before the first layout it has width 0, so the size from the layout file is kept.
            int width = (recyclerView.getWidth() - (this.spacing * 3)) / 3;
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            holder.itemView.setLayoutParams(layoutParams);
        }
        // The add cell shows only its add view, with the photo and remove button set to GONE (8)
        // and the add view to VISIBLE (0).
        if (holder instanceof AddCellViewHolder) {
            AddCellViewHolder addCellViewHolder = (AddCellViewHolder) holder;
            addCellViewHolder.addCell.setVisibility(0);
            addCellViewHolder.photoView.setVisibility(8);
            addCellViewHolder.removeButton.setVisibility(8);
            addCellViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, 6));
            return;
        }
        // Every other position is below photos.size(), so the get below stays in range.
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        Uri uri = this.photos.get(position);
        photoViewHolder.photoView.setVisibility(0);
        photoViewHolder.addCell.setVisibility(8);
        photoViewHolder.removeButton.setVisibility(0);
        RequestBuilder<Drawable> builder = Glide.with(photoViewHolder.itemView.getContext()).load(uri);
        // The corner radius is 8 dp converted to pixels and truncated, so a density of 2.75 gives
        // 22 px.
        int dimensionPixelSize = (int) (8.0f * (photoViewHolder.itemView.getContext().getResources().getDisplayMetrics().density));
        // The image is cropped to fill the square first, and then its corners are rounded, so the
        // rounding follows the cropped edges.
        RequestBuilder transformed = builder.transform(new CenterCrop(), new RoundedCorners(dimensionPixelSize));
        ImageView imageView = photoViewHolder.photoView;
        transformed.into(imageView);
        imageView.setOnClickListener(new HolderClickListener(5, this, holder));
        photoViewHolder.removeButton.setOnClickListener(new ActionClickListener(6, this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_post_moment_photo, viewGroup, false);
        // The holder type follows getItemViewType, with 1 giving the add cell and anything else a
        // photo cell.
        return viewType == 1 ? new AddCellViewHolder(view) : new PhotoViewHolder(view);
    }

    /**
     * Holds the add view, the photo and the remove button from the shared layout, so binding can
     * hide the ones a photo cell does not use.
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final View addCell;
        public final ImageView photoView;
        public final ImageView removeButton;

        public PhotoViewHolder(View view) {
            super(view);
            this.photoView = (ImageView) view.findViewById(R.id.photo);
            this.removeButton = (ImageView) view.findViewById(R.id.remove);
            this.addCell = view.findViewById(R.id.addCell);
        }
    }

    /**
     * Looks up the same three children as PhotoViewHolder, because the add cell uses the same
     * layout.
     */
    public static final class AddCellViewHolder extends RecyclerView.ViewHolder {
        public final View addCell;
        public final ImageView photoView;
        public final View removeButton;

        public AddCellViewHolder(View view) {
            super(view);
            this.addCell = view.findViewById(R.id.addCell);
            this.photoView = (ImageView) view.findViewById(R.id.photo);
            this.removeButton = view.findViewById(R.id.remove);
        }
    }
}
