/*
 * Packs several small callbacks into one object. An integer kind and two untyped payloads, first
 * and second, pick its behaviour, and the payloads' real types depend on that kind. As an RxJava
 * Function, kind 0 turns a Boolean check result into a follow-up moment fetch. As a Consumer,
 * kinds 1 and 2 hop to the UI thread, and every other kind stores a fetched country list. The
 * emoji-search and swipe-menu callbacks ignore kind and use only the payloads, so callers must
 * pair each kind with payloads of matching types or the casts fail.
 */
package app.moments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.hbb20.CountryCodePicker;
import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.internal.EmojiSearchDelegate;
import com.vanniktech.emoji.internal.EmojiSearchDialogDelegate;
import com.vanniktech.emoji.internal.EmojiSearchPopup;

import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import app.chat.export.CountryCodeHelper;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenu;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import network.RequestManager;
import ui.ActivityRunnable;

public final class CallbackDispatcher
    implements Function,
        Consumer,
        EmojiSearchDialogDelegate,
        SwipeMenuCreator {
  /**
   * Selects the branch in apply and accept. The constructor does not check it, so an unknown value
   * makes apply return null and sends accept into the country-list branch.
   */
  public final int kind;
  public final Object first;
  public final Object second;

  public CallbackDispatcher(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * kind 0 turns a check result into a moment request. Any other kind returns null.
   */
  @Override
  public final Object apply(Object obj) {
    if (kind == 0) {
      LoginCertificate certificate = (LoginCertificate) first;
      MomentItem moment = (MomentItem) second;
      Boolean checkResult = (Boolean) obj;
      Observable request;
      // Skip the request when the login changed in the meantime.
      if (BaseApp.inst().loginCertificate != certificate) {
        // The certificate is compared by reference. An empty Observable completes with no items,
        // so nothing downstream of the fetch runs and the moment keeps its old check result.
        request = Observable.empty();
      } else {
        // The check result is written onto the shared moment only on this path.
        moment.checkResult = checkResult;
        request = RequestManager.getInstance().fetchMoment(moment.postId);
      }
      return request;
    }
    return null;
  }

  @Override
  public final void accept(Object obj) {
    switch (kind) {
      case 1:
        {
          MomentsActivity activity = (MomentsActivity) first;
          Long targetUserId = (Long) second;
          activity.runOnUiThread(new ActivityRunnable(6, activity, targetUserId));
          return;
        }
      case 2:
        {
          ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) first;
          Runnable callback = (Runnable) second;
          activity.runOnUiThread(new ActivityRunnable(12, activity, callback));
          return;
        }
      default:
        CountryCodePicker countryCodePicker = (CountryCodePicker) first;
        Runnable callback = (Runnable) second;
        AppApiResult result = (AppApiResult) obj;
        // Only a successful result with a non-empty list is used. For example, a success whose
        // data is an empty list leaves the stored codes alone, but the callback below still runs.
        List updated = (result != null && result.isSuccess()) ? ((List) (result.getData())) : null;
        if (updated != null && !updated.isEmpty()) {
          // The assignment is made under CountryCodeHelper.lock, while the picker update that
          // follows runs outside the lock with the same list.
          synchronized (CountryCodeHelper.lock) {
            CountryCodeHelper.countryCodes = updated;
          }
          CountryCodeHelper.applyMasterCountries(countryCodePicker, updated);
        }
        // Runs after success and failure alike, so the caller hears back either way. A null
        // callback is skipped.
        if (callback != null) {
          callback.run();
        }
        return;
    }
  }

  @Override
  public final void onSearchEmojiClick(Emoji emoji) {
    // When first is null no click is reported, yet the popup in second is still dismissed.
    if (first != null) ((EmojiSearchDelegate) first).onEmojiClicked(emoji);
    ((EmojiSearchPopup) second).dismiss$emoji_release();
  }

  @Override
  public final void onCreateMenu(SwipeMenu diff, SwipeMenu diff2, int i) {
    ((SwipeMenuCreator) second).onCreateMenu(diff, diff2, i);
  }
}
