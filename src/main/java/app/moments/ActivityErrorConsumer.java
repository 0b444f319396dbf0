/*
 * Handles RxJava results for two screens, picking the activity type and payload type by kind. Kind
 * 0 sends a moment item's success flag and position to MomentsActivity on its UI thread. Any other
 * kind shares one int[] counter across several requests and tears down the favorites selection UI
 * once the counter reaches count.
 */
package app.moments;

import android.widget.Toast;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;

import java.io.Serializable;
import io.reactivex.functions.Consumer;

// kind 0: result for a moment item; otherwise: counts failed favorite requests and reports once all have failed
public final class ActivityErrorConsumer implements Consumer {
    public final BaseActivity activity;
    public final Serializable payload;
    /**
     * count holds the item position for kind 0 and the total number of requests for the other
     * kind.
     */
    public final int count; public final int kind; public ActivityErrorConsumer(BaseActivity activity, Serializable payload, int count, int kind) { this.kind = kind; this.activity = activity; this.payload = payload; this.count = count; }
    @Override public void accept(Object o) { switch (kind) {
            // The Boolean result and the position are passed through unchanged to the runnable
            // built with mode 1.
            case 0: MomentsActivity a0 = (MomentsActivity) activity; MomentItem mi = (MomentItem) payload; int p = count; Boolean success = (Boolean) o; int zeroValue = MomentsActivity.ZERO_VALUE;
            a0.runOnUiThread(new MomentUpdateRunnable(a0, mi, success, p, 1));
            return;
            default: MessageFavoriteListActivity a1 = (MessageFavoriteListActivity) activity; int[] done = (int[]) payload; Throwable t = (Throwable) o; int zero = MessageFavoriteListActivity.zero;
            // done is shared by reference, so every consumer built with the same array adds to one
            // total. With count 3, the first two calls return early and the third cancels waiting,
            // leaves selection mode and shows the network toast. Any later call also passes the
            // check.
            done[0]++; if (done[0] < count) return; a1.cancelWaiting(); a1.exitSelectionMode(); Toast.makeText(a1, a1.getString(R.string.network_unavailable_tips), Toast.LENGTH_SHORT).show();
            return;
 } } }
