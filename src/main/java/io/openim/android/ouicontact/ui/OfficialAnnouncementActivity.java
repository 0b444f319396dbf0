/*
 * Shows a paged, pull-to-refresh list of official announcements, marks them read one at a time or
 * all at once, and opens each one in an in-app web view. Pages come from the app's
 * OfficialAnnouncementLoader when one is set and are built locally otherwise. Both paths append to
 * the shared list that OfficialAnnouncementActivity$1 reads. loadPage0 resets loading, hasMore,
 * currentPage and requestGeneration together; onCreate and every swipe refresh call it before any
 * scroll-driven loadMore. Click listeners and the mark-all callback reach back into this class
 * through its static entry points.
 */
package io.openim.android.ouicontact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicontact.databinding.ActivityOfficialAnnouncementBinding;
import io.openim.android.ouicontact.databinding.ItemOfficialAnnouncementBinding;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.utils.OfficialConversationSupport;
import io.openim.android.ouicore.utils.SinkHelper;
import io.openim.android.ouicore.widget.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * @Description Official account announcement list
 */
public class OfficialAnnouncementActivity
    extends BaseActivity<BaseViewModel, ActivityOfficialAnnouncementBinding> {

  /**
   * Serves as the requested page size, as the full-page threshold that keeps hasMore true in the
   * local path, and as the minimum list length before scrolling can start a load.
   */
  private static final int PAGE_SIZE = 10;

  /**
   * Row model filled from the loader's entity or by buildTestPage. id may stay null; the adapter
   * turns a null id into 0, and markAllRead leaves it out of the id list.
   */
  public static class OfficialAnnouncementItem {
    public Long id;
    public String title;
    public String contentSnippet;
    public String time;
    public String h5url;
    public String coverUrl;
    public boolean isRead;
  }

  /**
   * Package-visible and never reassigned, so the adapter always reads this same instance; a
   * refresh clears it in place.
   */
  final List<OfficialAnnouncementItem> list = new ArrayList<>();
  private RecyclerView.Adapter<AnnouncementHolder> adapter;
  /**
   * Counts pages appended since the last refresh. A value of 0 also makes the next result replace
   * the list. The loader is asked for currentPage + 1, so its pages count from 1.
   */
  private int currentPage = 0;
  private boolean hasMore = true;
  /**
   * Set while a request is outstanding, so scroll events, which fire many times, start at most one
   * load.
   */
  private boolean loading = false;
  /**
   * Bumped by every refresh. A response whose request started under an older value is dropped.
   */
  private volatile int requestGeneration = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {

    bindVM(BaseViewModel.class);

    super.onCreate(savedInstanceState);

    bindViewDataBinding(ActivityOfficialAnnouncementBinding.inflate(getLayoutInflater()));
    this.setLightStatus();
    SinkHelper.get(this)
            .setTranslucentStatus(view.getRoot());


    // ActionClickListener sends every code to its default branch, which calls onBackClicked and
    // finishes the activity.
    view.back.setOnClickListener(new ActionClickListener(this, 3));

    // Code 4 is neither 1 nor 2, so DispatchClickListener routes the click to onMarkAllClicked and
    // from there to markAllRead.
    view.markAllRead.setOnClickListener(new DispatchClickListener(this, 4));

    view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter must exist before loadPage0 runs, because that method calls notifyDataSetChanged
    // on it.
    adapter = new OfficialAnnouncementActivity$1(this);
    view.recyclerView.setAdapter(adapter);

    view.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView rv, int dx, int dy) {
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        // A list shorter than PAGE_SIZE means nothing more can come, so no load starts. Otherwise
        // a load starts once the last fully visible row is within 3 of the end, for example row 7,
        // 8 or 9 of a 10-item list.
        if (lm == null || list.size() < PAGE_SIZE) return;
        int lastVisible = lm.findLastCompletelyVisibleItemPosition();
        if (lastVisible >= list.size() - 3) {
          loadMore();
        }
      }
    });

    // Refresh and the first load share one path, so both bump the generation and make any answer
    // still in flight be ignored.
    view.swipeRefresh.setOnRefreshListener(OfficialAnnouncementActivity.this::loadPage0);
    loadPage0();
  }

  private void loadPage0() {
    // Bumping first makes every response to an earlier request fail its generation check and leave
    // the cleared list alone.
    requestGeneration++;
    list.clear();
    adapter.notifyDataSetChanged();
    currentPage = 0;
    hasMore = true;
    // loading is forced to false so the new first page can start even while an older request is
    // still pending.
    loading = false;
    loadMore();
  }

  private void loadMore() {
    if (loading || !hasMore) return;
    OfficialAnnouncementLoader loader = BaseApp.inst().getOfficialAnnouncementLoader();
    if (loader == null) {
      // Fallback: build test data here when no external loader is wired up.
      loading = true;
      List<OfficialAnnouncementItem> pageItems = buildTestPage(currentPage, PAGE_SIZE);
      // Worked case with PAGE_SIZE 10 and the 30 local items: page 2 returns ids 21 to 30, still a
      // full page, so hasMore stays true; page 3 returns nothing and sets hasMore to false.
      hasMore = pageItems.size() >= PAGE_SIZE;
      if (currentPage == 0) list.clear();
      list.addAll(pageItems);
      adapter.notifyDataSetChanged();
      currentPage++;
      loading = false;
      return;
    }

    loading = true;
    // Captured so the callbacks can tell whether a refresh happened after this request started.
    final int generation = requestGeneration;
    loader.load(currentPage + 1, PAGE_SIZE, new OfficialAnnouncementLoader.ResultCallback() {
      @Override
      public void onSuccess(List<io.openim.android.ouicore.entity.OfficialAnnouncementItem> items, long total) {
        // A stale answer is dropped without touching the list, the page counter or the flags.
        if (generation != requestGeneration) return;
        if (currentPage == 0) list.clear();
        for (io.openim.android.ouicore.entity.OfficialAnnouncementItem src : items) {
          OfficialAnnouncementItem dst = new OfficialAnnouncementItem();
          dst.id = src.getId();
          dst.title = src.getTitle();
          dst.contentSnippet = src.getContentSnippet();
          dst.time = src.getTime();
          dst.h5url = src.getH5Url();
          dst.coverUrl = src.getCoverUrl();
          dst.isRead = src.isRead();
          list.add(dst);
        }
        // Compares the loader's total with the number of loaded items; for example, a total of 25
        // is reached after the third page (10, then 20, then 25 items).
        hasMore = list.size() < total;
        currentPage++;
        // Apart from a refresh, loading is only reset inside this posted block. Until then no
        // second request can start.
        runOnUiThread(() -> {
          adapter.notifyDataSetChanged();
          // The adapter is notified even for a stale generation. Only the current generation
          // clears loading and the refresh spinner, because a stale one leaves those to the
          // refresh that replaced it.
          if (generation != requestGeneration) return;
          loading = false;
          view.swipeRefresh.setRefreshing(false);
        });
      }

      @Override
      public void onError(String msg) {
        // currentPage and hasMore stay unchanged, so the next scroll near the end asks for the
        // same page again.
        runOnUiThread(() -> {
          adapter.notifyDataSetChanged();
          if (generation != requestGeneration) return;
          loading = false;
          view.swipeRefresh.setRefreshing(false);
        });
      }
    });
  }

  private List<OfficialAnnouncementItem> buildTestPage(int page, int size) {
    List<OfficialAnnouncementItem> result = new ArrayList<>();
    // Items are numbered from page * size within a fixed total of 30, so every page after the
    // third is empty.
    int start = page * size;
    int total = 30;
    for (int i = 0; i < size && start + i < total; i++) {
      OfficialAnnouncementItem item = new OfficialAnnouncementItem();
      // ids start at 1, and each item with an even index, and so an odd id, is marked read.
      item.id = (long) (start + i + 1);
      item.title = "这是官方公告文字标题" + (start + i == 0 ? "" : (start + i + 1));
      item.contentSnippet = "这是官方公告详细介绍文字内容,具体文字内容管理员在后台添加,列表上最多只显示两行介绍文字内容,超出隐藏...";
      // The year, day, hour and minute all come from the running index; index 16 gives 2024-12-14
      // 17:16. The minute is not zero-padded.
      item.time = (2025 - (start + i) / 15) + "-12-"
          + String.format("%02d", 30 - (start + i) % 28) + " "
          + String.format("%02d", 13 + (start + i) % 12) + ":"
          + ((start + i) % 60);
      item.h5url = "https://www.portal.example";
      item.isRead = (start + i) % 2 == 0;
      result.add(item);
    }
    return result;
  }

  /**
   * Marking and navigation are independent. The page opens even if marking fails, and marking has
   * already started when an empty URL stops navigation.
   */
  final void openDetail(OfficialAnnouncementItem item) {
    // Mark as read via the loader when available
    OfficialAnnouncementLoader loader = BaseApp.inst().getOfficialAnnouncementLoader();
    if (loader != null && item.id != null) {
        // With a loader, the row turns read only after the loader reports success, and the change
        // is applied on the UI thread; without a loader it turns read at once.
        loader.markRead(item.id, (ok, errMsg) -> runOnUiThread(() -> {
          if (!ok) return;
          item.isRead = true;
          // The item class does not override equals, so indexOf finds the row by identity. It
          // returns -1 if a refresh has since replaced the item, and the redraw is then skipped.
          int idx = list.indexOf(item);
          if (idx >= 0 && adapter != null) adapter.notifyItemChanged(idx);
        }));
    } else {
      item.isRead = true;
      int idx = list.indexOf(item);
      if (idx >= 0 && adapter != null) adapter.notifyItemChanged(idx);
    }

    // Open in-app WebView with the resolved URL
    String resolvedUrl = OfficialConversationSupport.resolveServerUrl(item.h5url);
    if (TextUtils.isEmpty(resolvedUrl)) {
      Toast.makeText(this, "公告链接暂不可用，请下拉刷新后重试", Toast.LENGTH_SHORT).show();
      return;
    }
    // The web view receives the resolved URL, the announcement flag and the item title under the
    // keys loadUrl, isAnnouncement and title.
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("loadUrl", resolvedUrl);
    intent.putExtra("isAnnouncement", true);
    intent.putExtra("title", item.title);
    startActivity(intent);
  }

  /** FlaggedRunnable 0: one item's read result, as openDetail applies it. */
  public static void applyReadState(OfficialAnnouncementActivity activity, boolean ok, OfficialAnnouncementItem item) {
    if (!ok) return;
    item.isRead = true;
    // Uses the same identity lookup as openDetail; a missing row or a null adapter only skips the
    // redraw.
    int idx = activity.list.indexOf(item);
    if (idx >= 0 && activity.adapter != null) activity.adapter.notifyItemChanged(idx);
  }

  /** LongIdPredicate: markAllRead leaves out items without an id. */
  public static boolean matchesId(Long id) {
    return id != null;
  }

  private void markAllRead() {
    OfficialAnnouncementLoader loader = BaseApp.inst().getOfficialAnnouncementLoader();
    if (loader != null) {
      // Only the ids of items already loaded are sent, with nulls removed; items on pages not yet
      // fetched stay as they are.
      List<Long> ids = list.stream().map(item -> item.id).filter(id -> id != null).collect(Collectors.toList());
      loader.markReadAll(ids, new AnnouncementCallbacks(this));
    } else {
      // Fallback
      for (OfficialAnnouncementItem item : list) {
        item.isRead = true;
      }
      adapter.notifyDataSetChanged();
    }
  }

  // Entry points used by the shared listener classes of this package.
  public static void onBackClicked(OfficialAnnouncementActivity activity, View view) {
    activity.finish();
  }

  public static void onMarkAllClicked(OfficialAnnouncementActivity activity, View view) {
    activity.markAllRead();
  }

  public static void onMarkAllReadResult(OfficialAnnouncementActivity activity, boolean success, String error) {
    // The result is applied on the UI thread. On failure nothing changes. On success every loaded
    // item is shown as read, including items whose id was not sent.
    activity.runOnUiThread(() -> {
      if (!success) return;
      for (OfficialAnnouncementItem homeItem : activity.list) {
        homeItem.isRead = true;
      }
      activity.adapter.notifyDataSetChanged();
    });
  }

  public static class AnnouncementHolder extends RecyclerView.ViewHolder {
    /**
     * Keeps the row binding so the adapter can fill the row's views directly.
     */
    final ItemOfficialAnnouncementBinding binding;

    public AnnouncementHolder(ItemOfficialAnnouncementBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

    /** The back button. */
    public static void onViewClick(OfficialAnnouncementActivity activity, View v) {
        activity.finish();
    }
}
