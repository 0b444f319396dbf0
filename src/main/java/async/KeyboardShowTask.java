/*
 * Carries a keyboard request to be run later. The constructor stores the kind, the screen and the
 * view, and run asks the input method manager to show the soft keyboard for that view. Other kinds
 * do nothing.
 */
package async;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;

/**
 * Posted action on a screen and a view; kind selects it. Only the kind the app posts is here: 1,
 * the friend moments' comment box gets the keyboard.
 */
public final class KeyboardShowTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object view;

    public KeyboardShowTask(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                FriendMomentsActivity activity = (FriendMomentsActivity) target;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null; in that case the keyboard is simply not shown.
                if (imm != null) {
                    // SHOW_IMPLICIT is not an explicit user request, so the system may decline to
                    // show the keyboard.
                    imm.showSoftInput((EditText) view, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
        }
    }
}
