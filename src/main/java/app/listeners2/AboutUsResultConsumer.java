/*
 * Receives API results for the About Us screen. Mode 0 refreshes the activity's menuList, and any
 * other mode hands the result to AboutUsActivity.handleCustomerServiceResult.
 */
package app.listeners2;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.user.AboutUsActivity;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.functions.Consumer;

public final class AboutUsResultConsumer implements Consumer {
   public final int mode;
   public final AboutUsActivity activity;

   public AboutUsResultConsumer(AboutUsActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void accept(Object o) {
      int key = this.mode;
      AboutUsActivity key1 = this.activity;
      AppApiResult result = (AppApiResult) o;
      switch(key) {
      case 0:
         // A null, failed or data-less result leaves the old menu entries in place. Otherwise the
         // list is cleared and refilled, so entries are replaced rather than appended.
         if(result != null && result.isSuccess() && result.getData() != null) {
            ArrayList list = key1.menuList;
            list.clear();
            list.addAll((Collection) result.getData());
         }
         return;
      default:
         AboutUsActivity.handleCustomerServiceResult(key1, result);
      }
   }
}
