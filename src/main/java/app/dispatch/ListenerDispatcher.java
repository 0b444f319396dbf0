/*
 * Dispatches several callbacks on an int type chosen at construction: the Consumer, Function and
 * Realm renewal branches switch on it, while the upload-progress callback ignores it.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;



import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.entity.CallHistory;
import io.realm.Realm;

import open_im_sdk_callback.UploadLogProgress;


public final class ListenerDispatcher implements
        Function,
        Consumer,
        UploadLogProgress,
        CallingVM.OnRenewalDBListener {
   // Selects which of the shared callbacks this instance performs.
   public final int type;

   public ListenerDispatcher(int type) {
      this.type = type;
   }

   @Override
   public final void accept(Object value) {
      int type = this.type;
      // The cast happens before the switch, so every type rejects a non-Throwable with
      // ClassCastException and otherwise does nothing.
      Throwable error = (Throwable) value;
      switch (type) {
         case 1: {
            return;
         }
         case 3: {
            return;
         }
         default: {
            return;
         }
      }
   }

   @Override
   public final Object apply(Object value) {
      int type = this.type;
      boolean hasRows = false;
      switch (type) {
         case 6: {
            Cursor cursor = (Cursor) value;
            // Type 6 reports whether the cursor has any rows without moving it, and hasRows
            // supplies the false case.
            return cursor.getCount() > 0 ? true : hasRows;
         }
         default: {
            Cursor cursor = (Cursor) value;
            // Other types read column 0 of the next row as a Long and return null for an empty
            // cursor.
            return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
         }
      }
   }

   @Override
   public final void onProgress(long current, long total) {
      // No separator is added, so current 5 and total 10 log as current:5total:10.
      Log.d("testprogress", new StringBuilder("current:").append(current).append("total:").append(total).toString());
   }

   @Override
   public final void onRenewal(Realm realm, CallHistory history) {
      switch (this.type) {
         case 9:
            CallingServiceImp.f(realm, history);
            return;
         default:
            CallingServiceImp.g(realm, history);
            return;
      }
   }
}
