package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.dispatch.ErrorDispatcher;
import app.listeners2.ChatPreviewSdkCallback;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.sdk.listener._ConnListener;

import java.util.ArrayList;
import java.util.List;

/**
 * UI-thread work for the moments screens; {@code kind} selects the action.
 */
public final class MomentsTaskRunnable implements Runnable {

    /**
     * Holds the action. Kinds 0 to 5 are handled here, and any other value goes to _ConnListener.
     */
    private final int kind;
    private final Object target;
    private final int mode;
    private final Object payload;

    public MomentsTaskRunnable(Object target, int mode, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.mode = mode;
        this.payload = payload;
    }

    /** Group sync failure: {@link #mode} holds the error code and {@link #payload} the error message. */
    public MomentsTaskRunnable(ChatPreviewSdkCallback target, String errMsg, int errCode) {
        // The arguments are reordered: the error code goes into mode, the message into payload,
        // and kind is fixed at 5.
        this(target, errCode, errMsg, 5);
    }

    @Override
    public final void run() {
        // target, mode and payload are cast per kind, so a caller must pair each kind with
        // matching types or run() throws ClassCastException.
        switch (this.kind) {
            case 0:
                MomentsActivity.showLoadError(this.mode, (MomentsActivity) this.target, (Throwable) this.payload);
                return;
            case 1:
            {
                LinearLayout anchor = (LinearLayout) this.target;
                View spacer = (View) this.payload;
                int anchorHeight = anchor.getHeight();
                // A height of 0 means the anchor has not been laid out yet, so the spacer is left
                // alone. For example, anchor 120 plus mode 24 gives a spacer of 144.
                if (anchorHeight > 0) {
                    int newHeight = anchorHeight + this.mode;
                    ViewGroup.LayoutParams lp = spacer.getLayoutParams();
                    // Layout params are set only when the height really changes, which avoids a
                    // needless relayout.
                    if (lp.height != newHeight) {
                        lp.height = newHeight;
                        spacer.setLayoutParams(lp);
                    }
                }
                return;
            }
            case 2:
            {
                MyCollectionActivity activity = (MyCollectionActivity) this.target;
                MomentData momentToRemove = (MomentData) this.payload;
                int successCount = this.mode;
                int unused = MyCollectionActivity.INITIAL_INDEX;
                activity.cancelWaiting();
                // mode is the list position. The item is removed only if that position is in range
                // and still holds the same object, so a list that changed in the meantime is left
                // untouched.
                if (successCount >= 0) {
                    ArrayList items = activity.items;
                    if (successCount < items.size() && items.get(successCount) == momentToRemove) {
                        items.remove(successCount);
                        activity.adapter.notifyItemRemoved(successCount);
                    }
                }
                return;
            }
            case 3:
            {
                MyMomentsActivity activity = (MyMomentsActivity) this.target;
                List<MomentVo> voList = (List<MomentVo>) this.payload;
                int pageNo = this.mode;
                if (pageNo == 1) {
                    int unused = MyMomentsActivity.INITIAL_INDEX;
                    activity.cancelWaiting();
                }
                activity.loading = false;
                // More pages are assumed only when this page brought at least 20 items. A null or
                // shorter list ends paging.
                boolean hasMore = (voList != null && voList.size() >= 20);
                activity.hasMore = hasMore;
                ArrayList items = activity.items;
                // Page 1 rebuilds the list with a MomentAttachment at index 0, ahead of the posts.
                if (pageNo == 1) {
                    items.clear();
                    items.add(new MomentAttachment());
                }
                if (voList != null && !voList.isEmpty()) {
                    int insertAt = items.size();
                    for (MomentVo vo : voList) {
                        MomentDraftHolder holder = new MomentDraftHolder(MomentVoHelper.toPostItem(vo));
                        items.add(holder);
                    }
                    // Page 1 cleared the list, so the whole list is refreshed. Later pages notify
                    // only the range appended after the old size.
                    if (pageNo == 1) {
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.adapter.notifyItemRangeInserted(insertAt, voList.size());
                    }
                    // The next page advances only when items arrived. For example, page 2 with 20
                    // items sets page to 3.
                    activity.page = pageNo + 1;
                } else if (pageNo == 1) {
                    activity.adapter.notifyDataSetChanged();
                }
                // Only the first page reloads the cover and the profile. The observer is added to
                // activity.disposables.
                if (pageNo == 1) {
                    activity.loadCover();
                    io.reactivex.Observable sub = AppApiClient.getInstance().getProfileApi().getProfile().compose(N.IOMain());
                    MyMomentsErrorConsumer onError = new MyMomentsErrorConsumer(activity, 4);
                    ErrorDispatcher err = new ErrorDispatcher(4);
                    io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onError, err, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                    sub.subscribe(observer);
                    activity.disposables.add(observer);
                }
                return;
            }
            case 4:
            {
                MyMomentsActivity activity = (MyMomentsActivity) this.target;
                Throwable throwable = (Throwable) this.payload;
                int pageNo = this.mode;
                // As in case 3, the waiting indicator is hidden only for page 1. loading is reset
                // so another page can be requested.
                if (pageNo == 1) {
                    int unused = MyMomentsActivity.INITIAL_INDEX;
                    activity.cancelWaiting();
                }
                activity.loading = false;
                String msg = (throwable != null) ? throwable.getMessage() : activity.getString(R.string.network_unavailable_tips);
                activity.toast(msg);
                return;
            }
            case 5:
            {
                ChatPreviewSdkCallback cb = (ChatPreviewSdkCallback) this.target;
                String errMsg = (String) this.payload;
                int errCode = this.mode;
                // With no message, the error code is shown as text.
                String msg = errMsg != null ? errMsg : String.valueOf(errCode);
                Context ctx = cb.activity;
                Toast.makeText(ctx.getApplicationContext(), ctx.getString(R.string.chat_bg_group_sync_failed, msg), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                _ConnListener.a((_ConnListener) this.target, this.mode, (String) this.payload);
        }
    }
}
