/*
 * Consumer whose fields owner, certificate and extra hold different types in each branch. Kind 0
 * posts a moment task to a friend-moments screen's UI thread. Kind 1 closes a permission dialog,
 * runs a callback and shows a toast. Kind 2 reports a privacy update to the settings screen, and
 * any other kind forwards the result to a static content handler.
 */
package app.moments;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.OpenImOnlineApiService;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.OpenSysContentByTypeActivity;

import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import io.reactivex.functions.Consumer;

/**
 * accept dispatches on kind.
 */
public final class ResultHandler
    implements Consumer {

  public final int kind;
  public final Object owner;
  public final Object certificate;
  public final Object extra;

  /**
   * Parameter order differs from field order: kind is third. The field named certificate holds a
   * login certificate only for kind 0; kind 1 keeps a Runnable in it and kind 2 a String key.
   */
  public ResultHandler(Object owner, Object certificate, int kind, Object extra) {
    this.kind = kind;
    this.owner = owner;
    this.certificate = certificate;
    this.extra = extra;
  }

  @Override
  public final void accept(Object o) {
    switch (kind) {
      case 0:
        FriendMomentsActivity activity = (FriendMomentsActivity) owner;
        LoginCertificate certificate = (LoginCertificate) this.certificate;
        MomentItem moment = (MomentItem) extra;
        MomentVo vo = (MomentVo) o;
        // The task is posted with runOnUiThread, so it runs on the UI thread even when accept does
        // not.
        activity.runOnUiThread(new MomentAsyncTask(activity, certificate, moment, vo, 0));
        return;
      case 1:
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) owner;
        Runnable onGranted = (Runnable) this.certificate;
        Activity activity2 = (Activity) extra;
        // The dialog is dismissed before the callback runs, and the toast comes last.
        dialog.dismiss();
        onGranted.run();
        android.widget.Toast.makeText(activity2, "权限已保存", android.widget.Toast.LENGTH_SHORT).show();
        return;
      case 2:
        GeneralSettingsActivity activity3 = (GeneralSettingsActivity) owner;
        String key = (String) this.certificate;
        Boolean value = (Boolean) extra;
        AppApiResult result = (AppApiResult) o;
        OpenImOnlineApiService.Privacy data =
            (result != null && result.isSuccess()) ? ((OpenImOnlineApiService.Privacy) (result.getData())) : null;
        activity3.onPresenceUpdated(key, value != null, data != null ? data.enabled : null);
        return;
      default:
        OpenSysContentByTypeActivity.onContentResult(
            (OpenSysContentByTypeActivity) owner,
            (String) this.certificate,
            (String) extra,
            (AppApiResult) o);
    }
  }
}
