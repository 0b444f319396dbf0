/*
 * Adapts an RxJava error callback to the complaint-reasons screen: accept casts the received
 * object to Throwable and forwards it to the held activity's onReasonsLoadError.
 */
package app.chat.listener;

import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;

/** Passes a failed complaint-reasons request on to the activity. */
public final class ComplaintErrorConsumer
        implements io.reactivex.functions.Consumer {
    public final ComplaintReasonActivity activity;

    public ComplaintErrorConsumer(ComplaintReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object throwable) {
        activity.onReasonsLoadError((Throwable) throwable);
    }
}
