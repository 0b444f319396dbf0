/*
 * Predicate that filters either media items or conversations. The kind chooses the test, which is
 * applied against an argument captured at construction.
 */
package io.openim.android.ouiconversation.ui;

import io.openim.android.ouicore.entity.MsgConversation;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.sdk.models.ConversationInfo;

import java.util.HashSet;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {

    public final int kind;
    public final Object argument;

    public FilterPredicate(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final boolean test(Object o) {
        // Kind 0 passes the captured HashSet and the tested MediaData to containsMedia. Other
        // kinds pass the captured ConversationInfo and the tested MsgConversation to
        // matchesConversation. The argument stays fixed while each tested element changes.
        switch (kind) {
            case 0:
                return PreviewMediaActivity$3.containsMedia(
                        (HashSet) argument, (PreviewMediaVM.MediaData) o);
            default:
                return ChatActivity.matchesConversation((ConversationInfo) argument, (MsgConversation) o);
        }
    }
}
