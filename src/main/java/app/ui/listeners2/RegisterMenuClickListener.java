/*
 * On each click, builds and shows a new BottomPopDialog. The first two menu items are labelled
 * phone registration and email registration, and the third closes the dialog.
 */
package app.ui.listeners2;

import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners.ButtonClickListener;

/**
 * 弹出注册方式的底部菜单（手机注册 / 邮箱注册）
 */
public final class RegisterMenuClickListener extends io.openim.android.ouicore.utils.OnDedrepClickListener {
    public final com.lorvovo.chat.ui.login.LoginActivity activity;

    public RegisterMenuClickListener(com.lorvovo.chat.ui.login.LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void click(android.view.View v) {
        io.openim.android.ouicore.widget.BottomPopDialog dialog = new io.openim.android.ouicore.widget.BottomPopDialog(activity);
        dialog.getMainView().menu1.setText(com.jieqiunvshen.app.R.string.phone_register);
        dialog.getMainView().menu2.setText(com.jieqiunvshen.app.R.string.email_register);
        // menu3 gets BottomPopDialogClickListener mode 0, which only dismisses the dialog. menu1
        // and menu2 hand this listener, and through its public field the activity, to
        // ViewClickHandler kind 6 and ButtonClickListener kind 2.
        dialog.getMainView().menu3.setOnClickListener(new BottomPopDialogClickListener(0, dialog));
        dialog.getMainView().menu1.setOnClickListener(new ViewClickHandler(this, 6));
        dialog.getMainView().menu2.setOnClickListener(new ButtonClickListener(this, 2));
        dialog.show();
    }
}
