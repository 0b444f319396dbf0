/*
 * Click listener that picks one of two confirm handlers by branch and casts its untyped fields to
 * fit. Branch 0 expects owner to be a MsgViewHolder, first a Message and second a ConfirmDialog;
 * any other value expects a ConversationListFragment, a CommonDialog and a String.
 */
package io.openim.android.ouiconversation.adapter;

import android.view.View;

import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.ConfirmDialog;
import io.openim.android.sdk.models.Message;

public final class SwitchClickListener implements View.OnClickListener {
    public final int branch;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order owner, first, branch, second, which differs from the field
     * order. Callers must pass the set that fits the branch, or the casts in onClick throw
     * ClassCastException.
     */
    public SwitchClickListener(Object owner, Object first, int branch, Object second) {
        this.branch = branch;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                MessageViewHolder.MsgViewHolder.onMessageDialogConfirm((MessageViewHolder.MsgViewHolder) this.owner, (Message) this.first, (ConfirmDialog) this.second, view);
                break;
            default:
                ConversationListFragment.onConversationDialogConfirm((ConversationListFragment) this.owner, (CommonDialog) this.first, (String) this.second, view);
                break;
        }
    }
}
