/*
 * Callback with two roles whose owner and target are cast at each use. As a consumer it expects a
 * FriendMomentsActivity and a MomentDraft2, and posts a FriendMomentToggleRunnable of kind 0 with
 * the Boolean result. As an item-click handler it expects an UploadRunner and a ContactItem, and
 * schedules that item again.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;

import guard.ExecutionGuard;

import model.ContactItem;

import io.reactivex.functions.Consumer;

import scheduling.UploadRunner;

public final class FriendMomentsLoader implements Consumer, ExecutionGuard.ItemClickHandler {
    public final Object owner;
    public final Object target;
    public final int index;

    public FriendMomentsLoader(int index, Object owner, Object target) {
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void accept(Object o) {
        FriendMomentsActivity activity = (FriendMomentsActivity) owner;
        MomentDraft2 moment = (MomentDraft2) target;
        Boolean result = (Boolean) o;
        activity.runOnUiThread(new FriendMomentToggleRunnable(activity, moment, result, index, 0));
    }

    @Override
    public final Object execute() {
        UploadRunner runner = (UploadRunner) owner;
        ContactItem item = (ContactItem) target;
        // The item is scheduled with index + 1, so a handler built with index 2 schedules it with
        // 3; execute always returns null.
        int attempt = index + 1;
        runner.workScheduler.schedule(item, attempt);
        return null;
    }
}
