/*
 * Runs one of five UI actions chosen by kind, casting target, mode and payload to different types
 * for each kind. Kind 0 appends a page of collected moments to MyCollectionActivity. Kind 1 shows
 * a group sync failure toast for ChatBackgroundActivity. The remaining kinds pass their values
 * straight to static helpers on CallDialog, EmojiPageIndicatorHelper and CommonUtil.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouiconversation.widget.EmojiPageIndicatorHelper;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.utils.CommonUtil;

import java.util.List;

/**
 * UI-thread work for several screens; {@code kind} selects the action.
 */
public final class MomentsUiRunnable implements Runnable {

    private final int kind;
    private final Object target;
    private final int mode;
    private final Object payload;

    public MomentsUiRunnable(Object target, int mode, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.mode = mode;
        this.payload = payload;
    }

    /**
     * Behaves like the main constructor but takes payload before mode, so callers can pass either
     * order.
     */
    public MomentsUiRunnable(Object target, Object payload, int mode, int kind) {
        this(target, mode, payload, kind);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MyCollectionActivity activity = (MyCollectionActivity) this.target;
                List<MomentVo> voList = (List<MomentVo>) this.payload;
                int pageNo = this.mode;
                activity.loading = false;
                if (pageNo == 1) activity.cancelWaiting();
                if (voList != null && !voList.isEmpty()) {
                    for (MomentVo vo : voList) {
                        MomentData md = new MomentData();
                        md.moment = MomentVoHelper.toPostItem(vo);
                        // A null or empty collection time becomes an empty string in content.
                        md.content = (vo.getCollectedAt() != null && !vo.getCollectedAt().isEmpty()) ? vo.getCollectedAt() : "";
                        activity.items.add(md);
                    }
                    // Pages hold up to 20 results, so 20 results set hasMore to true and 7 set it
                    // to false. The page field moves forward only when results arrived.
                    activity.hasMore = voList.size() >= 20;
                    activity.page = pageNo;
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // An empty page stops paging and leaves page at its previous value. The
                    // adapter is refreshed only for page 1, so an empty first load is still drawn.
                    activity.hasMore = false;
                    if (pageNo == 1) activity.adapter.notifyDataSetChanged();
                }
                return;
            case 1:
                ChatBackgroundActivity.GroupSyncCallback callback = (ChatBackgroundActivity.GroupSyncCallback) this.target;
                String errMsg = (String) this.payload;
                int errCode = this.mode;
                // A null message is replaced by the error code as text, so code 500 with no
                // message shows 500 in the formatted string.
                String msg = errMsg != null ? errMsg : String.valueOf(errCode);
                Toast.makeText(callback.outer, callback.outer.getString(R.string.chat_bg_group_sync_failed, msg), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                CallDialog.h((CallDialog) this.target, (ImageView) this.payload, this.mode);
                return;
            case 3:
                EmojiPageIndicatorHelper.a((ViewPager) this.target, this.mode, (View[]) this.payload);
                return;
            default:
                CommonUtil.d((OnBase) this.target, this.mode, (String) this.payload);
        }
    }
}
