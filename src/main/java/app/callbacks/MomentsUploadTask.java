/*
 * Runnable for MomentsActivity that follows the action code fixed at construction. It either
 * starts ShootActivity through the activity's cameraLauncher, or ends the waiting state and shows
 * an upload-failure toast.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.openim.android.ouiconversation.ui.ShootActivity;

public final class MomentsUploadTask implements Runnable {

    public final int action;
    public final MomentsActivity activity;

    public  MomentsUploadTask(MomentsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        MomentsActivity act = this.activity;
        // Action 0 opens the shoot screen through cameraLauncher. Any other action reports a failed
        // upload.
        switch (action) {
            case 0: {
                act.getClass();
                Intent intent = new Intent(act, ShootActivity.class);
                intent.putExtra("result", 0x103);
                act.cameraLauncher.launch(intent);
                break;
            }
            default:{
                // cancelWaiting runs before the toast, so the activity leaves its waiting state as
                // the failure is reported.
                act.cancelWaiting();
                Toast.makeText(act,"上传失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
