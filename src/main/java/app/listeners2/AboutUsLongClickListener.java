/*
 * Long-pressing the About Us view shows a toast with the upper-cased text RELEASE.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.AboutUsActivity;

import io.openim.android.ouicore.base.BaseActivity;

public final class AboutUsLongClickListener implements View.OnLongClickListener {
   public final AboutUsActivity activity;

   public AboutUsLongClickListener(AboutUsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onLongClick(View view) {
      BaseActivity key = this.activity;
      key.toast("release".toUpperCase());
      // Returning false leaves the long press unconsumed, so the view can still deliver its normal
      // click when the finger lifts.
      return false;
   }
}
