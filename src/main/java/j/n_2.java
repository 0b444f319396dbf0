package j;

import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;

/**
 * Posted action on a screen with a value; kind selects it. Only the kinds the app posts are here:
 * 7, my collection's request failed (the waiting state ends, the error's message is shown); 13,
 * the real-name screen's picked ID image was uploaded (its address is shown in the picked side).
 */
public final class n_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public n_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                MyCollectionActivity activity = (MyCollectionActivity) target;
                activity.cancelWaiting();
                activity.toast(((Throwable) value).getMessage());
                return;
            }
            case 13:
                RealNameActivity.loadIdImage((RealNameActivity) target, (String) value);
                return;
        }
    }
}
