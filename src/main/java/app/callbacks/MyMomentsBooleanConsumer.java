/*
 * RxJava consumer for MyMomentsActivity that receives a Boolean result for one MomentDraft2 at a
 * given position and posts an updater task to the UI thread. The moment and position are fixed at
 * construction, so each consumer instance serves a single item.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.reactivex.functions.Consumer;

public final class MyMomentsBooleanConsumer implements Consumer {

    public final int action;
    public final MyMomentsActivity activity;
    public final MomentDraft2 moment;
    public final int position;

    public MyMomentsBooleanConsumer(MyMomentsActivity activity, MomentDraft2 moment, int position, int action) {
        this.action = action;
        this.activity = activity;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public final void accept(Object value) {
        int action = this.action;
        MyMomentsActivity act = this.activity;
        switch (action) {
            // Action 0 passes the moment, the Boolean and the position to MomentLikeUpdater with
            // action 1.
            case 0: {
                MomentDraft2 moment = this.moment;
                int position = this.position;
                Boolean isCollectBool = (Boolean) value;

                act.getClass();
                act.runOnUiThread(new MomentLikeUpdater(act, moment, isCollectBool, position, 1));
                break;

            }
            // Every other action passes the same values to MomentFlagUpdater with action 1.
            default: {
                MomentDraft2 moment = this.moment;
                int position = this.position;
                Boolean isCollect = (Boolean) value;
                act.getClass();
                act.runOnUiThread(new MomentFlagUpdater(act, moment, isCollect, position, 1));
                break;

            }
        }

    }
}
