/*
 * Serves two unrelated screens through one class, and the two int fields mean different things per
 * use. As an RxJava consumer it applies a message-favorites page result to
 * MessageFavoriteListActivity, with the first value as the request id and the second as the page
 * number. As an insets listener it forwards both values and the insets to
 * OneClickLoginActivity.applyWindowInsets and returns the insets unchanged. The activity passed in
 * must match the role the instance is registered for, or the cast fails.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteListResult;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MessageFavoriteListCallback implements Consumer, OnApplyWindowInsetsListener {
    public final BaseActivity activity;
    public final int firstValue;
    public final int secondValue;

    public MessageFavoriteListCallback(BaseActivity baseActivity, int firstValue, int secondValue) {
        this.activity = baseActivity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        MessageFavoriteListActivity messageFavoriteListActivity = (MessageFavoriteListActivity) this.activity;
        AppApiResult appApiResult = (AppApiResult) obj;
        int requestId = this.firstValue;
        int currentRequestId = messageFavoriteListActivity.requestId;
        int page = this.secondValue;
        // ignore results of outdated requests
        if (requestId == currentRequestId && messageFavoriteListActivity.isSessionActive()) {
            messageFavoriteListActivity.loading = false;
            if (appApiResult != null && appApiResult.isSuccess()) {
                MessageFavoriteListResult messageFavoriteListResult = (MessageFavoriteListResult) appApiResult.getData();
                List<MessageFavoriteItemVo> rows = messageFavoriteListResult == null ? null : messageFavoriteListResult.getRows();
                if (rows != null) {
                    // Rows are appended to the existing list; a null row list adds nothing.
                    messageFavoriteListActivity.items.addAll(rows);
                }
                boolean hasMore = false;
                // Twenty or more rows set hasMore, e.g. 20 rows gives true while 13 rows or null
                // rows give false. The page number is recorded either way.
                if (rows != null && rows.size() >= 20) {
                    hasMore = true;
                }
                messageFavoriteListActivity.hasMore = hasMore;
                messageFavoriteListActivity.page = page;
                messageFavoriteListActivity.rebuildRows();
                return;
            }
            messageFavoriteListActivity.loading = false;
            messageFavoriteListActivity.loadFailed = true;
            // A failure on page 1 only sets loadFailed; page 2 onward also shows a network toast.
            if (page > 1) {
                messageFavoriteListActivity.toast(messageFavoriteListActivity.getString(R.string.network_unavailable_tips));
            }
            messageFavoriteListActivity.rebuildRows();
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        OneClickLoginActivity.applyWindowInsets((OneClickLoginActivity) this.activity, this.firstValue, this.secondValue, insets);
        return insets;
    }
}
