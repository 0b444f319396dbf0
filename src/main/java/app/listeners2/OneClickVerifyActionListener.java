/*
 * Tap handler on the one-click verify screen. Mode 0 opens the verification-code panel through
 * showVcPanel, and any other mode submits the entered code through submitVerifyCode. It holds no
 * state beyond its mode and activity.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.OneClickVerifyActivity;

public final class OneClickVerifyActionListener implements View.OnClickListener {
   public final int mode;
   public final OneClickVerifyActivity activity;

   public OneClickVerifyActionListener(OneClickVerifyActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int key = this.mode;
      OneClickVerifyActivity key1 = this.activity;
      switch(key) {
      case 0:
         key1.showVcPanel();
         return;
      default:
         key1.submitVerifyCode();
      }

   }
}
