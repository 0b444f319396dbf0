/*
 * Serves two roles from one class: as an album listener it uploads a picked file for the
 * set-password screen, and as a result consumer it either passes a collection load error to the UI
 * thread or applies one page of favorite list results. Each path casts the stored BaseActivity to
 * its own screen, so the activity passed in must match the role used. Upload results continue in
 * SetPasswordCallback and PasswordSubmitConsumer.
 */
package app.callback;

import android.widget.Toast;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteListResult;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import app.chat.listener.FavoriteErrorTask;
import network.ApiClient;
import rxcore.ApiSingle;
import rxfunctions.ResultConsumer;
import rxobservers.ConsumerObserver;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;

/**
 * Result callbacks selected by {@code kind}: album selection uploads the picked file
 * for the set-password screen; {@code accept} handles collection load errors and
 * message favorite list pages.
 */
public final class MessageFavoriteCallback implements PhotographAlbumDialog.OnSelectResultListener, ResultConsumer {

    public final int kind;
    public final BaseActivity activity;
    /**
     * Meaning depends on the role: the flag given to the upload callbacks, the flag for the error
     * task, or the requested list page, where 1 also closes the waiting indicator.
     */
    public final int requestFlag;

    public MessageFavoriteCallback(BaseActivity activity, int requestFlag, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.requestFlag = requestFlag;
    }

    @Override
    public void onResult(String[] paths) {
        // onResult ignores kind and always treats the activity as SetPasswordActivity.
        SetPasswordActivity activity = (SetPasswordActivity) this.activity;
        int requestFlag = this.requestFlag;
        // A null or empty selection does nothing, so no dialog is shown and no upload starts; only
        // the first path is uploaded.
        if (paths != null) {
            if (paths.length == 0) {
                return;
            }

            activity.waitDialog.show();
            ApiClient.getInstance();
            ApiSingle upload = ApiClient.uploadFile(paths[0]);
            // Success goes to SetPasswordCallback kind 0 and errors to PasswordSubmitConsumer kind
            // 0, which dismisses the wait dialog shown above.
            SetPasswordCallback onSuccess = new SetPasswordCallback(activity, requestFlag, 0);
            PasswordSubmitConsumer onError = new PasswordSubmitConsumer(activity, 0);
            ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
            upload.subscribe(observer);
            activity.disposables.add(observer);
        }
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 1:
                MyCollectionActivity myCollectionActivity = (MyCollectionActivity) this.activity;
                // runOnUiThread keeps this error handling on the main thread whichever thread
                // accept is called on.
                myCollectionActivity.runOnUiThread(new FavoriteErrorTask(myCollectionActivity, this.requestFlag, (Throwable) obj, 1));
                return;
            default:
                AppApiResult result = (AppApiResult) obj;
                MessageFavoriteListActivity activity = (MessageFavoriteListActivity) this.activity;
                int requestFlag = this.requestFlag;
                // loading is cleared on every outcome, before the success check.
                activity.loading = false;
                if (requestFlag == 1) {
                    activity.cancelWaiting();
                }
                // Failure path: a null or unsuccessful result shows the server message, or the
                // network-unavailable text when there is none, and stops paging by clearing
                // hasMore.
                if (result == null || !result.isSuccess()) {
                    String msg = result != null && result.getMsg() != null
                        ? result.getMsg()
                        : activity.getString(R.string.network_unavailable_tips);
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    activity.hasMore = false;
                } else {
                    MessageFavoriteListResult data = (MessageFavoriteListResult) result.getData();
                    if (data != null
                        && data.getRows() != null
                        && !data.getRows().isEmpty()) {
                        activity.favoriteItems.addAll(data.getRows());
                        // a full page of 20 rows means more may follow
                        activity.hasMore = data.getRows().size() >= 20;
                        // page only advances when rows arrive; an empty or failed page leaves it
                        // at its previous value.
                        activity.page = requestFlag;
                        // Filter types 102 and 104 use the grid, which first rebuilds its display
                        // items; null and every other type refresh the list adapter.
                        if (activity.filterType == null
                            || (activity.filterType != 102
                                && activity.filterType != 104)) {
                            activity.listAdapter.notifyDataSetChanged();
                        } else {
                            activity.buildDisplayItems();
                            activity.gridAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page ends paging but still refreshes whichever adapter matches
                        // the filter.
                        activity.hasMore = false;
                        if (activity.filterType == null
                            || (activity.filterType != 102
                                && activity.filterType != 104)) {
                            activity.listAdapter.notifyDataSetChanged();
                        } else {
                            activity.buildDisplayItems();
                            activity.gridAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
        }
    }
}
