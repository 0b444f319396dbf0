/*
 * Holds what a media preview shows: the ordered items, the index to open at and the favourite
 * target. Both preview overloads end in the list form. That form replaces the items, clamps the
 * index and clears the favourite fields, so a caller that wants the favourite button must set
 * messageForFavorite and the conversation fields after calling preview.
 */
package io.openim.android.ouicore.vm;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.ouicore.base.vm.injection.BaseVM;
import io.openim.android.sdk.models.Message;

/**
 * The media the preview screen shows: set by the screen that opens it (a picture or video, or a
 * list and the position to start at), and the message a picture can be saved to favourites from.
 */
public class PreviewMediaVM extends BaseVM {
    /**
     * Final and refilled in place by preview, so anyone holding this reference sees each new set;
     * null entries are never stored.
     */
    public final List<MediaData> mediaDataList = new ArrayList<>();
    public int currentIndex;
    /** The message behind the shown media, for the favourite button; null hides the button. */
    public Message messageForFavorite;
    public String favoriteConversationId;
    public int favoriteConversationType;

    /** One picture or video. */
    public void preview(MediaData mediaData) {
        List<MediaData> list = new ArrayList<>();
        list.add(mediaData);
        preview(list, 0);
    }

    /** A list, starting at position (kept inside the list). */
    public void preview(List<MediaData> list, int position) {
        mediaDataList.clear();
        if (list != null) {
            for (MediaData data : list) {
                if (data != null) mediaDataList.add(data);
            }
        }
        // Clamps into range: with 3 items, position 5 gives 2 and -1 gives 0. With no items
        // size()-1 is -1, so the index ends at 0 even though the list is empty.
        currentIndex = Math.max(0, Math.min(position, mediaDataList.size() - 1));
        // Reset on every preview so a favourite target never carries over from an earlier item.
        messageForFavorite = null;
        favoriteConversationId = null;
        favoriteConversationType = 0;
    }

    /** A picture or video to show. */
    public static class MediaData {
        /** What tells items apart (a message id, a record id, an address). */
        public String key;
        public String mediaUrl;
        public String thumbnail;
        public boolean isVideo;
        /** The drawable already shown in the chat, shown while the full picture loads. */
        public Drawable chatPlaceholder;
        public Message sourceMessage;

        public MediaData(String key) {
            this.key = key;
        }
    }
}
