/*
 * Finishes a log upload started from the About Us screen: either outcome first dismisses the
 * activity's waiting indicator and then shows a success or failure toast.
 */
package app.listeners;

import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.L;

/**
 * 日志上传回调，处理成功和错误情况
 */
public final class AboutUsLogUploadCallback extends IMUtil.IMCallBack {
    public final AboutUsActivity activity;

    public AboutUsLogUploadCallback(AboutUsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        activity.cancelWaiting();
        activity.toast(activity.getString(R.string.upload_err));
        // The code and message reach only L.e; the user sees just the generic upload_err string.
        L.e("IMCallBack", "uploadLogs onError:(" + errCode + ")" + errMsg);
    }

    @Override
    public void onSuccess(Object success) {
        activity.cancelWaiting();
        activity.toast(activity.getString(R.string.upload_success));
    }
}
