/*
 * RxJava error consumer for the collection screen: it takes the Throwable it receives and runs a
 * UiCallbackTask of kind 5 on the activity's UI thread, passing it both the activity and the
 * error.
 */
package app.callbacks;

import android.app.Activity;

import com.lorvovo.chat.ui.moments.CollectionAdapter;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;

import app.chat.dispatch.UiCallbackTask;

import io.reactivex.functions.Consumer;

public final class CollectionErrorHandler implements CollectionAdapter.CollectionCallback, Consumer {
    public final MyCollectionActivity activity;

    public CollectionErrorHandler(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        Activity activity = this.activity;
        activity.runOnUiThread(new UiCallbackTask(5, activity, throwable));
    }
}
