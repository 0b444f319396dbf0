/*
 * Lets the user drag photos to reorder them in PostMomentActivity's grid. Rows may move in all
 * four directions, and the swipe flags are 0, so swiping does nothing. Each accepted move rewrites
 * activity.photoUris and tells photoAdapter, keeping the list and the adapter in step.
 */
package app.moments;

import android.net.Uri;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.ui.moments.PostMomentActivity;

import java.util.ArrayList;

/**
 * 媒体拖拽排序回调
 */
public final class MediaReorderCallback extends ItemTouchHelper.SimpleCallback {

    public final PostMomentActivity activity;

    public MediaReorderCallback(PostMomentActivity activity) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        this.activity = activity;
    }

    @Override
    public final int getDragDirs(RecyclerView rv, RecyclerView.ViewHolder vh) {
        // Only rows inside photoUris can be picked up. A position of -1 (no longer bound) or one
        // at or past the photo count gets 0 drag directions.
        int from = vh.getBindingAdapterPosition();
        if (from >= 0 && from < activity.photoUris.size()) {
            return super.getDragDirs(rv, vh);
        }
        return 0;
    }

    @Override
    public final boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fi = from.getBindingAdapterPosition();
        int ti = to.getBindingAdapterPosition();
        // Both ends are checked again because the target row may be outside the photo range even
        // if the dragged row is not.
        if (fi < 0 || ti < 0 || fi >= activity.photoUris.size() || ti >= activity.photoUris.size()) {
            return false;
        }
        ArrayList<Uri> list = activity.photoUris;
        // Remove then insert shifts the rows in between: moving 0 to 2 in [a, b, c] gives [b, c,
        // a].
        Uri item = list.remove(fi);
        list.add(ti, item);
        activity.photoAdapter.notifyItemMoved(fi, ti);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder vh, int dir) {
        // 不支持滑动删除
    }
}
