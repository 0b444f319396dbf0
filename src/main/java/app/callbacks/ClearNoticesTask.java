/*
 * Runs on the main thread to empty the notice screen: it clears the adapter's item list, redraws
 * it, hides the footer, sets the activity's nextPage back to 1 and shows a short toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.NoticeAdapter;

import java.util.ArrayList;

public final class ClearNoticesTask implements Runnable {
  private final MomentsNoticeActivity activity;
  
  public ClearNoticesTask(MomentsNoticeActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    MomentsNoticeActivity a = activity;
    final NoticeAdapter adapter = a.adapter;
    ArrayList newItems = new ArrayList<>();
    ArrayList items = adapter.items;
    // Clearing and then adding the empty newItems list leaves the adapter's own list instance in
    // place with zero rows.
    items.clear();
    items.addAll(newItems);
    // The redraw has to follow the list change, or the view keeps showing rows that no longer
    // exist.
    adapter.notifyDataSetChanged();
    a.adapter.setShowFooter(false);
    a.nextPage = 1;
    Toast.makeText(a, "已清空", Toast.LENGTH_SHORT).show();
  }
}
