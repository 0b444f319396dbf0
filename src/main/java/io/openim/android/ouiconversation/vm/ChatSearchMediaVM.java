package io.openim.android.ouiconversation.vm;

import io.openim.android.ouiconversation.im.ChatHistorySearchLoader;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;

/** Images/videos: all history pages if needed so {@link #availableMedia} is full; {@link #publishMedia} filters by current tab. */
public class ChatSearchMediaVM extends BaseViewModel {

    public String conversationId;
    public String partnerUserID;
    public String conversationName;

    /** "image" or "video" */
    private String mediaType = "image";
    public final State<List<Message>> mediaMessages = new State<>(new ArrayList<>());
    /** True when history pages failed to load (not necessarily empty). */
    public final State<Boolean> historyLoadFailed = new State<>(false);
    /** True while the history load is in progress. */
    public final State<Boolean> historyLoading = new State<>(false);

    /** All 102 or 104 messages */
    final List<Message> availableMedia = new ArrayList<>();

    /**
     * Set only by onComplete, so after a failure it stays false and loadHistory can run again.
     */
    boolean loaded;
    private final ChatHistorySearchLoader historyLoader = new ChatHistorySearchLoader();

    /**
     * Filter from {@link #availableMedia} by {@link #mediaType} and post {@link #mediaMessages}
     */
    final void publishMedia() {
        // Any value other than "video", null included, selects images.
        int type = "video".equals(mediaType)
                ? 104
                : 102;
        ArrayList<Message> filtered = new ArrayList<>();
        for (Message msg : availableMedia) {
            if (msg.getContentType() == type) {
                filtered.add(msg);
            }
        }
        mediaMessages.setValue(filtered);
    }

    /** Loads the history once; does nothing while a load is running or after it completed. */
    public void loadHistory() {
        // Prevents parallel loads and reloads after success; historyLoading is reset on both
        // completion and failure.
        if (loaded || Boolean.TRUE.equals(historyLoading.val())) {
            return;
        }
        historyLoading.setValue(true);
        historyLoadFailed.setValue(false);
        historyLoader.load(conversationId, new ChatHistorySearchLoader.Listener() {
            @Override
            public void onMessages(List<Message> messages) {
                // Each delivery replaces the set of media instead of adding to it.
                availableMedia.clear();
                for (Message m : messages) {
                    int ct = m.getContentType();
                    if ((ct == 102 && m.getPictureElem() != null)
                            || (ct == 104 && m.getVideoElem() != null)) {
                        availableMedia.add(m);
                    }
                }
                // Newest first by raw send time; publishMedia keeps this order.
                availableMedia.sort(ChatSearchMediaVM::compareNewestFirst);
                publishMedia();
            }

            @Override
            public void onComplete() {
                // Loading ends here rather than in onMessages, which may run before completion.
                loaded = true;
                historyLoading.setValue(false);
            }

            @Override
            public void onFailure(int code, String message) {
                // Loading is cleared so that a later loadHistory call can retry.
                historyLoadFailed.setValue(true);
                historyLoading.setValue(false);
            }
        });
    }

    @Override
    public void releaseRes() {
        historyLoader.cancel();
        super.releaseRes();
    }

    static int compareNewestFirst(Message a, Message b) {
        return Long.compare(b.getSendTime(), a.getSendTime());
    }

    /** Client/UI: "image" or "video" */
    public void selectType(String type) {
        // The value is not checked here; publishMedia treats anything but "video" as images.
        mediaType = type;
        publishMedia();
    }
}
