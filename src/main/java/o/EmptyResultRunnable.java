package o;

import app.bootstrap.DownloadProgressListener;

import com.jieqiunvshen.app.R;

/**
 * Posted action on one target; kind selects it. Only the kind the app posts is here: 18, the
 * update download failed (the sheet's button is enabled again to start the update).
 */
public final class EmptyResultRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public EmptyResultRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 18: {
                DownloadProgressListener listener = (DownloadProgressListener) target;
                if (!listener.activity.isFinishing() && listener.sheet.isShowing()) {
                    listener.binding.actionButton.setEnabled(true);
                    listener.binding.actionButton.setText(R.string.version_update_btn);
                }
                return;
            }
        }
    }
}
