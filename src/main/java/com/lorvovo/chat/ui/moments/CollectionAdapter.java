/*
 * Binds a list of MomentRecord entries into collection rows, each showing the record's moment with
 * its author, time, optional text, and either a nine-cell image grid or a single video cover, plus
 * a collected-at label and a delete view. onCreateViewHolder inflates the row, and
 * CollectionViewHolder looks up its views once. onBindViewHolder then reads record.moment and
 * picks one media branch: images come first, then the description/video branch, else neither.
 * Every click target is given a freshly built listener on each bind. That listener carries the
 * current moment or record, so a recycled row never acts on an earlier record.
 */
package com.lorvovo.chat.ui.moments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;

import app.ui.listeners.ButtonClickListener;
import app.moments.ImageLoadHelper;
import app.moments.ImagePreviewClickListener;
import app.moments.MediaPreviewClickListener;
import app.moments.MomentClickListener;
import app.moments.MomentItem;
import app.moments.MomentRecord;

import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.AvatarImage;

import java.util.ArrayList;
import java.util.List;
import com.lorvovo.chat.ui.main.MainPageClickListener;

/**
 * Adapter for the collection list.
 * <p>
 * Each item shows a collected moment (avatar, name, time, text, images or video)
 * together with the time it was collected and a delete action.
 */
public final class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {

    /**
     * The caller's list is held by reference, not copied, and getItemCount and onBindViewHolder
     * read it directly. Any change to it therefore needs the matching RecyclerView notify call.
     */
    public final List<MomentRecord> items;

    /**
     * Keeps the given list itself, so later edits by the caller show up in this adapter.
     */
    public CollectionAdapter(ArrayList<MomentRecord> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection, parent, false);
        return new CollectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder h, int position) {
        // There is no range check here, so position must be a valid index into items, or get
        // throws.
        MomentRecord record = items.get(position);
        MomentItem item = record.moment;

        // The corner radius is set again on every bind because recycled avatars may come from any
        // row.
        h.avatar.setRoundedCornerDp(5);
        // A null content is replaced by an empty string before loading, while the nickname is
        // passed through as is.
        h.avatar.load(item.content == null ? "" : item.content, item.nickname);
        h.name.setText(item.nickname);
        h.time.setText(item.createTime);

        // "Collected at" timestamp label
        String collectText = h.itemView.getContext().getString(R.string.collected_at);
        // The label is the localized collected_at string, a single space, then record.text.
        h.collectedAtLabel.setText(collectText + " " + record.text);

        // The avatar click goes to a ButtonClickListener built from this moment with the code 8.
        h.avatar.setOnClickListener(new ButtonClickListener(item, 8));
        // Name, time and content share one click listener
        MomentClickListener momentClickListener = new MomentClickListener(1, item);
        // A single listener instance is reused for the wrapper, name and time so that all three
        // behave the same.
        h.nameTimeWrap.setOnClickListener(momentClickListener);
        h.name.setOnClickListener(momentClickListener);
        h.time.setOnClickListener(momentClickListener);

        // The text block shows item.location. In the empty case the click listener is cleared as
        // well, so a hidden view keeps no old target from a recycled row.
        if (!TextUtils.isEmpty(item.location)) {
            h.content.setVisibility(View.VISIBLE);
            h.content.setText(item.location);
            h.content.setOnClickListener(momentClickListener);
        } else {
            h.content.setVisibility(View.GONE);
            h.content.setOnClickListener(null);
        }

        // Only one of the grid and the video wrap is visible at a time. Posts that have images
        // never reach the video branch.
        if (item.hasImages()) {
            h.imageGridWrap.setVisibility(View.VISIBLE);
            h.videoWrap.setVisibility(View.GONE);
            // The grid is capped at 9 cells. rows is count divided by 3, rounded up: 1–3 images
            // give 1 row, 4–6 give 2 rows and 7–9 give 3 rows. For example, 5 images give (5+2)/3
            // = 2.
            int count = Math.min(item.imageUrls.size(), 9);
            int rows = (count + 2) / 3;
            // The ratio is width to height for three columns over rows rows. For example, 2 rows
            // give "3:2" and 3 rows give "1:1".
            String ratio = rows == 1 ? "3:1" : rows == 2 ? "3:2" : "1:1";
            ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) h.imageGrid.getLayoutParams();
            // The params are set back on the view so that it requests a layout pass with the new
            // ratio.
            lp.dimensionRatio = ratio;
            h.imageGrid.setLayoutParams(lp);
            h.row0.setVisibility(View.VISIBLE);
            // Rows past the needed count are GONE, so the grid's height follows the chosen ratio.
            h.row1.setVisibility(rows >= 2 ? View.VISIBLE : View.GONE);
            h.row2.setVisibility(rows >= 3 ? View.VISIBLE : View.GONE);

            // The preview list holds only the first count URLs. Each URL is used as both media and
            // thumbnail, and each entry is flagged as not video.
            ArrayList<PreviewMediaVM.MediaData> mediaList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(item.imageUrls.get(i));
                mediaData.mediaUrl = item.imageUrls.get(i);
                mediaData.thumbnail = item.imageUrls.get(i);
                mediaData.isVideo = false;
                mediaList.add(mediaData);
            }

            // All nine cells are visited so that cells at index count or above are cleared.
            // Otherwise a recycled row would keep images from an earlier record.
            for (int i = 0; i < 9; i++) {
                // Each cell is looked up through imageIds on every bind; the holder does not cache
                // these views.
                ImageView img = h.itemView.findViewById(imageIds[i]);
                if (i < count) {
                    // Passing i lets the preview open at the tapped image, within the same shared
                    // mediaList.
                    img.setOnClickListener(new MediaPreviewClickListener(i, 1, mediaList));
                    // The last argument is true only when the post has exactly one image.
                    ImageLoadHelper.loadImage(img, item.imageUrls.get(i), count == 1);
                } else {
                    ImageLoadHelper.clearImage(img);
                }
            }
        } else if (item.hasDescription()) {
            // Video branch: the grid is hidden and the single cover is shown.
            h.imageGridWrap.setVisibility(View.GONE);
            h.videoWrap.setVisibility(View.VISIBLE);
            // A null coverUrl becomes an empty string, so the preview entry always has a non-null
            // URL.
            String coverUrl = item.coverUrl != null ? item.coverUrl : "";
            // The thumbnail prefers videoUrl and falls back to coverUrl when videoUrl is empty.
            // For example, videoUrl "" and coverUrl "c" give thumbUrl "c".
            String thumbUrl = !TextUtils.isEmpty(item.videoUrl) ? item.videoUrl : coverUrl;
            // This converts 4 dp to pixels and truncates. At density 2.75, 4 × 2.75 = 11 px.
            int cornerPx = (int) (4 * h.itemView.getContext().getResources().getDisplayMetrics().density);
            ImageLoadHelper.loadThumbnail(h.videoCover, thumbUrl, cornerPx);

            ArrayList<PreviewMediaVM.MediaData> mediaList = new ArrayList<>();
            PreviewMediaVM.MediaData mediaData = new PreviewMediaVM.MediaData(coverUrl);
            mediaData.mediaUrl = coverUrl;
            mediaData.thumbnail = thumbUrl;
            mediaData.isVideo = true;
            mediaList.add(mediaData);
            // The same listener is set on both the play icon and the wrapper, so a tap anywhere on
            // the video opens one preview.
            ImagePreviewClickListener clickListener = new ImagePreviewClickListener(coverUrl, mediaList, 1);
            h.videoPlay.setOnClickListener(clickListener);
            h.videoWrap.setOnClickListener(clickListener);
        } else {
            // With no images and no description, both media blocks are hidden.
            h.imageGridWrap.setVisibility(View.GONE);
            h.videoWrap.setVisibility(View.GONE);
        }

        // The delete view gets a listener built with code 3, this adapter and the record, so the
        // handler has both the row's data and the adapter.
        MainPageClickListener self = new MainPageClickListener(3, this, record);
        h.actionDelete.setOnClickListener(self);

    }

    @Override
    public int getItemCount() {
        // The count is read straight from the shared list.
        return items.size();
    }

    /**
     * Has no methods; only the type of the listener field below uses it.
     */
    public interface CollectionCallback {

    }

    /**
     * Nothing in this class reads this field.
     */
    public CollectionCallback listener;
    /** Resolved image view ids for up to 9 nine-grid cells. */
    public static final int[] imageIds = {
            R.id.img0, R.id.img1, R.id.img2, R.id.img3, R.id.img4,
            R.id.img5, R.id.img6, R.id.img7, R.id.img8
    };


    /**
     * Caches the row's view lookups, so binding does not search the layout again except for the
     * nine grid cells.
     */
    public static final class CollectionViewHolder extends RecyclerView.ViewHolder {
        public final AvatarImage avatar;
        public final View nameTimeWrap;
        public final TextView name, time, content;
        public final View imageGridWrap;
        public final LinearLayout imageGrid;
        public final View row0, row1, row2;
        public final View videoWrap;
        public final ImageView videoCover, videoPlay;
        public final TextView collectedAtLabel;
        public final TextView actionDelete;

        /**
         * Every id must exist in item_collection. findViewById returns null for a missing id, and
         * binding would then fail on that field.
         */
        public CollectionViewHolder(@NonNull View v) {
            super(v);
            avatar            = v.findViewById(R.id.postAvatar);
            nameTimeWrap = v.findViewById(R.id.postNameTimeWrap);
            name              = v.findViewById(R.id.postName);
            time              = v.findViewById(R.id.postTime);
            content           = v.findViewById(R.id.postContent);
            imageGridWrap     = v.findViewById(R.id.postImageGridWrap);
            imageGrid         = v.findViewById(R.id.postImageGrid);
            row0              = v.findViewById(R.id.row0);
            row1              = v.findViewById(R.id.row1);
            row2              = v.findViewById(R.id.row2);
            videoWrap         = v.findViewById(R.id.postVideoWrap);
            videoCover        = v.findViewById(R.id.postVideoCover);
            videoPlay         = v.findViewById(R.id.postVideoPlay);
            collectedAtLabel  = v.findViewById(R.id.collectedAtLabel);
            actionDelete      = v.findViewById(R.id.actionDelete);
        }
    }
}
