/*
 * Click dispatcher shared by eight handlers across screens, dialogs, a popup and a view model. The
 * target is stored untyped and cast at click time to the type the chosen kind expects. It is then
 * passed, with the clicked view, to a static handler.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;
import android.widget.PopupWindow;

import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.widget.GroupCardPickerDialog;
import io.openim.android.ouiconversation.widget.MediaPreviewOverlay;
import io.openim.android.ouicore.vm.SelectFriendsVM;
import io.openim.android.ouicore.widget.SingleInfoModifyActivity;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Holds whatever the selected handler needs, for example a PopupWindow for kind 3 or a
     * SelectFriendsVM for kind 6. Its type is not checked until a click arrives.
     */
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 through 6 each map to one handler, and any value outside 0 to 6 reaches the
        // info-modify handler. A target of the wrong class throws ClassCastException on the click,
        // not at construction.
        switch (kind) {
            case 0:
                ChatInfoActivity.startChatSearch((ChatInfoActivity) target, view);
                break;
            case 1:
                ChatSearchMediaActivity.onRetryClick((ChatSearchMediaActivity) target, view);
                break;
            case 2:
                MergeChatHistoryActivity.onActionClick((MergeChatHistoryActivity) target, view);
                break;
            case 3:
                ConversationListFragment.onPopupClick((PopupWindow) target, view);
                break;
            case 4:
                GroupCardPickerDialog.onSendClicked((GroupCardPickerDialog) target, view);
                break;
            case 5:
                MediaPreviewOverlay.favoriteFromChrome((MediaPreviewOverlay) target, view);
                break;
            case 6:
                SelectFriendsVM.onSelectClick((SelectFriendsVM) target, view);
                break;
            default:
                SingleInfoModifyActivity.onModifyClick((SingleInfoModifyActivity) target, view);
                break;
        }
    }
}
