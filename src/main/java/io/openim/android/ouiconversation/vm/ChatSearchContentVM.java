/*
 * Loads a conversation's history and sorts text-like, picture and video messages into three lists,
 * newest first. It then publishes search results: a copy of the picture or video list when a quick
 * filter is set, otherwise the text messages whose content contains the keyword, ignoring case.
 * The trimmed keyword is kept between calls, so clearing a quick filter shows keyword matches
 * again. Results stay empty until loadHistory delivers messages.
 */
package io.openim.android.ouiconversation.vm;

import android.text.TextUtils;

import io.openim.android.ouiconversation.im.ChatHistorySearchLoader;
import io.openim.android.ouiconversation.utils.ChatSearchText;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Content search.
 * Loads history through {@link ChatHistorySearchLoader};
 * keeps canonical lists: {@link #allTextMessages} (text, @-text and quote messages),
 * {@link #allImageMessages}, {@link #allVideoMessages}; {@link #searchResults} is derived by
 * {@link #applyCurrentFilter()}.
 */
public class ChatSearchContentVM extends BaseViewModel {

    /** Set when conversation is known */
    public String conversationId;
    public String partnerUserID;
    public String conversationName;

    /** contentType == 101 with text elem, 106 with at-text elem, or 114 with quote elem */
    final List<Message> allTextMessages = new ArrayList<>();
    /** contentType == 102 && getPictureElem() != null */
    final List<Message> allImageMessages = new ArrayList<>();
    /** contentType == 104 && getVideoElem() != null */
    final List<Message> allVideoMessages = new ArrayList<>();

    /** getValue(): list after applying current filter pipeline (order preserved) */
    public final State<List<Message>> searchResults = new State<>();
    /** "image" / "video" / null = default; filter applied to results */
    public final State<String> quickFilter = new State<>();

    private final ChatHistorySearchLoader historyLoader = new ChatHistorySearchLoader();
    /** True when history pages failed to load (not necessarily empty). */
    public final State<Boolean> historyLoadFailed = new State<>(false);
    /**
     * Trimmed keyword, kept so that leaving a quick filter or reloading reapplies it.
     */
    private String lastKeyword = "";

    final void applyCurrentFilter() {
        String qf = quickFilter.getValue();
        List<Message> next;
        if ("image".equals(qf)) {
            next = new ArrayList<>(allImageMessages);
        } else if ("video".equals(qf)) {
            next = new ArrayList<>(allVideoMessages);
        } else {
            // The default branch returns at once because applyKeyword publishes the results
            // itself.
            applyKeyword(lastKeyword);
            return;
        }
        searchResults.setValue(next);
    }

    private void applyKeyword(String keyword) {
        // An empty keyword yields no results, not all text messages.
        if (TextUtils.isEmpty(keyword)) {
            searchResults.setValue(new ArrayList<>());
            return;
        }
        // Both sides are lowercased with Locale.ROOT so matching does not depend on the device
        // locale; for example, "ELL" matches content "Hello".
        String q = keyword.toLowerCase(Locale.ROOT);
        ArrayList<Message> filtered = new ArrayList<>();
        for (Message msg : allTextMessages) {
            String content = ChatSearchText.contentOf(msg);
            if (content.toLowerCase(Locale.ROOT).contains(q)) {
                filtered.add(msg);
            }
        }
        searchResults.setValue(filtered);
    }

    public void loadHistory() {
        historyLoadFailed.setValue(false);
        historyLoader.load(conversationId, new ChatHistorySearchLoader.Listener() {
            @Override
            public void onMessages(List<Message> messages) {
                // Lists are cleared first so a repeated callback replaces earlier results instead
                // of appending to them.
                allTextMessages.clear();
                allImageMessages.clear();
                allVideoMessages.clear();
                for (Message m : messages) {
                    // The else-if chain puts each message in at most one list; a matching content
                    // type with a null element is dropped.
                    if ((m.getContentType() == 101 && m.getTextElem() != null)
                            || (m.getContentType() == 106 && m.getAtTextElem()!= null)
                            || (m.getContentType() == 114 && m.getQuoteElem() != null)) {
                        allTextMessages.add(m);
                    }
                    else if (m.getContentType() == 102 && m.getPictureElem() != null) {
                        allImageMessages.add(m);
                    }
                    else if (m.getContentType() == 104 && m.getVideoElem() != null) {
                        allVideoMessages.add(m);
                    }
                }
                // The comparator reverses its arguments, so newer send times come first;
                // Collections.sort is stable, so equal times keep the loader's order.
                Collections.sort(allTextMessages, (a, b) -> Long.compare(b.getSendTime(), a.getSendTime()));
                Collections.sort(allImageMessages, (a, b) -> Long.compare(b.getSendTime(), a.getSendTime()));
                Collections.sort(allVideoMessages, (a, b) -> Long.compare(b.getSendTime(), a.getSendTime()));
                // Republishes so the fresh lists reflect whichever quick filter or keyword is
                // current.
                applyCurrentFilter();
            }

            @Override
            public void onFailure(int code, String message) {
                historyLoadFailed.setValue(true);
            }
        });
    }

    @Override
    public void releaseRes() {
        historyLoader.cancel();
        super.releaseRes();
    }

    /** Sets the keyword; applies the keyword filter for text only when no quick filter is active. */
    public void setKeyword(String keyword) {
        // Null becomes "" and spaces are trimmed, so "  hi " searches for "hi".
        lastKeyword = keyword != null ? keyword.trim() : "";
        // While an image or video filter is active, the keyword is only stored and takes effect
        // once the filter is cleared.
        if (quickFilter.getValue() == null) {
            applyKeyword(lastKeyword);
        }
    }

    /** Switches the quick filter ("image", "video" or none). */
    public void setQuickFilter(String type) {
        String current = quickFilter.getValue();
        // These three checks return without republishing when the requested filter equals the
        // current one.
        if ("image".equals(type) && "image".equals(current)) {
            return;
        }
        if ("video".equals(type) && "video".equals(current)) {
            return;
        }
        if (type == null && current == null) {
            return;
        }
        // An empty string is treated the same as null and clears the filter.
        if (type == null || type.isEmpty()) {
            quickFilter.setValue(null);
            applyKeyword(lastKeyword);
            return;
        }
        if ("image".equals(type)) {
            quickFilter.setValue("image");
            // A copy is published so later clearing or re-sorting of allImageMessages does not
            // change the shown list.
            searchResults.setValue(new ArrayList<>(allImageMessages));
            return;
        }
        if ("video".equals(type)) {
            quickFilter.setValue("video");
            searchResults.setValue(new ArrayList<>(allVideoMessages));
            return;
        }
        // Any other type value, such as an unknown string, falls back to no filter and keyword
        // matching.
        quickFilter.setValue(null);
        applyKeyword(lastKeyword);
    }

    /** Newest first by send time (ChatSearchContentComparator). */
    static int compareNewestFirst(Message a, Message b) {
        return Long.compare(b.getSendTime(), a.getSendTime());
    }
}
