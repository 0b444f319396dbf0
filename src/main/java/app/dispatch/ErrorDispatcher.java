/*
 * Packs several unrelated callbacks into one class whose int type, fixed at construction, picks
 * the behaviour of each interface method through a switch. The same instance can serve as an
 * RxJava Function or Consumer, an insets listener, a task continuation, a version extractor or a
 * Realm renewal listener. Callers must pair a type with the interface they call it through,
 * because each branch casts its argument to the type it expects.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import app.bootstrap.CountryCodeFormatter;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import encoding.Encoding;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import insets.InsetsListener;
import insets.ViewInsets;

import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicore.entity.CallHistory;
import io.realm.Realm;

import java.util.HashMap;

import locking.LockTimeoutException;

import persistence.EventStore;

import tasks.CompletionResult;
import tasks.TaskContinuation;

public final class ErrorDispatcher implements
        Function, InsetsListener, Consumer, EventStore.Function, LibraryVersionComponent.VersionExtractor,
        TaskContinuation, CallingVM.OnRenewalDBListener {
   // Selects which of the shared callbacks this instance performs.
   public final int type;

   public ErrorDispatcher(int type) {
      this.type = type;
   }

   @Override
   public final void accept(Object value) {
      // Every branch casts value to Throwable first, so a non-Throwable argument fails with
      // ClassCastException, and types 4 to 8 do nothing further.
      switch (this.type) {
         case 4: {
            Throwable error = (Throwable) value;
            return;
         }
         case 5: {
            Throwable error = (Throwable) value;
            return;
         }
         case 6: {
            Throwable error = (Throwable) value;
            return;
         }
         case 7: {
            Throwable error = (Throwable) value;
            return;
         }
         case 8: {
            Throwable error = (Throwable) value;
            return;
         }
         default: {
            Throwable error = (Throwable) value;
            Object instance = CountryCodeFormatter.INSTANCE;
            // Any type outside 4 to 8 logs the failure at debug level with the throwable's stack
            // trace and otherwise drops it.
            Log.d("CountryCodePickerHelper", "prefetch country codes failed", error);
            return;
         }
      }
   }

   @Override
   public final Object apply(Object value) {
      try {
         switch (this.type) {
            case 0:
               return ApiResultMapper.unwrapVoidResult((AppApiResult) value);
            // Maps a result to Boolean.TRUE only when it is non-null and reports success.
            // Otherwise it throws AppApiException: with code -1 and a fixed fallback message when
            // result is null, or with the result's own code and message when it is not.
            case 1: {
               AppApiResult result = (AppApiResult) value;
               if (result == null || !result.isSuccess()) {
                  int code = result != null ? result.getCode() : -1;
                  String message = result != null ? result.getMsg() : "请求失败";
                  throw new AppApiException(code, message);
               }
               return Boolean.TRUE;
            }
            case 12: {
               Throwable error = (Throwable) value;
               Encoding encoding = EventStore.DEFAULT_ENCODING;
               // Type 12 never returns a value, because it wraps the incoming error as the cause
               // of a LockTimeoutException.
               throw new LockTimeoutException("Timed out while trying to acquire the lock.", error);
            }
            case 13:
               // Advances the cursor one row and returns whether that row exists, boxed as
               // Boolean.
               return ((Cursor) value).moveToNext();
            default:
               return CallingVM.f((HashMap) value);
         }
      } catch (Throwable thrown) {
         // rethrow$ lets AppApiException and checked throwables propagate as they are, without
         // wrapping them in RuntimeException.
         throw rethrow$(thrown);
      }
   }

   @Override
   public final ViewInsets onApplyInsets(View view, ViewInsets insets) {
      switch (this.type) {
         case 2: {
            // Both branches pad only the bottom edge, using the bottom value of getInsets(10), and
            // zero the other three paddings; the insets are returned unconsumed.
            view.setPadding(0, 0, 0, insets.getInsets(10).bottom);
            return insets;
         }
         default: {
            int[] imageViewIds = MomentDetailActivity.imageViewIds;
            view.setPadding(0, 0, 0, insets.getInsets(10).bottom);
            return insets;
         }
      }
   }

   @Override
   public final Object then(CompletionResult result) {
      return FcmBroadcastProcessor.c(result);
   }

   @Override
   public final String extract(Object context) {
      return FirebaseCommonRegistrar.d((Context) context);
   }

   @Override
   public final void onRenewal(Realm realm, CallHistory history) {
      switch (this.type) {
         // Type 16 hands the pair to CallingServiceImp.q, and all other types use
         // CallingServiceImp.b.
         case 16:
            CallingServiceImp.q(realm, history);
            return;
         default:
            CallingServiceImp.b(realm, history);
            return;
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
