/*
 * One object that implements four callback interfaces. The meaning of target and payload depends
 * on which interface is called and, for accept, on mode. Each entry point casts them to its own
 * types, so the caller must build it with the matching pair. A wrong type throws
 * ClassCastException.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.moment.MomentUserListResult;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.SmsCodeSender;

import io.reactivex.functions.Consumer;
import model.EventContext;
import storage.EventStore;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.utils.TeenModeHelper;
import io.openim.android.sdk.models.SignalingInfo;

import java.util.List;

/**
 * 多用途回调：按 mode 分发结果，并实现 PIN 输入、数据库查询和权限授予回调。
 */
public final class MultiActionCallback
  implements Consumer, GeneralSettingsActivity.PinCallback, EventStore.DbFunction, HasPermissions.OnGrantedListener {
  private final int mode;
  private final Object target;
  private final Object payload;
  
  public MultiActionCallback(int mode, Object target, Object payload) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
  }
  
  @Override
  public void onPinEntered(String pin) {
    // Here target is the settings screen and payload is the PIN entered first. The second entry
    // must match it exactly.
    GeneralSettingsActivity settings = (GeneralSettingsActivity)target;
    String first = (String)payload;
    settings.getClass();
    // payload must not be null. A null pin simply does not match.
    if (!first.equals(pin)) {
      settings.toast(settings.getString(R.string.teen_mode_pin_mismatch));
      settings.refreshTeenModeSwitch();
      return;
    }
    // Teen mode is turned on only when both entries match. The switch is refreshed in both cases
    // so it shows the real state.
    TeenModeHelper.enableWithPin(settings, first);
    settings.toast(settings.getString(R.string.teen_mode_enabled_tip));
    settings.refreshTeenModeSwitch();
  }
  
  @Override
  public void accept(Object v) {
    int nav = mode;
    Object first = payload;
    Object target = this.target;
    switch (nav) {
      case 0:
        // Mode 0 hands the moment user list result, with the item list from payload, to a runnable
        // with code 2 on the main thread.
        FriendMomentsActivity a = (FriendMomentsActivity)target;
        List items = (List)first;
        MomentUserListResult result = (MomentUserListResult)v;
        a.getClass();
        a.runOnUiThread(new androidx.emoji2.text.g_2(a, items, 2, result));
        break;
      case 1:
        ChatBackgroundActivity act = (ChatBackgroundActivity) target;
        String imagePath = (String) payload;
        ChatBackgroundActivity.onUploadResult((AppApiResult) v, act, imagePath);
        break;
      default:
        // In the default mode target is an optional Runnable and is run before the callback's
        // onError. onError gets getMessage(), which may be null.
        Runnable callback = (Runnable)target;
        SmsCodeSender.SmsRequestCallback wrappedCallback = (SmsCodeSender.SmsRequestCallback) first;
        Throwable error = (Throwable)v;
        if (callback != null) {
          callback.run();
        }
        wrappedCallback.onError(error.getMessage());
    }
  }
  
  @Override
  public Object apply(Object db) {
    EventStore dao = (EventStore) target;
    EventContext item = (EventContext) payload;
    SQLiteDatabase database = (SQLiteDatabase) db;
    dao.getClass();
    // If there is no context id, the method returns FALSE without running the query.
    Long contextId = EventStore.getContextId(database, item);
    if (contextId == null) {
        return Boolean.FALSE;
    }
    // The id lookup uses the database passed in, but this existence check goes through
    // dao.getDatabase(). LIMIT 1 stops at the first match.
    android.database.Cursor cursor = dao.getDatabase().rawQuery(
            "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
            new String[]{ contextId.toString() });
    // withCursor gets the cursor and ErrorDispatcher code 13. The value it returns is cast to
    // Boolean.
    return (Boolean) EventStore.withCursor(cursor, new app.dispatch.ErrorDispatcher(13));
  }

  @Override
  public void onGranted() {
      CallDialog.onCallPermissionGranted((CallDialog) target, (SignalingInfo) payload);
  }
}
