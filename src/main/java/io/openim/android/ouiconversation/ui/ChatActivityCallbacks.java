/*
 * Answers two interfaces with one object. The refresh layout's scroll-up query and the view-model
 * subject notifications are each handed to a static ChatActivity method, together with the held
 * activity.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

import io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;

public final class ChatActivityCallbacks
        implements ChatHistoryRefreshLayout.OnChildScrollUpCallback, ISubscribe {

    public final ChatActivity activity;

    public ChatActivityCallbacks(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canChildScrollUp(ChatHistoryRefreshLayout parent, View child) {
        // ChatActivity works out from the parent and child whether the child can still scroll up,
        // and the refresh layout acts on that answer.
        return ChatActivity.canListScrollUp(activity, parent, child);
    }

    @Override
    public final void onSubject(Subject subject) {
        ChatActivity.onChatSubject(activity, subject);
    }
}
