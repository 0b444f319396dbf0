/*
 * Runs a queued action on a target with one value. For kind 4 the target is cast to
 * MomentsActivity and the value to the uploaded cover's address, which is saved before the cover
 * is loaded.
 */
package f0;

import com.lorvovo.chat.ui.moments.MomentsActivity;

/**
 * Posted action on a screen with a value; kind selects it. Only the kind the app posts is here:
 * 4, the moments feed's new cover was uploaded (its address is kept and the cover loaded).
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public g_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Other kinds do nothing.
        switch (kind) {
            case 4: {
                MomentsActivity activity = (MomentsActivity) target;
                activity.saveCoverUrl((String) value);
                activity.loadCoverImage();
                return;
            }
        }
    }
}
