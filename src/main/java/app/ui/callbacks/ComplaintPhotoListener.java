/*
 * Wires the complaint page's photo grid and one RxJava result into ComplaintSubmitActivity. A
 * removal tap deletes the image from the activity's accountImages and notifies accountAdapter. As
 * a Consumer, it casts each received value to AppApiResult and passes it to onSubmitSuccess.
 */
package app.ui.callbacks;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.complaint.PhotoGridAdapter;
import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/** 处理投诉页上传照片图片的适配器点击：删除图片 + 上传结果回调。 */
public final class ComplaintPhotoListener implements PhotoGridAdapter.OnItemRemoveListener, Consumer {
    public final ComplaintSubmitActivity activity;

    public ComplaintPhotoListener(ComplaintSubmitActivity activity) {
        this.activity = activity;
    }

    /**
     * 删除图片
     * @param position 要删除的图片位置
     */
    @Override
    public final void onRemove(int position) {
        ComplaintSubmitActivity activity = this.activity;
        if (position < 0) {
            activity.getClass();
            return;
        }
        ArrayList images = activity.accountImages;
        // Positions at or past the end are ignored, so a stale index from an earlier removal
        // changes nothing. Notifying after the removal keeps the adapter's positions in step with
        // the list.
        if (position < images.size()) {
            images.remove(position);
            activity.accountAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public final void accept(Object result) {
        ComplaintSubmitActivity.onSubmitSuccess(activity, (AppApiResult) result);
    }
}
