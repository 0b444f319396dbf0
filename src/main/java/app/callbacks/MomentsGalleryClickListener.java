/*
 * Click handler for an option in the MomentsActivity bottom dialog. It first dismisses the dialog,
 * then runs a follow-up task through PermissionRationaleHelper's image-gallery rationale. Kind 0
 * passes one task and any other kind passes a MomentsUploadTask; both tasks are bound to the
 * activity.
 */
package app.callbacks;

import android.view.View;

import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.widget.BottomPopDialog;

public final class MomentsGalleryClickListener implements View.OnClickListener {
    public final int kind;
    public final MomentsActivity activity;
    public final BottomPopDialog dialog;

    public MomentsGalleryClickListener(MomentsActivity activity, BottomPopDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BaseDialog baseDialog = this.dialog;
        MomentsActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Dismissed in both branches before the rationale step starts.
                baseDialog.dismiss();
                PermissionRationaleHelper.runWithImageGalleryRationale(activity, new androidx.activity.h_2(activity, 9));
                break;
            default:
                baseDialog.dismiss();
                PermissionRationaleHelper.runWithImageGalleryRationale(activity, new MomentsUploadTask(activity, 0));
                break;
        }
    }
}
