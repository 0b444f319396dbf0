/*
 * Builds the list of images a preview screen can page through from loaded chat messages. image()
 * turns one message into MediaData, images() orders and de-duplicates a batch, oldest() finds the
 * earliest loaded message to page back from, and select() finds where the tapped image sits in the
 * gallery. When it is absent, select() replaces the gallery with that image alone.
 */
package io.openim.android.ouiconversation.utils;

import io.openim.android.ouiconversation.im.MessageSortKey;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ChatMediaGallery {
    public static PreviewMediaVM.MediaData image(Message message) {
        // Only messages with content type 102 that carry a picture element qualify; anything else
        // yields null and is skipped by images().
        if (message == null || message.getContentType() != 102
                || message.getPictureElem() == null) {
            return null;
        }
        String source = message.getPictureElem().getSourcePicture() == null
                ? null
                : message.getPictureElem().getSourcePicture().getUrl();
        String snapshot = message.getPictureElem().getSnapshotPicture() == null
                ? null
                : message.getPictureElem().getSnapshotPicture().getUrl();
        // If the full-size URL is missing, the snapshot URL is shown instead, and a message with
        // neither is dropped.
        if (source == null || source.isEmpty()) source = snapshot;
        if (source == null || source.isEmpty()) return null;
        PreviewMediaVM.MediaData data =
                new PreviewMediaVM.MediaData(message.getClientMsgID());
        data.mediaUrl = MediaUrlPolicy.forDisplay(source);
        data.thumbnail = MediaUrlPolicy.forDisplay(snapshot);
        data.sourceMessage = message;
        return data;
    }

    public static List<PreviewMediaVM.MediaData> images(List<Message> loaded, Message current) {
        List<Message> ordered = new ArrayList<>();
        if (loaded != null) {
            for (Message message : loaded) {
                if (message != null) ordered.add(message);
            }
        }
        // The current message is added even if it is already in the loaded list, because the map
        // below collapses duplicates.
        if (current != null) ordered.add(current);
        // Sorts by send time, with MessageSortKey(1) breaking ties, so the gallery runs in
        // chronological order.
        ordered.sort(Comparator.<Message>comparingLong(new SendTimeFunction())
                .thenComparingLong(new MessageSortKey(1)));

        LinkedHashMap<String, PreviewMediaVM.MediaData> results = new LinkedHashMap<>();
        for (Message message : ordered) {
            PreviewMediaVM.MediaData data = image(message);
            if (data != null && data.key != null && !data.key.isEmpty()) {
                // put on an existing key replaces the value but keeps its first position. When the
                // current message also appears in the loaded list, both copies sort to the same
                // place, and the later copy's data wins.
                results.put(data.key, data);
            }
        }
        return new ArrayList<>(results.values());
    }

    public static Message oldest(List<Message> loaded) {
        Message oldest = null;
        if (loaded == null) return null;
        for (Message message : loaded) {
            // Messages without a client ID are skipped, so the result is always one that can be
            // addressed by ID, or null.
            if (message == null || message.getClientMsgID() == null
                    || message.getClientMsgID().isEmpty()) {
                continue;
            }
            // Earlier send time wins and equal times fall back to the lower seq; on a full tie the
            // first one seen is kept.
            if (oldest == null || message.getSendTime() < oldest.getSendTime()
                    || message.getSendTime() == oldest.getSendTime()
                    && message.getSeq() < oldest.getSeq()) {
                oldest = message;
            }
        }
        return oldest;
    }

    public static int select(List<PreviewMediaVM.MediaData> gallery,
                             PreviewMediaVM.MediaData current) {
        for (int index = 0; index < gallery.size(); index++) {
            // A current item with a null key never matches, and it goes on to the fallback below.
            // Gallery entries must not be null.
            if (current.key != null && current.key.equals(gallery.get(index).key)) {
                return index;
            }
        }
        if ((current.mediaUrl == null || current.mediaUrl.isEmpty())
                && (current.thumbnail == null || current.thumbnail.isEmpty())) {
            // Nothing to show: the gallery is left untouched and -1 is returned.
            return -1;
        }
        // The gallery must be mutable; it is reduced to just the current image, whose index is
        // then 0.
        gallery.clear();
        gallery.add(current);
        return 0;
    }

    private ChatMediaGallery() {
    }
}
