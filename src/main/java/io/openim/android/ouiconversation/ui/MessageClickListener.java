/*
 * One click listener serves four list screens. Kind picks a handler, while first and second carry
 * the adapter or activity plus the clicked item, cast only when the click arrives.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

import io.openim.android.sdk.models.Message;

public final class MessageClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind comes first in this constructor, unlike the sibling listeners that take it after the
     * owner.
     */
    public MessageClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 pairs a CalendarAdapter with a DayCell. Kinds 1 and 2 pair the member or content
        // search adapter with a Message. Any other kind pairs MergeChatHistoryActivity with a
        // Message.
        switch (kind) {
            case 0:
                ChatSearchByDateActivity.CalendarAdapter.invokeOnDayCellClick(
                        (ChatSearchByDateActivity.CalendarAdapter) first,
                        (ChatSearchByDateActivity.DayCell) second, view);
                break;
            case 1:
                ChatSearchByMemberActivity.MemberMsgAdapter.handleHistoryClick(
                        (ChatSearchByMemberActivity.MemberMsgAdapter) first,
                        (Message) second, view);
                break;
            case 2:
                ChatSearchContentActivity.SearchResultAdapter.onItemBindClick(
                        (ChatSearchContentActivity.SearchResultAdapter) first,
                        (Message) second, view);
                break;
            default:
                MergeChatHistoryActivity.onMessageClick((MergeChatHistoryActivity) first, (Message) second, view);
                break;
        }
    }
}
