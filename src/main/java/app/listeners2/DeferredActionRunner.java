/*
 * Runnable that carries out one deferred action, chosen by mode, using an untyped target and a
 * boolean captured at construction. Mode 0 stores the flag in the real-name screen's frontSide
 * field and opens a single-image gallery picker, without a camera entry, whose result goes to that
 * screen's resultLauncher. Mode 2 applies the flag to a SlideButton. Any other mode passes the
 * target and flag to _ConversationListener.e.
 */
package app.listeners2;

import android.widget.Toast;

import com.lorvovo.chat.ui.user.RealNameActivity;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import io.openim.android.ouicore.utils.GlideEngine;
import io.openim.android.ouicore.widget.SlideButton;
import io.openim.android.sdk.listener._ConversationListener;

public final class DeferredActionRunner implements Runnable {
    public final int mode;
    /**
     * The target's runtime type must match the mode: RealNameActivity for 0, SlideButton for 2 and
     * _ConversationListener otherwise. Otherwise run throws ClassCastException.
     */
    public final Object target;
    public final boolean flag;

    @Override // Runnable.run
    public void run() {
        switch (mode) {
            case 0: {
                final RealNameActivity realNameActivity = (RealNameActivity) target;
                // Stored before the picker opens, so the value is already in place when the result
                // comes back through resultLauncher.
                realNameActivity.frontSide = flag;
                try {
                    PictureSelector.create(realNameActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .forResult(realNameActivity.resultLauncher);
                } catch (Exception ex) {
                    // Any exception thrown while building or launching the picker becomes a short
                    // send-failed toast instead of propagating out of run.
                    Toast.makeText(realNameActivity, realNameActivity.getString(R.string.send_fail), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                SlideButton.applyState((SlideButton) target, flag);
                break;
            }
            // Mode 1 lands here too, as does any value other than 0 and 2.
            default: {
                _ConversationListener.e((_ConversationListener) target, flag);
                break;
            }
        }
    }

    public DeferredActionRunner(Object obj, int mode, boolean z) {
        this.mode = mode;
        this.target = obj;
        this.flag = z;
    }
}
