package j1;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;

/**
 * Posted action on a screen with a value; kind selects it. Only the kind the app posts is here:
 * 6, the chat background preview's save failed (the waiting state ends, the error is shown).
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public h_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) target;
                Throwable previewError = (Throwable) value;
                activity.cancelWaiting();
                activity.toast(previewError.getMessage() != null ? previewError.getMessage() : activity.getString(R.string.chat_bg_save_failed));
                return;
            }
        }
    }
}
