package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import io.openim.android.ouicore.utils.EmojiCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the emoji catalog into fixed-size pages, each shown as its own grid.
 */
public class EmojiPagerAdapter extends PagerAdapter {
    
    private final Context context;
    private final EmojiGridAdapter.OnEmojiClickListener listener;
    private final List<List<String>> emojiPages = new ArrayList<>();
    private final int emojiColumns;
    private final int emojiPerPage;
    private final List<String> allEmojis;
    
    public EmojiPagerAdapter(Context context, EmojiGridAdapter.OnEmojiClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.emojiColumns = EmojiCatalog.getColumns(context);
        this.emojiPerPage = EmojiCatalog.getPerPage(context);
        // Copied so that the page split works on a fixed snapshot of the catalog.
        this.allEmojis = new ArrayList<>(EmojiCatalog.getItems(context));
        splitEmojisIntoPages();
    }
    
    /**
     * Example: 50 emojis at 21 per page give pages of 21, 21 and 8. Full pages are added as copies
     * because currentPage is cleared and reused.
     */
    private void splitEmojisIntoPages() {
        emojiPages.clear();
        
        List<String> currentPage = new ArrayList<>();
        
        for (String emoji : allEmojis) {
            currentPage.add(emoji);
            
            // If emojiPerPage is 0 or less, every emoji ends up on its own page.
            if (currentPage.size() >= emojiPerPage) {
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
            // An empty catalog still yields one empty page, so getCount is never 0.
            emojiPages.add(new ArrayList<>());
        }
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    
    @Override
    public int getCount() {
        return emojiPages.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(context);
        // GridLayoutManager rejects a span count below 1, so the catalog's column count must be
        // positive.
        GridLayoutManager layoutManager = new GridLayoutManager(context, emojiColumns);
        recyclerView.setLayoutManager(layoutManager);
        
        if (position < emojiPages.size()) {
            List<String> pageEmojis = emojiPages.get(position);
            EmojiGridAdapter adapter = new EmojiGridAdapter(pageEmojis, listener);
            recyclerView.setAdapter(adapter);
        }
        
        // The view itself is the key object, which matches the identity check in isViewFromObject
        // and the cast in destroyItem.
        container.addView(recyclerView);
        return recyclerView;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
