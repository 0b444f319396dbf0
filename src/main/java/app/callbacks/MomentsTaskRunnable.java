/*
 * Carries out one of three UI actions on the moments screens, casting target, mode and payload to
 * different types for each kind. Kind 1 resizes a spacer view to match an anchor layout. Kind 2
 * drops an entry from MyCollectionActivity's list. Kind 4 reports a failed page load on
 * MyMomentsActivity.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;


import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.net.RXRetrofit.N;

import java.util.ArrayList;
import java.util.List;

/**
 * UI-thread work for the moments screens; {@code kind} selects the action.
 */
public final class MomentsTaskRunnable implements Runnable {

    /**
     * Holds the action. Kinds 1, 2 and 4 are handled here; other values do nothing.
     */
    private final int kind;
    /**
     * Holds the anchor layout, MyCollectionActivity or MyMomentsActivity, depending on kind.
     */
    private final Object target;
    /**
     * Holds the extra height in pixels for kind 1, the list index for kind 2 and the page number
     * for kind 4.
     */
    private final int mode;
    /**
     * Holds the spacer view for kind 1, the MomentData entry for kind 2 and the Throwable for kind
     * 4.
     */
    private final Object payload;

    public MomentsTaskRunnable(Object target, int mode, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            {
                LinearLayout anchor = (LinearLayout) this.target;
                View spacer = (View) this.payload;
                int anchorHeight = anchor.getHeight();
                // An anchor height of 0 or less leaves the spacer unchanged. With an anchor of 120
                // and a mode of 24, the spacer becomes 144. The layout params are reassigned only
                // when the value differs.
                if (anchorHeight > 0) {
                    int newHeight = anchorHeight + this.mode;
                    ViewGroup.LayoutParams lp = spacer.getLayoutParams();
                    if (lp.height != newHeight) {
                        lp.height = newHeight;
                        spacer.setLayoutParams(lp);
                    }
                }
                return;
            }
            case 2:
            {
                MyCollectionActivity activity = (MyCollectionActivity) this.target;
                MomentData momentToRemove = (MomentData) this.payload;
                int successCount = this.mode;
                activity.cancelWaiting();
                if (successCount >= 0) {
                    ArrayList items = activity.items;
                    // The entry is removed only if the same object, compared by reference, is
                    // still at that index. If the list has shifted or been reloaded, nothing is
                    // removed.
                    if (successCount < items.size() && items.get(successCount) == momentToRemove) {
                        items.remove(successCount);
                        activity.adapter.notifyItemRemoved(successCount);
                    }
                }
                return;
            }
            case 4:
            {
                MyMomentsActivity activity = (MyMomentsActivity) this.target;
                Throwable throwable = (Throwable) this.payload;
                int pageNo = this.mode;
                // Only page 1 closes the waiting indicator, while the loading flag is cleared for
                // every page.
                if (pageNo == 1) {
                    activity.cancelWaiting();
                }
                activity.loading = false;
                String msg = (throwable != null) ? throwable.getMessage() : activity.getString(R.string.network_unavailable_tips);
                activity.toast(msg);
                return;
            }
        }
    }
}
