package app.moments;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import app.callback.ResultDispatcher;
import events.BasicEventContext;
import events.EventContext;
import storage.EventRepository;
import sync.TransactionException;
import sync.TransactionGuard;
import uploader.DeferredUpload;
import uploader.UploadDispatcher;
import uploader.UploadScheduler;

/**
 * kind 0 applies a moment's hidden flag to a list row. kind 1 runs one upload attempt.
 */
public final class MomentRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object state;
    public final Object extra;
    public final int position;

    public MomentRunnable(int position, MomentItem moment, MyMomentsActivity activity, Boolean hidden) {
        this.kind = 0;
        this.activity = activity;
        this.state = moment;
        this.extra = hidden;
        this.position = position;
    }

    public MomentRunnable(UploadDispatcher dispatcher, BasicEventContext context, int attempt, Runnable task) {
        this.kind = 1;
        this.activity = dispatcher;
        this.state = context;
        // position holds the attempt number for kind 1.
        this.position = attempt;
        this.extra = task;
    }

    @Override
    public final void run() {
        int attempt = this.position;
        Object extra = this.extra;
        Object state = this.state;
        Object activity = this.activity;
        switch (kind) {
            case 0:
                MyMomentsActivity momentsActivity = (MyMomentsActivity) activity;
                MomentItem moment = (MomentItem) state;
                Boolean hidden = (Boolean) extra;
                momentsActivity.cancelWaiting();
                moment.editable = hidden;
                // The row is refreshed only when position is within the list. The flag is already
                // set either way.
                if (attempt >= 0 && attempt < (momentsActivity.items.size())) {
                    momentsActivity.adapter.notifyItemChanged(attempt);
                    return;
                }
                return;
            default:
                UploadDispatcher dispatcher = (UploadDispatcher) activity;
                EventContext context = (EventContext) state;
                Runnable onDone = (Runnable) extra;
                UploadDispatcher dispatcher2 = dispatcher;
                EventContext context2 = context;
                int attempt2 = attempt;
                TransactionGuard executor = dispatcher2.guard;
                try {
                    EventRepository store = dispatcher2.eventRepository;
                    // Guarded repository work runs before the connectivity check.
                    executor.runGuarded(new ResultDispatcher(store, 24));
                    NetworkInfo networkInfo =
                        ((ConnectivityManager) dispatcher2.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // Uploads now when connected. Otherwise the same attempt is deferred through
                    // the guard.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        dispatcher2.upload(context2, attempt2);
                        return;
                    }
                    executor.runGuarded(new DeferredUpload(dispatcher2, context2, attempt2));
                    return;
                } catch (TransactionException error) {
                    // Retry later with the next attempt number.
                    UploadScheduler batchUploader = dispatcher2.scheduler;
                    int nextAttempt = attempt2 + 1;
                    batchUploader.schedule(context2, nextAttempt);
                    return;
                } finally {
                    // Runs on every path, including after a TransactionException.
                    onDone.run();
                }
        }
    }
}
