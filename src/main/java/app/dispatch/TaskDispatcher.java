/*
 * Bundles many callbacks behind one class, with the int type from the constructor choosing the
 * branch in accept and apply, while the other interface methods ignore type and always do the same
 * thing. Query branches in apply take an open Cursor and walk it forward, leaving it to the caller
 * to open and close it. Each branch casts its argument, so the type must match the interface the
 * instance is registered with.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.push.PushSessionHelper;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.main.SessionRecoveryUiController;
import com.lorvovo.chat.ui.search.GroupSearchAdapter;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import encoding.Encoding;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import insets.InsetsListener;
import insets.ViewInsets;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.update.UpdateApp;
import io.openim.android.ouicore.utils.HasPermissions;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.internal.ObjectServerFacade;
import io.realm.internal.OsSharedRealm;

import java.util.ArrayList;

import persistence.EventStore;

import priority.Priorities;

import runtime.TransportContext;
import runtime.TransportContextValue;

import tasks.CompletionResult;
import tasks.TaskContinuation;

public final class TaskDispatcher implements
        Consumer,
        Function,
        HasPermissions.OnGrantedListener,
        SessionRecoveryUiController.RecoveryAction,
        InsetsListener,
        GroupSearchAdapter.GroupSelectListener,
        EventStore.Function,
        LibraryVersionComponent.VersionExtractor,
        TaskContinuation,
        ObjectServerFacade.RealmCacheAccessor {
   // Selects which of the shared callbacks this instance performs.
   public final int type;

   public TaskDispatcher(int type) {
      this.type = type;
   }

   @Override
   public final void accept(Object value) {
      int type = this.type;
      // The cast precedes the switch, so every type requires a Throwable. Type 8 drops it, and any
      // type other than 0, 1, 4 and 8 passes it to BaseApp.a.
      Throwable error = (Throwable) value;
      switch (type) {
         case 0:
            ApiResultMapper.handleAuthFailure(error);
            return;
         case 1:
            ApiResultMapper.handleVoidAuthFailure(error);
            return;
         case 4:
            ComplaintReasonActivity.ignoreNoticeError(error);
            return;
         case 8: {
            return;
         }
         default:
            BaseApp.a(error);
            return;
      }
   }

   @Override
   public final Object apply(Object value) {
      int type = this.type;
      int valid = 1;
      switch (type) {
         case 2: {
            AppApiResult result = (AppApiResult) value;
            // Returns Integer 1 only for a non-null, successful result that carries non-null data,
            // and 0 otherwise; for example, a successful result with null data yields 0.
            return result == null || !result.isSuccess() || result.getData() == null ? 0 : valid;
         }
         case 9: {
            Cursor cursor = (Cursor) value;
            Encoding encoding = EventStore.DEFAULT_ENCODING;
            // Reads column 0 of the next row and defaults to 0L when no row remains.
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
         }
         case 10: {
            Cursor cursor = (Cursor) value;
            Encoding encoding = EventStore.DEFAULT_ENCODING;
            ArrayList contexts = new ArrayList<>();
            while (cursor.moveToNext()) {
               TransportContextValue.Builder builder = TransportContext.builder();
               // Columns are read by position: 1 is the name, 2 is the integer priority and 3
               // holds optional Base64 extras.
               builder.setName(cursor.getString(1));
               builder.setPriority(Priorities.fromValue(cursor.getInt(2)));
               String extras = cursor.getString(3);
               // A null extras column stays null instead of being decoded, and flag 0 is
               // Base64.DEFAULT.
               builder.extras = extras == null ? null : Base64.decode(extras, 0);
               contexts.add(builder.build());
            }
            return contexts;
         }
         case 11: {
            Cursor cursor = (Cursor) value;
            Encoding encoding = EventStore.DEFAULT_ENCODING;
            ArrayList chunks = new ArrayList<>();
            int totalLength = 0;
            while (cursor.moveToNext()) {
               byte[] blob = cursor.getBlob(0);
               chunks.add(blob);
               // The first pass sums the lengths so that the output array is sized once, and an
               // empty cursor gives a zero-length array.
               totalLength += blob.length;
            }
            // Concatenate all chunks into one array.
            byte[] joined = new byte[totalLength];
            int offset = 0;
            for (int index = 0; index < chunks.size(); index++) {
               byte[] chunk = (byte[]) chunks.get(index);
               // Chunks keep cursor order, so lengths 3 and 2 land at offsets 0 and 3 of a 5-byte
               // array.
               System.arraycopy(chunk, 0, joined, offset, chunk.length);
               offset += chunk.length;
            }
            return joined;
         }
         default:
            // Any other type passes a ResponseBody to UpdateApp.a.
            return UpdateApp.a((ResponseBody) value);
      }
   }

   @Override
   public final ViewInsets onApplyInsets(View view, ViewInsets insets) {
      // Sets only the bottom padding from getInsets(10), zeroes left, top and right, and returns
      // the insets unchanged.
      view.setPadding(0, 0, 0, insets.getInsets(10).bottom);
      return insets;
   }

   @Override
   public final Realm createRealmOrGetFromCache(RealmConfiguration configuration, OsSharedRealm.VersionID versionId) {
      // Delegates to Realm.a with the configuration and the version id.
      return Realm.a(configuration, versionId);
   }

   @Override
   public final Object then(CompletionResult result) {
      return FcmBroadcastProcessor.d(result);
   }

   @Override
   public final String extract(Object context) {
      return FirebaseCommonRegistrar.b((Context) context);
   }

   @Override
   public final void onGranted() {
      // Once permission is granted, deletes the FCM token through PushSessionHelper.
      PushSessionHelper.deleteFcmToken();
   }
}
