/*
 * Callback for the log upload started from the About Us screen. Both outcomes close the waiting
 * dialog and show a localized toast.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.L;

public final class AboutUsUploadCallback extends IMUtil.IMCallBack {
   public final AboutUsActivity activity;

   public AboutUsUploadCallback(AboutUsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onError(int errCode, String errMsg) {
      AboutUsActivity key = this.activity;
      key.cancelWaiting();
      key.toast(key.getString(R.string.upload_err));
      // Only the error path is logged, with the code and message written as (code)message.
      L.e("IMCallBack", "uploadLogs onError:(" + errCode + ")" + errMsg);
   }

   @Override
   public final void onSuccess(Object data) {
      AboutUsActivity key = this.activity;
      key.cancelWaiting();
      key.toast(key.getString(R.string.upload_success));
   }
}
