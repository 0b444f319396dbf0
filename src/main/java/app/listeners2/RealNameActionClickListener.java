/*
 * Tap handler on the real-name screen. Mode 0 opens the real_name_agreement content page with a
 * localized title. Other modes start the gallery image flow after the permission rationale step,
 * passing false to DeferredActionRunner, which is what sets it apart from RealNameClickListener.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.RealNameActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.PermissionRationaleHelper;

public final class RealNameActionClickListener implements View.OnClickListener {
   public final int mode;
   public final RealNameActivity activity;

   public RealNameActionClickListener(RealNameActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int key = this.mode;
      RealNameActivity key1 = this.activity;
      switch(key) {
      case 0:
         key1.openContentPage("real_name_agreement", key1.getString(R.string.real_name_agreement));
         return;
      default:
         PermissionRationaleHelper.runWithImageGalleryRationale(key1, new DeferredActionRunner(key1, 0, false));
      }

   }
}
