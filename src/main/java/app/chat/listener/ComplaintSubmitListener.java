/*
 * Works on the complaint screen's chat screenshot list in three roles: removing an image by
 * position, adding images from a picker result, and receiving a submission result. The first two
 * touch only chatImages and chatAdapter, leaving the account list to the other listeners. accept
 * casts its argument to AppApiResult and passes it to onSubmitSuccess.
 */
package app.chat.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;
import com.lorvovo.chat.ui.complaint.PhotoGridAdapter;

import io.reactivex.functions.Consumer;

public final class ComplaintSubmitListener implements PhotoGridAdapter.OnItemRemoveListener, ActivityResultCallback, Consumer {
    public final ComplaintSubmitActivity activity;

    public ComplaintSubmitListener(ComplaintSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemove(int position) {
        ComplaintSubmitActivity activity = this.activity;
        // Bounds are checked first. With 3 images, positions 0 to 2 remove that image and notify
        // the adapter of that exact position, while 3 or -1 do nothing.
        if (position >= 0 && position < activity.chatImages.size()) {
            activity.chatImages.remove(position);
            activity.chatAdapter.notifyItemRemoved(position);
        } else {
            activity.getClass();
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult pickResult = (ActivityResult) result;
        ComplaintSubmitActivity activity = this.activity;
        // Dereferences the activity so a null reference fails before the result is read.
        activity.getClass();
        // A cancelled pick, or one returning no data, adds nothing.
        if (pickResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = pickResult.getData();
            if (data != null) {
                activity.onImagesPicked(data, activity.chatImages, activity.chatAdapter);
            }
        }
    }

    @Override
    public void accept(Object result) {
        // A result of any other type fails here with a ClassCastException.
        ComplaintSubmitActivity.onSubmitSuccess(activity, (AppApiResult) result);
    }
}
