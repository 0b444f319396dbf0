/*
 * Editor action listener used by two screens. Mode 0 sends a comment on the friend moments screen.
 * Every other mode hands the event to SearchActivity.handleEditorAction.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;

import io.openim.android.ouiconversation.ui.search.SearchActivity;
import io.openim.android.ouicore.base.BaseActivity;

public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener {
  private final int mode;
  private final BaseActivity activity;

  public SearchEditorActionListener(BaseActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    int nav = mode;
    BaseActivity target = activity;
    switch (nav) {
      case 0:
        FriendMomentsActivity friendMoments = (FriendMomentsActivity) target;
        // Only IME_ACTION_SEND sends the comment, and returning true consumes it. Returning false
        // lets the default handling run for other actions.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
          friendMoments.sendComment();
          return true;
        }
        return false;
      default:
        // In this mode the activity must be a SearchActivity, or the cast throws
        // ClassCastException.
        return SearchActivity.handleEditorAction(
          (SearchActivity) target, v, actionId, event);
    }
  }
}
