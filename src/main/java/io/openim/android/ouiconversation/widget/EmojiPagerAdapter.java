/*
 * Splits the built-in emoji catalog into fixed-size grid pages for a ViewPager and can append one
 * extra page of the user's custom emoji images. The constructor reads the column count, the
 * per-page count and the items from EmojiCatalog, then slices the list once. Each page is built on
 * demand as a RecyclerView: built-in pages use EmojiGridAdapter, and the custom page uses an
 * inline adapter that loads images with Glide. setCustomEmojis replaces the custom list and
 * notifies the pager, and because getItemPosition returns POSITION_NONE every page is rebuilt.
 */
package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.openim.android.ouiconversation.entity.CustomEmoji;
import io.openim.android.ouicore.utils.EmojiCatalog;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
    
    private final Context context;
    private final EmojiGridAdapter.OnEmojiClickListener listener;
    private final List<List<String>> emojiPages = new ArrayList<>();
    private final int emojiColumns;
    private final int emojiPerPage;
    private final List<String> allEmojis;
    /** The user's own emoji (CustomEmojiVM), on one page after the built-in ones. */
    private final List<CustomEmoji> customEmojis = new ArrayList<>();
    private OnCustomEmojiClickListener customListener;

    public interface OnCustomEmojiClickListener {
        void onCustomEmojiClick(CustomEmoji emoji);
    }
    
    public EmojiPagerAdapter(Context context, EmojiGridAdapter.OnEmojiClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.emojiColumns = EmojiCatalog.getColumns(context);
        this.emojiPerPage = EmojiCatalog.getPerPage(context);
        // Copied so that slicing works from a snapshot of the catalog items.
        this.allEmojis = new ArrayList<>(EmojiCatalog.getItems(context));
        splitEmojisIntoPages();
    }
    
    /**
     * Slices allEmojis in order into chunks of emojiPerPage, so 50 emojis at 24 per page give
     * pages of 24, 24 and 2.
     */
    private void splitEmojisIntoPages() {
        emojiPages.clear();
        
        List<String> currentPage = new ArrayList<>();
        
        for (String emoji : allEmojis) {
            currentPage.add(emoji);
            
            if (currentPage.size() >= emojiPerPage) {
                // A copy is needed because currentPage is cleared and reused for the next chunk.
                emojiPages.add(new ArrayList<>(currentPage));
                currentPage.clear();
            }
        }
        
        // Add remaining emojis as last page
        if (!currentPage.isEmpty()) {
            emojiPages.add(currentPage);
        }
        
        // Ensure at least one page exists
        if (emojiPages.isEmpty()) {
            emojiPages.add(new ArrayList<>());
        }
    }
    
    /** Shows the user's custom emoji on the last page (none: no such page). */
    public void setCustomEmojis(List<CustomEmoji> emojis, OnCustomEmojiClickListener listener) {
        // The caller's elements are copied into this adapter's own list, so later changes to the
        // caller's list do not reach the pages until this is called again.
        customEmojis.clear();
        if (emojis != null) {
            customEmojis.addAll(emojis);
        }
        customListener = listener;
        notifyDataSetChanged();
    }

    /** The position of the custom emoji page (equal to the count while there is none). */
    public int getCustomPageIndex() {
        return emojiPages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // which is how adding or removing the custom page takes effect.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    
    @Override
    public int getCount() {
        // For example, 3 built-in pages plus a non-empty custom list give 4 pages, with the custom
        // page at index 3.
        return emojiPages.size() + (customEmojis.isEmpty() ? 0 : 1);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, emojiColumns);
        recyclerView.setLayoutManager(layoutManager);
        
        // Positions below emojiPages.size() are built-in pages; the only other position getCount
        // allows is the custom page.
        if (position < emojiPages.size()) {
            List<String> pageEmojis = emojiPages.get(position);
            EmojiGridAdapter adapter = new EmojiGridAdapter(pageEmojis, listener);
            recyclerView.setAdapter(adapter);
        } else {
            // The custom page always uses 4 columns, whatever emojiColumns is.
            layoutManager.setSpanCount(4);
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    ImageView image = new ImageView(parent.getContext());
                    // Cells are 64dp squares inset by an eighth on every side, so at density 2 a
                    // cell is 128 px with 16 px of padding.
                    int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
                    image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                    image.setPadding(size / 8, size / 8, size / 8, size / 8);
                    return new RecyclerView.ViewHolder(image) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
                    // Reads the adapter's live list, so the page shows whatever the last
                    // setCustomEmojis supplied.
                    CustomEmoji emoji = customEmojis.get(index);
                    Glide.with(holder.itemView).load(emoji.url).into((ImageView) holder.itemView);
                    holder.itemView.setOnClickListener(v -> {
                        if (customListener != null) {
                            customListener.onCustomEmojiClick(emoji);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return customEmojis.size();
                }
            });
        }
        
        // The page view itself is returned as the page key; isViewFromObject matches it by
        // identity, and destroyItem removes this same view.
        container.addView(recyclerView);
        return recyclerView;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
