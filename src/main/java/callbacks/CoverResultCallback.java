/*
 * Takes the file path a picker returns and starts uploading it for the moments screen. Success and
 * failure go to two separate consumers, and both receive the screen. Kinds other than 1 do
 * nothing.
 */
package callbacks;

import androidx.core.util.Consumer;

import com.lorvovo.chat.api.FileUploader;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import app.moments.MomentsErrorConsumer;
import app.moments.MomentsRefreshCallback;

/**
 * Result of a picker; kind selects it. Only the kind the app uses is here: 1, the moments cover
 * picked (the file is uploaded; the upload's result sets the cover, its error is shown).
 */
public final class CoverResultCallback implements Consumer<String> {
    public final MomentsActivity activity;
    public final int kind;

    public CoverResultCallback(MomentsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(String path) {
        switch (kind) {
            case 1:
                // The subscription is added to the screen's disposables, so it is disposed
                // together with them.
                activity.disposables.add(FileUploader.upload(path)
                        .subscribe(new MomentsRefreshCallback(activity), new MomentsErrorConsumer(activity)));
                return;
        }
    }
}
