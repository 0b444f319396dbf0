/*
 * Runs one of two deferred UI actions, picked by the last constructor argument, and casts the four
 * untyped slots to what that action needs. Mode 0 refreshes a single moment row in
 * MyMomentsActivity from a MomentVo. Any other mode passes the activity, merge data, a File and a
 * String to MergeChatHistoryActivity.c.
 */
package app.moments;

import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouiconversation.ui.MergeChatHistoryActivity;
import io.openim.android.ouiconversation.utils.MergeFileData;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import java.io.File;
import java.io.Serializable;

/**
 * In mode 0 the slots hold a MyMomentsActivity, a LoginCertificate, the MomentItem row to update
 * and the fresh MomentVo, in that order.
 */
public final class ActivityActionRunnable implements Runnable {

    public final int mode;
    public final BaseActivity activity;
    public final Object payload;
    public final Serializable file;
    public final Object extra;

    public ActivityActionRunnable(BaseActivity id, Object bundleBase, Serializable client, Object from, int uid) {
        this.mode = uid;
        this.activity = id;
        this.payload = bundleBase;
        this.file = client;
        this.extra = from;
    }

    @Override
    public final void run() {

        int mode = this.mode;
        Object payload = this.payload;
        Serializable file = this.file;
        Object extra = this.extra;
        switch (mode) {
            case 0:
                MyMomentsActivity activity = (MyMomentsActivity) this.activity;
                LoginCertificate cert = (LoginCertificate) payload;
                MomentItem post_id = (MomentItem) file;
                MomentVo item = (MomentVo) extra;
                // The certificate is compared by reference, so the update is dropped if BaseApp
                // now holds a different certificate object than when this runnable was built. It
                // is also dropped if the activity is already destroyed, so stale results never
                // touch the list.
                if (BaseApp.inst().loginCertificate == cert && !activity.isDestroyed()) {
                    MomentItem copy = MomentVoHelper.toPostItem(item);
                    // The existing row object is filled in place so the adapter keeps the same
                    // instance; notifyDataSetChanged then redraws every row, not just this one.
                    post_id.copyFrom(copy);
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            default:
                MergeChatHistoryActivity activity2 = (MergeChatHistoryActivity) this.activity;
                MergeFileData data = (MergeFileData) payload;
                File result = (File) file;
                String type = (String) extra;
                MergeChatHistoryActivity.c(activity2, data, result, type);
                break;
        }
    }
}
