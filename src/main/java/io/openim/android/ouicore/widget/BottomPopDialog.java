package io.openim.android.ouicore.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.databinding.DialogPhotographAlbumBinding;

/**
 * A sheet at the bottom of the screen: the menu of DialogPhotographAlbumBinding, or the caller's
 * own view.
 */
public class BottomPopDialog extends BaseDialog {
    private DialogPhotographAlbumBinding mainView;

    public BottomPopDialog(Context context) {
        super(context, R.style.dialog_tran);
        mainView = DialogPhotographAlbumBinding.inflate(LayoutInflater.from(context));
        setContentView(mainView.getRoot());
        atBottom();
    }

    public BottomPopDialog(Context context, View view) {
        super(context, R.style.dialog_tran);
        setContentView(view);
        atBottom();
    }

    /** The menu of the one-argument form; null when the caller gave its own view. */
    public DialogPhotographAlbumBinding getMainView() {
        return mainView;
    }

    private void atBottom() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_animation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
