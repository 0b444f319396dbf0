/*
 * Tap handler on the real-name screen. Mode 0 closes the screen, and other modes start the same
 * gallery flow as RealNameActionClickListener, but with the DeferredActionRunner flag set to true.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.RealNameActivity;

import io.openim.android.ouicore.utils.PermissionRationaleHelper;

public final class RealNameClickListener implements View.OnClickListener {
   public final int mode;
   public final RealNameActivity activity;

   public RealNameClickListener(RealNameActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int key = this.mode;
      RealNameActivity key1 = this.activity;
      switch(key) {
      case 0:
         key1.finish();
         return;
      default:
         PermissionRationaleHelper.runWithImageGalleryRationale(key1, new DeferredActionRunner(key1, 0, true));
      }

   }
}
