/*
 * Receives one level of regions for the region picker and either shows it or, when nothing deeper
 * exists below an already chosen path, finishes with that path.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity.RegionAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SetRegionListHandler implements io.reactivex.functions.Consumer, RegionAdapter.OnRegionClickListener {
    public final SetRegionActivity activity;

    @Override
    public void accept(Object obj) {
        final List list = (List) obj;
        final SetRegionActivity regionActivity = activity;
        final int defaultCode = SetRegionActivity.defaultCode;
        regionActivity.cancelWaiting();
        // no deeper level left: finish with the path chosen so far
        if ((list == null || list.isEmpty()) && !regionActivity.pathNames.isEmpty()) {
            regionActivity.finishWithResult();
            return;
        }
        ArrayList items = regionActivity.regions;
        // The activity's own list is cleared and refilled in place, so the same ArrayList object
        // stays in use before the adapter is notified.
        items.clear();
        if (list != null) items.addAll(list);
        regionActivity.regionAdapter.notifyDataSetChanged();
    }

    public SetRegionListHandler(final SetRegionActivity activity) {
        this.activity = activity;
    }
}
