/*
 * Receives a loaded list from an RxJava stream and moves it onto the owning activity's UI thread.
 * Kind selects the activity type and the runnable that applies the list. flag is passed through
 * untouched for the runnable to use.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouicore.base.BaseActivity;

import java.util.List;
import app.ui.callbacks.UiTaskRunner;
import io.reactivex.functions.Consumer;

// hands a loaded list to the owning activity on the UI thread
public final class ListResultConsumer implements Consumer {
    public final int kind; public final BaseActivity activity; public final int flag; public ListResultConsumer(BaseActivity activity, int flag, int kind) { this.kind = kind; this.activity = activity; this.flag = flag; }
    @Override public void accept(Object o) { switch (kind) {
            // Kind 0: the detail screen gets a UiTaskRunner in mode 1.
            case 0: MomentDetailActivity a0 = (MomentDetailActivity) activity; List list = (List) o; int[] imageIds = MomentDetailActivity.imageIds;
            a0.runOnUiThread(new UiTaskRunner(a0, list, flag, 1));
            return;
            // Kind 1: the collection screen uses MomentsLoadRunnable in mode 0. Any other kind
            // uses the same runnable in mode 1 for MyMomentsActivity.
            case 1: MyCollectionActivity a1 = (MyCollectionActivity) activity; List items = (List) o; int noValue = MyCollectionActivity.NO_VALUE;
            a1.runOnUiThread(new MomentsLoadRunnable(a1, flag, items, 0));
            return;
            default: MyMomentsActivity a2 = (MyMomentsActivity) activity; List result = (List) o; int defaultOffset = MyMomentsActivity.DEFAULT_OFFSET;
            a2.runOnUiThread(new MomentsLoadRunnable(a2, flag, result, 1));
            return;
 } } }
