/*
 * Takes the paths chosen in a photo/album dialog and uploads the first one for the set-password
 * screen, showing its loading dialog while the upload runs. The upload result goes to a
 * SetPasswordConsumer built with the stored mode, and the observer is kept in the activity's
 * disposables.
 */
package app.ui.listeners2;

import com.lorvovo.chat.ui.login.SetPasswordActivity;

import io.openim.android.ouicore.widget.PhotographAlbumDialog;

import app.api.FileUploadApi;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public final class PhotoSelectListener implements PhotographAlbumDialog.OnSelectResultListener {
    private final SetPasswordActivity activity;
    private final int mode;

    public PhotoSelectListener(SetPasswordActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResult(String[] paths) {
        SetPasswordActivity setPasswordActivity = this.activity;
        setPasswordActivity.getClass();
        // A null or empty selection returns before the loading dialog shows. Only paths[0] is
        // uploaded, and any extra paths are dropped.
        if (paths == null || paths.length == 0) {
            return;
        }
        setPasswordActivity.loadingDialog.show();
        FileUploadApi uploadApi = FileUploadApi.getInstance();
        String path = paths[0];
        uploadApi.getClass();
        Observable observable = FileUploadApi.upload(path);
        LambdaObserver resultObserver = new LambdaObserver<>(new SetPasswordConsumer(setPasswordActivity, this.mode, 0), new androidx.core.view.y0_2(setPasswordActivity, 5), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(resultObserver);
        setPasswordActivity.disposables.add(resultObserver);
    }
}
