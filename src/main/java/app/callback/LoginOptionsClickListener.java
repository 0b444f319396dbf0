/*
 * Opens a BottomPopDialog from LoginActivity for phone and email registration: menu1 and menu2 get
 * those labels and listeners built with this listener and the value 4, and menu3 dismisses the
 * dialog through ActionClickListener action 0.
 */
package app.callback;

import android.view.View;

import com.lorvovo.chat.ui.login.LoginActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.OnDedrepClickListener;
import io.openim.android.ouicore.widget.BottomPopDialog;

/**
 * LoginActivity 中的点击：弹出"手机注册/邮箱注册"底部菜单。
 */
public final class LoginOptionsClickListener extends OnDedrepClickListener {
    public final LoginActivity activity;

    public LoginOptionsClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void click(View v) {
        BottomPopDialog dialog = new BottomPopDialog(this.activity);
        dialog.getMainView().menu1.setText(R.string.phone_register);
        dialog.getMainView().menu2.setText(R.string.email_register);
        dialog.getMainView().menu3.setOnClickListener(new ActionClickListener(dialog, 0));

        // The listeners for menu1 and menu2 come from app.chat.listener, not from the
        // ActionClickListener of this package.
        dialog.getMainView()
            .menu1
            .setOnClickListener(new app.chat.listener.ActionClickListener(this, 4));

        dialog.getMainView()
            .menu2
            .setOnClickListener(new app.chat.listener.NavigationClickListener(this, 4));

        dialog.show();
    }
}
