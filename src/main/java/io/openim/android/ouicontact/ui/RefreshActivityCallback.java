/*
 * Ties one activity to three callback roles: a swipe refresh reloads the first announcement page,
 * the sticky-header decoration asks for data per position, and activity results go to a screen's
 * result handler. owner is cast separately for each role, so each instance must wrap the activity
 * that matches the callback it is registered as.
 */
package io.openim.android.ouicontact.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.widget.StickyDecoration;

public final class RefreshActivityCallback implements StickyDecoration.DecorationCallback, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final BaseActivity owner;

    public RefreshActivityCallback(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        ((OfficialAnnouncementActivity) this.owner).reloadFirstPage();
    }

    @Override
    public final String getData(int i) {
        return AllFriendActivity.getDecorationData((AllFriendActivity) this.owner, i);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Only kind 1 routes to the forward screen, and every other value goes to the group notice
        // list. The other two callbacks ignore kind.
        switch (this.kind) {
            case 1:
                ForwardToActivity.handleActivityResult((ForwardToActivity) this.owner, (ActivityResult) obj);
                return;
            default:
                GroupNoticeListActivity.handleActivityResult((GroupNoticeListActivity) this.owner, (ActivityResult) obj);
                return;
        }
    }
}
