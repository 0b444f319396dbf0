/*
 * Applies one page of loaded MomentVo results to a paged list on the UI thread. Mode 0 fills a
 * MyCollectionActivity, wrapping each converted item with its collection time in a MomentRecord.
 * Any other mode fills a MyMomentsActivity with PostItemHolder rows after a leading
 * MomentTextItem. Both modes clear the loading flag, dismiss the wait indicator only for page 1,
 * and set hasMore from whether a full page of 20 arrived.
 */
package app.moments;

import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouicore.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class MomentsLoadRunnable implements Runnable {
    public final int mode;
    public final BaseActivity activity;
    public final int page;
    public final List list;

    @Override
    public final void run() {
        List list = this.list;
        int page = this.page;
        switch (this.mode) {
            case 0: {
                MyCollectionActivity activity = (MyCollectionActivity) this.activity;
                activity.loading = false;
                if (page == 1) {
                    activity.cancelWaiting();
                }
                // In this mode items is never cleared, even for page 1; rows are only appended.
                if (list != null && !list.isEmpty()) {
                    for (MomentVo vo : (List<MomentVo>) list) {
                        ArrayList items = activity.items;
                        MomentItem item = MomentVoHelper.toPostItem(vo);
                        // A null or empty collectedAt becomes an empty string, so the record's
                        // text is never null.
                        String collectedAt = vo.getCollectedAt() != null && !vo.getCollectedAt().isEmpty()
                                ? vo.getCollectedAt() : "";
                        MomentRecord collectionItem = new MomentRecord();
                        collectionItem.moment = item;
                        collectionItem.text = collectedAt;
                        items.add(collectionItem);
                    }
                    // A full page of 20 means more may follow
                    activity.hasMore = list.size() >= 20;
                    // Stores the page just loaded, for example 3 after page 3, unlike the other
                    // mode, which stores the next page.
                    activity.page = page;
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // A null or empty result ends paging. The list is redrawn only for page 1, so
                    // an empty first page still refreshes the view.
                    activity.hasMore = false;
                    if (page == 1) {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            default: {
                MyMomentsActivity activity = (MyMomentsActivity) this.activity;
                if (page == 1) {
                    activity.cancelWaiting();
                }
                activity.loading = false;
                // For example, 20 results set hasMore to true, while 19 results or a null list set
                // it to false.
                activity.hasMore = list != null && list.size() >= 20;
                ArrayList items = activity.items;
                if (page == 1) {
                    // Page 1 rebuilds the list with a MomentTextItem first, so data rows start at
                    // index 1.
                    items.clear();
                    items.add(new MomentTextItem());
                }
                if (list != null && !list.isEmpty()) {
                    // The row count is captured before appending so the inserted range is exact;
                    // with 21 rows held and 20 loaded, the call is notifyItemRangeInserted(21,
                    // 20).
                    int start = items.size();
                    for (MomentVo vo : (List<MomentVo>) list) {
                        items.add(new PostItemHolder(MomentVoHelper.toPostItem(vo)));
                    }
                    if (page == 1) {
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.adapter.notifyItemRangeInserted(start, list.size());
                    }
                    // Stores the next page to request, for example 3 after page 2; an empty result
                    // leaves it unchanged.
                    activity.page = page + 1;
                } else if (page == 1) {
                    activity.adapter.notifyDataSetChanged();
                }
                if (page == 1) {
                    // The cover is reloaded only for page 1, after the list has been refreshed.
                    activity.loadCover();
                }
                return;
            }
        }
    }

    /**
     * Argument order is page, then list, then mode.
     */
    public MomentsLoadRunnable(BaseActivity baseActivity, int i, List list, int i2) {
        this.mode = i2;
        this.activity = baseActivity;
        this.page = i;
        this.list = list;
    }
}
