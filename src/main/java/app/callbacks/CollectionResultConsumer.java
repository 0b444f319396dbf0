/*
 * Handles results from RxJava streams for the collection and favorites screens. Which constructor
 * was used decides the branch. The collection branch takes a Boolean result and sends the captured
 * position and entry to a MomentsTaskRunnable of kind 2 on the UI thread. The favorites branch
 * takes errors and counts them in an int array held by reference, so every consumer built with the
 * same array shares one counter.
 */
package app.callbacks;

import android.widget.Toast;

import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;

import java.io.Serializable;

/**
 * Result consumer for the collection and favorite screens; {@code kind} selects the handling.
 */
public final class CollectionResultConsumer implements io.reactivex.functions.Consumer {

    private final int kind;
    private final BaseActivity activity;
    /**
     * Holds the list position for kind 0 and the total number of requests for kind 1.
     */
    private final int count;
    private final Serializable data;

    public CollectionResultConsumer(MyCollectionActivity activity, int position, MomentData fav) {
        this.kind = 0;
        this.activity = activity;
        this.count = position;
        this.data = fav;
    }

    public CollectionResultConsumer(MessageFavoriteListActivity activity, int[] failCount, int total) {
        this.kind = 1;
        this.activity = activity;
        this.data = failCount;
        this.count = total;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        int cnt = this.count;
        Serializable data = this.data;
        BaseActivity activity = this.activity;
        switch (kind) {
            case 0:
            {
                Boolean bVar = (Boolean) obj;
                ((MyCollectionActivity) activity).runOnUiThread(new MomentsTaskRunnable(activity, cnt, (MomentData) data, 2));
                return;
            }
            default:
            {
                MessageFavoriteListActivity favoriteActivity = (MessageFavoriteListActivity) activity;
                int[] failCount = (int[]) data;
                Throwable th = (Throwable) obj;
                // The counter is pre-incremented, so with a total of 3 the first two errors stay
                // silent. The third ends waiting, leaves selection mode and shows the network
                // hint, and so does any later error.
                if (++failCount[0] >= cnt) {
                    favoriteActivity.cancelWaiting();
                    favoriteActivity.exitSelectionMode();
                    Toast.makeText(favoriteActivity, favoriteActivity.getString(R.string.network_unavailable_tips), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
