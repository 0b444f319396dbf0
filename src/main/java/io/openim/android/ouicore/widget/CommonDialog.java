package io.openim.android.ouicore.widget;

import android.content.Context;
import android.view.LayoutInflater;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.databinding.LayoutCommonDialogBinding;

/**
 * A centred confirm dialog: a tip with cancel and confirm; callers set the texts and clicks
 * through getMainView().
 */
public class CommonDialog extends BaseDialog {
    private final LayoutCommonDialogBinding mainView;

    public CommonDialog(Context context) {
        super(context, R.style.dialog_tran);
        mainView = LayoutCommonDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(mainView.getRoot());
    }

    public LayoutCommonDialogBinding getMainView() {
        return mainView;
    }

    /** Shows the dialog and returns it. */
    public CommonDialog atShow() {
        show();
        return this;
    }
}
