/*
 * Routes a view click to one of six handlers, giving each the target, a captured item and the
 * clicked view. Kind decides both the handler and how target and item are cast, so the three
 * constructor arguments must be chosen together. A mismatched item, such as a Message given with
 * kind 4, throws ClassCastException when the view is clicked rather than at construction.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

import io.openim.android.ouiconversation.entity.GroupReadUserItem;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.models.Message;

import java.util.List;

// Click listener that passes an item to the handler selected by kind.
public final class MultiArgClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    /**
     * Kind comes first here, unlike the runnables in this package, where it comes last.
     */
    public MultiArgClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatSearchByDateActivity.CalendarAdapter.onDayCellClick((ChatSearchByDateActivity.CalendarAdapter) this.target, (ChatSearchByDateActivity.DayCell) this.item, view);
                return;
            case 1:
                ChatSearchContentActivity.SearchResultAdapter.onResultClick((ChatSearchContentActivity.SearchResultAdapter) this.target, (Message) this.item, view);
                return;
            // Here the item, not the target, is the dialog; the target is the ChatInfoActivity.
            case 2:
                ChatInfoActivity.onDialogActionClick((ChatInfoActivity) this.target, (CommonDialog) this.item, view);
                return;
            case 3:
                ChatSearchByMemberActivity.onMessageClick((ChatSearchByMemberActivity) this.target, (Message) this.item, view);
                return;
            case 4:
                GroupReadUsersAdapter.onReadUserClick((GroupReadUsersAdapter) this.target, (GroupReadUserItem) this.item, view);
                return;
            // Kind 5 and every other unmatched value, negatives included, go to the media preview
            // handler with the item read as a List.
            default:
                PreviewMediaActivity.onMediaItemsClick((PreviewMediaActivity) this.target, (List) this.item, view);
                return;
        }
    }
}
