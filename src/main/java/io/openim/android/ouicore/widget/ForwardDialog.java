package io.openim.android.ouicore.widget;

import android.content.Context;
import android.view.View;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.databinding.DialogForwardBinding;

/**
 * Confirms a forward: the target (avatar and name), the content and an optional extra message;
 * "sure" closes the dialog and hands the click to the caller's listener, "cancel" only closes it.
 */
public class ForwardDialog extends BaseDialog {
    public final DialogForwardBinding view;
    private final View.OnClickListener onSure;

    public ForwardDialog(Context context, View.OnClickListener onSure) {
        super(context, R.style.dialog_tran);
        this.onSure = onSure;
        view = DialogForwardBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());
        view.sure.setOnClickListener(v -> a(this, view, v));
        view.cancel.setOnClickListener(v -> c(this, v));
    }

    /** The sure button. */
    public static void a(ForwardDialog dialog, DialogForwardBinding binding, View v) {
        dialog.dismiss();
        if (dialog.onSure != null) {
            dialog.onSure.onClick(binding.sure);
        }
    }

    /** The cancel button. */
    public static void c(ForwardDialog dialog, View v) {
        dialog.dismiss();
    }

    /** A click outside the card. */
    public static void d(ForwardDialog dialog, View v) {
        dialog.dismiss();
    }
}
