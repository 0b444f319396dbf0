/*
 * Backs the complaint screen's account screenshot picker and one RxJava error path. A picker
 * result with RESULT_OK and data goes to onImagesPicked with the account image list and its
 * adapter. accept casts its argument to Throwable and hands it to
 * ComplaintSubmitActivity.onSubmitError.
 */
package app.chat.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;

import io.reactivex.functions.Consumer;

public final class ComplaintResultListener implements ActivityResultCallback, Consumer {
    public final ComplaintSubmitActivity activity;

    public ComplaintResultListener(ComplaintSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult pickResult = (ActivityResult) result;
        ComplaintSubmitActivity activity = this.activity;
        // Dereferences the activity so a null reference fails before the result is read.
        activity.getClass();
        // A cancelled pick, or one with no data, adds nothing to the
        // account screenshots.
        if (pickResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = pickResult.getData();
            if (data != null) {
                activity.onImagesPicked(data, activity.accountImages, activity.accountAdapter);
            }
        }
    }

    @Override
    public void accept(Object error) {
        ComplaintSubmitActivity.onSubmitError(activity, (Throwable) error);
    }
}
