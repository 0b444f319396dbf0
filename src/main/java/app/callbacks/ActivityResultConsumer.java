/*
 * RxJava Consumer that delivers a stream result to one of three moments screens by posting a
 * runnable to that screen's UI thread. kind picks both the screen and the expected value type.
 * With 0, a List goes to MomentDetailActivity; with 1, a MomentsListResult goes to
 * MomentsActivity; with any other value, a List goes to MyMomentsActivity. position is carried
 * into the runnable unchanged.
 */
package app.callbacks;

import android.app.Activity;

import com.lorvovo.chat.api.moment.MomentsListResult;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouicore.base.BaseActivity;

import java.util.List;

import app.moments.MomentsLoadRunnable;

public final class ActivityResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final BaseActivity activity;
    public final int position;

    public ActivityResultConsumer(BaseActivity baseMomentActivity, int position, int kind) {
        this.kind = kind;
        this.activity = baseMomentActivity;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        // A kind that does not match the stored activity's class fails the cast with
        // ClassCastException.
        switch (kind) {
            case 0:
                MomentDetailActivity detailActivity = (MomentDetailActivity) activity;
                detailActivity.runOnUiThread(new MomentsDataRunnable(position, detailActivity, (List) obj));
                break;
            case 1:
                Activity momentsActivity = (MomentsActivity) activity;
                momentsActivity.runOnUiThread(new MomentsDataRunnable(momentsActivity, position, (MomentsListResult) obj, 1));
                break;
            default:
                Activity myMomentsActivity = (MyMomentsActivity) activity;
                myMomentsActivity.runOnUiThread(new MomentsLoadRunnable((BaseActivity) myMomentsActivity, position, (List) obj, 3));
                break;
        }
    }
}
