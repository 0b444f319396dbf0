package androidx.activity;

import com.lorvovo.chat.ui.main.CallHistoryFragment;

/**
 * Posted action on one target; kind selects it. Only the kind the app posts is here: 8, a call
 * message arrived and the call history schedules its refresh.
 */
public final class h_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                ((CallHistoryFragment) target).scheduleRefresh();
                return;
        }
    }
}
