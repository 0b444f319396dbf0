/*
 * Carries a result to the thread this task is posted on. For kind 10, target must be a
 * GroupSearchHelper.SearchCallback and value a List, which is passed as is to onResult; any other
 * kind does nothing.
 */
package app.dispatch;

import com.lorvovo.chat.ui.search.GroupSearchHelper;

import java.util.List;

/**
 * Posted result for a callback; kind selects it. Only the kind the app posts is here: 10, the
 * groups found by a member search reach the search's callback.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                ((GroupSearchHelper.SearchCallback) target).onResult((List) value);
                return;
        }
    }
}
