/*
 * Shows up to three chosen photo paths as square cells in a RecyclerView grid, plus one trailing
 * "add" cell while fewer than three are held. The adapter reads the caller's list directly and
 * never changes it, so the caller must update the list and notify the adapter. Taps on the add
 * cell and on a photo's remove button go to the two supplied callbacks. Cell size is worked out at
 * bind time from the width of the RecyclerView the adapter is attached to.
 */
package com.lorvovo.chat.ui.complaint;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jieqiunvshen.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    /**
     * Shared with the caller, not copied; a removal reported through onRemove only shows once the
     * caller edits this list and notifies the adapter.
     */
    private final List<String> photos;
    private final int maxCount;
    public final Runnable onAddClick;
    public final PhotoGridAdapter.OnItemRemoveListener onRemove;
    private RecyclerView attachedRecyclerView;

    public interface OnItemRemoveListener {
        void onRemove(int position);
    }

    public PhotoGridAdapter(ArrayList<String> photos, Runnable onAddClick, PhotoGridAdapter.OnItemRemoveListener onRemove) {
        this.photos = photos;
        // The cap is fixed at three whatever the caller passes.
        this.maxCount = 3;
        this.onAddClick = onAddClick;
        this.onRemove = onRemove;
    }

    @Override
    public int getItemCount() {
        int count = photos.size();
        // With 2 photos this gives 3 items (two photos plus the add cell); with 3 photos it gives
        // 3 and the add cell disappears.
        return count < maxCount ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits just past the last photo; when the grid is full that position is
        // outside the item count and is never asked for.
        return position == photos.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_moment_photo, parent, false);
        // Both holder types use the same layout and differ only in which children onBindViewHolder
        // shows.
        return viewType == TYPE_ADD ? new AddViewHolder(view) : new PhotoViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onBindViewHolder can size cells from the list's width.
        this.attachedRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared only when the detaching view is the one recorded, since an adapter can be
        // attached to more than one RecyclerView.
        if (this.attachedRecyclerView == recyclerView) {
            this.attachedRecyclerView = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The list is null before the adapter is attached, or unmeasured on first bind, so fall
        // back to 100dp.
        RecyclerView parent = this.attachedRecyclerView;
        int itemSize;
        if (parent != null && parent.getWidth() > 0) {
            // Takes 45 raw pixels off for spacing and splits the rest into three columns, e.g.
            // 1080 px wide gives (1080 - 45) / 3 = 345 px squares.
            itemSize = (parent.getWidth() - 45) / 3;
        } else {
            itemSize = (int) (100 * holder.itemView.getContext().getResources().getDisplayMetrics().density);
        }

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemSize;
        lp.height = itemSize;
        holder.itemView.setLayoutParams(lp);

        if (holder instanceof AddViewHolder) {
            AddViewHolder vh = (AddViewHolder) holder;
            vh.addCell.setVisibility(View.VISIBLE);
            vh.photo.setVisibility(View.GONE);
            vh.remove.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> onAddClick.run());
        } else {
            PhotoViewHolder vh = (PhotoViewHolder) holder;
            vh.addCell.setVisibility(View.GONE);
            vh.photo.setVisibility(View.VISIBLE);
            vh.remove.setVisibility(View.VISIBLE);
            String path = photos.get(position);
            if (path != null) {
                File file = new File(path);
                // Existing local files load as a File; otherwise the raw string goes to Glide,
                // which can resolve it as a URI or URL.
                if (file.exists()) {
                    ((RequestBuilder) Glide.with(vh.photo.getContext()).load(file).centerCrop()).into(vh.photo);
                } else {
                    ((RequestBuilder) Glide.with(vh.photo.getContext()).load(path).centerCrop()).into(vh.photo);
                }
            }
            // The position is read at click time so it stays right after items shift; it can be
            // RecyclerView.NO_POSITION (-1) if the item is mid-removal.
            vh.remove.setOnClickListener(v -> onRemove.onRemove(holder.getAdapterPosition()));
            // Clears the cell's click listener, so tapping the photo itself does nothing.
            holder.itemView.setOnClickListener(null);
        }
    }

    private static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        final View addCell;
        final android.widget.ImageView photo;
        final android.widget.ImageView remove;

        PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            addCell = itemView.findViewById(R.id.addCell);
            photo = itemView.findViewById(R.id.photo);
            remove = itemView.findViewById(R.id.remove);
        }
    }

    private static final class AddViewHolder extends RecyclerView.ViewHolder {
        final View addCell;
        final android.widget.ImageView photo;
        final android.widget.ImageView remove;

        AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addCell = itemView.findViewById(R.id.addCell);
            photo = itemView.findViewById(R.id.photo);
            remove = itemView.findViewById(R.id.remove);
        }
    }
}
