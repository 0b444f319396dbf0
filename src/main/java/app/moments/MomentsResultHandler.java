package app.moments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiResult;
import android.text.TextUtils;

import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.reactivex.functions.Consumer;

public final class MomentsResultHandler implements ActivityResultCallback<ActivityResult>, Consumer {

    public final MomentsActivity activity;

    public MomentsResultHandler(MomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any returning result, whatever its code, resets paging and reloads from page 1.
        MomentsActivity activity = this.activity;
        activity.nextPage = 1;
        activity.loadMoments(1, false);
    }

    @Override
    public void accept(Object o) {
        // The API result is handed to the UI thread unchanged.
        AppApiResult result = (AppApiResult) o;
        int defaultOffset = MomentsActivity.ZERO_VALUE;
        MomentsActivity activity = this.activity;
        activity.runOnUiThread(() -> {
            if (result != null && result.isSuccess() && result.getData() != null) {
                ProfileData profile = (ProfileData) result.getData();
                // Profile data is applied only when the first item is the MomentTextItem header.
                if (!activity.items.isEmpty() && activity.items.get(0) instanceof MomentTextItem) {
                    MomentTextItem header = (MomentTextItem) activity.items.get(0);
                    String personalSignature = profile.getPersonalSignature();
                    String signature = personalSignature != null ? personalSignature.trim() : null;
                    header.label = TextUtils.isEmpty(signature) ? null : signature;
                    String momentCover = profile.getMomentCover();
                    // An empty cover leaves the current cover as it is.
                    if (!TextUtils.isEmpty(momentCover)) {
                        activity.saveCoverUrl(momentCover);
                        header.title = momentCover;
                    }
                    activity.adapter.notifyItemChanged(0);
                }
            }
        });
    }
}
