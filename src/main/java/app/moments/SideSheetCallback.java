package app.moments;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.reactivex.functions.Consumer;

/**
 * In accept, target is an activity chosen by mode, and state is the page that failed.
 */
public final class SideSheetCallback implements Consumer {
    public final int mode;
    public final Object target;
    public final int state;

    public SideSheetCallback(int state, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.state = state;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                MyCollectionActivity activity = (MyCollectionActivity) this.target;
                Throwable th = (Throwable) obj;
                int page = this.state;
                activity.runOnUiThread(() -> {
                    activity.loading = false;
                    // Only the first page shows the waiting indicator.
                    if (page == 1) {
                        activity.cancelWaiting();
                    }
                    activity.toast(th != null ? th.getMessage() : activity.getString(R.string.network_unavailable_tips));
                });
                return;
            }
            default: {
                MyMomentsActivity activity = (MyMomentsActivity) this.target;
                Throwable th = (Throwable) obj;
                int page = this.state;
                activity.runOnUiThread(() -> {
                    activity.loading = false;
                    if (page == 1) {
                        activity.cancelWaiting();
                    }
                    activity.toast(th != null ? th.getMessage() : activity.getString(R.string.network_unavailable_tips));
                });
                return;
            }
        }
    }
}
