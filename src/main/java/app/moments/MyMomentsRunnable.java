/*
 * Handles two activity callbacks: action 0 closes the waiting indicator and shows an
 * upload-failure toast, and any other action calls loadMoments(1).
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;

public final class MyMomentsRunnable implements Runnable {
    public final int action;
    public final MyMomentsActivity activity;

    public MyMomentsRunnable(MyMomentsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        MyMomentsActivity myMomentsActivity = this.activity;
        switch (action) {
            case 0: {
                // Closing the indicator here means a failed upload does not leave the waiting
                // state open.
                myMomentsActivity.cancelWaiting();
                myMomentsActivity.toast("上传失败");
                break;
            }
            default: {
                myMomentsActivity.loadMoments(1);
                break;
            }
        }
    }
}
