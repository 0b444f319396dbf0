/*
 * Carries three untyped arguments into a Runnable and interprets them by kind when run. Kind 0
 * resizes a button to fit a label in OneClickLoginActivity, kind 1 sets a loaded group avatar on a
 * search list row, kind 2 calls GroupSearchHelper.filterGroupsByMember, and kind 3 reports a
 * revoked message to ChatVM for its conversation. Each case casts first, second and third to its
 * own types, so the argument order must match the kind; note that the constructor takes kind
 * between second and third.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.sdk.models.RevokedInfo;

import java.util.List;


import com.lorvovo.chat.ui.search.GroupSearchAdapter;
import com.lorvovo.chat.ui.search.GroupSearchHelper;

/** Runs the task selected by {@code kind} with its three arguments. */
public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ViewUpdateRunnable(Object first, Object second, int kind, Object third) {
        this.kind = kind; this.first = first; this.second = second; this.third = third;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                // Size the button to the text's natural width plus 6dp
                OneClickLoginActivity self = (OneClickLoginActivity) first;
                TextView tv = (TextView) second;
                View btn = (View) third;
                ViewGroup.LayoutParams lp = tv.getLayoutParams();
                // Forcing the label to WRAP_CONTENT lets it take its measured width when laid out
                // instead of a fixed width.
                if (lp != null && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tv.setLayoutParams(lp);
                }
                tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int w = tv.getMeasuredWidth();
                if (w > 0) {
                    // Example: a label measured at 100 px on a 2.0 density screen gives 100 + 12 =
                    // 112 px for the button. A zero measured width leaves the button unchanged.
                    int newWidth = w + (int) (6 * self.getResources().getDisplayMetrics().density);
                    ViewGroup.LayoutParams btnLp = btn.getLayoutParams();
                    if (btnLp != null) {
                        btnLp.width = newWidth;
                        btn.setLayoutParams(btnLp);
                    }
                }
                break;
            }
            case 1: {
                String avatarUrl = (String) first;
                GroupSearchAdapter.GroupViewHolder holder = (GroupSearchAdapter.GroupViewHolder) second;
                Bitmap loaded = (Bitmap) third;
                // The view was rebound to another item meanwhile; drop the bitmap
                if (!avatarUrl.equals(holder.avatar.getTag())) {
                    if (loaded != null && !loaded.isRecycled()) loaded.recycle();
                    break;
                }
                ImageView avatarView = holder.avatar;
                // A null bitmap means the load produced nothing, so the row shows the default icon
                // in its place.
                if (loaded != null) avatarView.setImageBitmap(loaded);
                else avatarView.setImageResource(R.mipmap.icon_default_list_long);
                break;
            }
            case 2: GroupSearchHelper.filterGroupsByMember((String) first, (List) second, (GroupSearchHelper.SearchCallback) third); break;
            // The IM session scope is captured when the runnable executes, not when it was built,
            // and the conversation ID is read from the ChatVM itself.
            case 3: ChatVM.onMessageRevoked((ChatVM) first, io.openim.android.ouicore.im.ImSessionScope.capture(), ((ChatVM) first).conversationID, (String) second, (RevokedInfo) third); break;
        }
    }
}
