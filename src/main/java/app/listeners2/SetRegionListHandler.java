package app.listeners2;

import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity.RegionAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SetRegionListHandler implements s9.c_2, RegionAdapter.OnRegionClickListener {
    public final SetRegionActivity activity;

    @Override
    public void accept(Object obj) {
        final List list = (List) obj;
        final SetRegionActivity regionActivity = activity;
        final int defaultCode = SetRegionActivity.defaultCode;
        regionActivity.cancelWaiting();
        // no deeper level left: finish with the path chosen so far
        if ((list == null || list.isEmpty()) && !regionActivity.pathNames.isEmpty()) {
            regionActivity.confirmSelection();
            return;
        }
        ArrayList items = regionActivity.regionItems;
        items.clear();
        // A null list leaves the adapter showing nothing.
        if (list != null) items.addAll(list);
        regionActivity.adapter.notifyDataSetChanged();
    }

    public SetRegionListHandler(final SetRegionActivity activity) {
        this.activity = activity;
    }
}
