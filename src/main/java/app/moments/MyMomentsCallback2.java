/*
 * Acts both as an RxJava consumer and as a permission-granted listener, reading owner, payload and
 * extra differently for each action. Action 0 takes a loaded MomentVo and action 1 a posted
 * MomentCommentVo, and each forwards its value to a runnable on the UI thread. Any other action
 * treats the value as a download error and cleans up. onGranted ignores the action and reads the
 * slots as a key listener, a view and a dialog for IMUtil.b.
 */
package app.moments;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.google.gson.Gson;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.widget.BottomPopDialog;

import java.io.File;
import io.reactivex.functions.Consumer;

public final class MyMomentsCallback2 implements Consumer, HasPermissions.OnGrantedListener {
    public final int action;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public MyMomentsCallback2(Object owner, Object payload, int action, Object extra) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void accept(Object result) {
        switch (this.action) {
            case 0: {
                MyMomentsActivity myMomentsActivity = (MyMomentsActivity) this.owner;
                LoginCertificate loginCertificate = (LoginCertificate) this.payload;
                MomentItem momentItem = (MomentItem) this.extra;
                MomentVo momentVo = (MomentVo) result;
                myMomentsActivity.getClass();
                // runOnUiThread runs the task at once when already on the main thread and posts it
                // otherwise, so the follow-up can touch views whichever thread the result arrives
                // on.
                myMomentsActivity.runOnUiThread(new ActivityActionRunnable(myMomentsActivity, loginCertificate, momentItem, momentVo, 0));
                break;
            }
            case 1: {
                Activity myMomentsActivity = (MyMomentsActivity) this.owner;
                String text = (String) this.payload;
                EditText editText = (EditText) this.extra;
                MomentCommentVo momentCommentVo = (MomentCommentVo) result;
                myMomentsActivity.getClass();
                myMomentsActivity.runOnUiThread(new MomentAsyncTask(myMomentsActivity, text, momentCommentVo, editText, 1));
                break;
            }
            default: {
                MessageFavoriteDetailActivity messageFavoriteDetailActivity = (MessageFavoriteDetailActivity) this.owner;
                File file = (File) this.payload;
                Common.DownloadCancellation downloadCancellation = (Common.DownloadCancellation) this.extra;
                Throwable error = (Throwable) result;
                Gson gson = MessageFavoriteDetailActivity.gson;
                messageFavoriteDetailActivity.getClass();
                // The partial file is deleted and the cancellation handle cleared before any UI
                // work, even when the activity is finishing.
                file.delete();
                messageFavoriteDetailActivity.downloadCancellation = null;
                if (messageFavoriteDetailActivity.progressDialog.isShowing()) {
                    messageFavoriteDetailActivity.progressDialog.dismiss();
                }
                // The retry toast appears only while the activity is alive and the download was
                // not cancelled, so a cancelled download ends silently.
                if (!messageFavoriteDetailActivity.isFinishing() && !messageFavoriteDetailActivity.isDestroyed() && !downloadCancellation.isCancelled()) {
                    Toast.makeText(messageFavoriteDetailActivity, "文件下载失败，请点击重试", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onGranted() {
        // Does not use action, so an instance meant for a permission callback needs its slots
        // filled with these three types.
        IMUtil.b((View.OnKeyListener) this.owner, (View) this.payload, (BottomPopDialog) this.extra);
    }
}
