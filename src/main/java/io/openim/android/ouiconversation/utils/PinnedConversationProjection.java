/*
 * Orders conversations for display with pinned ones first, then the rest in their source order.
 * When collapsed, only the first three pinned are kept; for example, five pinned and two others
 * collapse to three pinned plus those two.
 */
package io.openim.android.ouiconversation.utils;

import io.openim.android.ouicore.entity.MsgConversation;

import java.util.ArrayList;
import java.util.List;

public final class PinnedConversationProjection {
    public static List<MsgConversation> visible(List<MsgConversation> source, boolean expanded) {
        ArrayList<MsgConversation> pinned = new ArrayList<>();
        ArrayList<MsgConversation> rest = new ArrayList<>();
        if (source != null) {
            for (MsgConversation item : source) {
                // Entries without conversation info are dropped, whatever their pin state.
                if (item == null || item.conversationInfo == null) continue;
                if (item.conversationInfo.isPinned()) {
                    if (expanded || pinned.size() < 3) pinned.add(item);
                } else {
                    rest.add(item);
                }
            }
        }
        pinned.addAll(rest);
        return pinned;
    }

    private PinnedConversationProjection() {}
}
