// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.models;

import java.util.List;

public class SearchResult {
    private int totalCount;
    private List<SearchResultItem> searchResultItems;
    private List<SearchResultItem> findResultItems;

    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int v) { this.totalCount = v; }
    public List<SearchResultItem> getSearchResultItems() { return searchResultItems; }
    public void setSearchResultItems(List<SearchResultItem> v) { this.searchResultItems = v; }
    public List<SearchResultItem> getFindResultItems() { return findResultItems; }
    public void setFindResultItems(List<SearchResultItem> v) { this.findResultItems = v; }
}
