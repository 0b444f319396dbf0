/*
 * Runnable holding up to three arguments that dispatches on its branch code when run. Branch 0
 * passes owner, value as a String, and extra to ConversationListFragment$2.deliverResult. Any
 * other branch passes owner, value as a View and extra as an ArrayList to
 * InputExpandFragment.bindExpandItems. If a field does not match its branch, the cast throws.
 */
package io.openim.android.ouiconversation.ui.fragment;

import android.view.View;

import java.util.ArrayList;

public final class DeferredTask implements Runnable {
    public final int branch;
    public final Object owner;
    public final Object value;
    public final Object extra;

    public DeferredTask(Object owner, Object value, int branch, Object extra) {
        this.branch = branch;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int branch = this.branch;
        Object extra = this.extra;
        Object value = this.value;
        Object owner = this.owner;
        switch (branch) {
            case 0:
                ConversationListFragment$2.deliverResult((ConversationListFragment$2) owner, (String) value, extra);
                return;
            default:
                InputExpandFragment.bindExpandItems((InputExpandFragment) owner, (View) value, (ArrayList) extra);
                return;
        }
    }
}
