/*
 * Reapplies a search to the import sheet's list by giving the search view, the adapter and the
 * full list to the sheet's refresh handler.
 */
package io.openim.android.ouicontact.ui;

public final class SearchRefreshRunnable implements Runnable {
    public final io.openim.android.ouicore.adapter.RecyclerViewAdapter adapter;
    public final java.util.List list;
    public final io.openim.android.ouicore.widget.SearchView searchView;

    /**
     * The list must be an ArrayList at construction but is stored and passed on as a List.
     */
    public SearchRefreshRunnable(io.openim.android.ouicore.widget.SearchView searchView, io.openim.android.ouicore.adapter.RecyclerViewAdapter adapter, java.util.ArrayList list) {
        this.searchView = searchView;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public final void run() {
        GroupMsgSendImportGroupBottomSheet.refreshSearch(this.searchView, this.adapter, this.list);
    }
}
