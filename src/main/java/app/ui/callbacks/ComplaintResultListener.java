/*
 * Carries two asynchronous results back into ComplaintSubmitActivity. An image-picker
 * ActivityResult is handed to onImagesPicked together with the activity's accountImages list and
 * accountAdapter. As an RxJava Consumer, it casts the received value to Throwable and passes it to
 * onSubmitError.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;

import io.reactivex.functions.Consumer;

/** 投诉提交页的选图结果回调，以及提交失败回调。 */
public final class ComplaintResultListener implements ActivityResultCallback, Consumer {

    public final ComplaintSubmitActivity activity;

    public ComplaintResultListener(ComplaintSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        ComplaintSubmitActivity activity = this.activity;
        activity.getClass();
        // Cancelled picks and OK results without an Intent are dropped, so onImagesPicked is only
        // reached with non-null data.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            activity.onImagesPicked(data, activity.accountImages, activity.accountAdapter);
        }
    }

    @Override
    public final void accept(Object o) {
        ComplaintSubmitActivity.onSubmitError(activity, (Throwable) o);
    }
}
