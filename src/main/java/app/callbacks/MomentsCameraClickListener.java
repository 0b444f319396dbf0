/*
 * Click handler for MomentsActivity. Kind 0 opens a bottom dialog with three options: shoot video,
 * pick from the album, and cancel. Each option is wired to a listener that receives the same
 * dialog instance. Any other kind forwards the click to activity.handleActionClick().
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.BottomPopDialog;

import app.listeners.DialogActionListener;

public final class MomentsCameraClickListener implements View.OnClickListener {
    public final int kind;
    public final MomentsActivity activity;

    public MomentsCameraClickListener(MomentsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MomentsActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Inflated with no parent and handed to a new BottomPopDialog, so every click
                // builds a fresh dialog and fresh listeners.
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_moments_camera_options, null);
                BottomPopDialog dialog = new BottomPopDialog(activity, dialogView);
                dialogView.findViewById(R.id.optionShootVideo).setOnClickListener(new DialogActionListener(3, activity, dialog));
                dialogView.findViewById(R.id.optionSelectAlbum).setOnClickListener(new MomentsGalleryClickListener(activity, dialog, 0));
                dialogView.findViewById(R.id.optionCancel).setOnClickListener(new DialogClickListener(dialog, 0));
                dialog.show();
                break;
            default:
                activity.handleActionClick();
                break;
        }
    }
}
