/*
 * Builds a reusable confirmation dialog from a layout and lets callers configure it through
 * chained setters, each returning the dialog. The constructor inflates the layout and looks up the
 * views. It also makes the window background transparent and full-width, so the visible width
 * comes from the panel inside it. The cancel button starts out only dismissing the dialog. Button
 * handlers always dismiss before running the caller's listener. show() reapplies the text colors
 * and then sizes the panel to the width fraction.
 */
package io.openim.android.ouicore.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.openim.android.ouicore.R;

public class ConfirmDialog extends Dialog {

    /**
     * Fraction of the screen width given to the panel when no valid percentage has been set.
     */
    private static final float DEFAULT_WIDTH_PERCENT = 0.75f;

    private final TextView dialogTitle;
    private final TextView dialogMessage;
    private final LinearLayout checkboxRow;
    private final CheckBox dialogCheckbox;
    private final TextView dialogCheckboxLabel;
    private final TextView btnCancel;
    private final TextView btnConfirm;
    private final LinearLayout dialogPanel;

    /**
     * Kept as a field because the panel is resized on every show(), not just when the value is
     * set.
     */
    private float widthPercent = DEFAULT_WIDTH_PERCENT;
    private final Context hostContext;

    public ConfirmDialog(Context context) {
        super(context, R.style.ConfirmDialogTheme);
        this.hostContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_confirm, null);
        setContentView(view);

        dialogPanel = view.findViewById(R.id.dialogPanel);
        dialogTitle = view.findViewById(R.id.dialogTitle);
        dialogMessage = view.findViewById(R.id.dialogMessage);
        checkboxRow = view.findViewById(R.id.checkboxRow);
        dialogCheckbox = view.findViewById(R.id.dialogCheckbox);
        dialogCheckboxLabel = view.findViewById(R.id.dialogCheckboxLabel);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnConfirm = view.findViewById(R.id.btnConfirm);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // The window spans the full width so that applyWidthPercent alone decides how wide the
            // visible panel is.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Default cancel action only dismisses; setCancelButton replaces this listener.
        btnCancel.setOnClickListener(this::dismissFromView);
        applyDialogThemeColors();
    }

    /**
     * Dismisses first, so the listener runs with the dialog already closed; a null listener makes
     * the button a plain close.
     */
    private void handleConfirmClick(View.OnClickListener confirmListener, View v) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
    }

    private void handleCancelClick(View.OnClickListener cancelListener, View v) {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }

    /**
     * 在代码中读取颜色资源并应用到标题、正文、勾选项与按钮
     */
    private void applyDialogThemeColors() {
        dialogTitle.setTextColor(ContextCompat.getColor(hostContext, R.color.dialog_confirm_title_text));
        dialogMessage.setTextColor(ContextCompat.getColor(hostContext, R.color.dialog_confirm_message_text));
        dialogCheckboxLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.dialog_confirm_checkbox_text));
        btnCancel.setTextColor(ContextCompat.getColor(hostContext, R.color.dialog_confirm_btn_cancel_text));
        btnConfirm.setTextColor(ContextCompat.getColor(hostContext, R.color.dialog_confirm_btn_confirm_text));
        if (dialogCheckbox != null) {
            dialogCheckbox.setButtonTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(hostContext, R.color.dialog_confirm_checkbox_tint)));
        }
    }

    /**
     * Sizes the panel from the current display width, for example 1080 px × 0.75 = 810 px, with
     * the cast truncating any fraction.
     */
    private void applyWidthPercent() {
        if (dialogPanel == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int targetWidth = (int) (metrics.widthPixels * widthPercent);
        ViewGroup.LayoutParams lp = dialogPanel.getLayoutParams();
        lp.width = targetWidth;
        dialogPanel.setLayoutParams(lp);
    }

    private void dismissFromView(View v) {
        dismiss();
    }

    /**
     * Static entry point that forwards to the confirm handler, dismissing and then running the
     * listener.
     */
    public static void b(ConfirmDialog dialog, View.OnClickListener confirmListener, View v) {
        dialog.handleConfirmClick(confirmListener, v);
    }

    /**
     * Static entry point that forwards to the plain dismiss handler.
     */
    public static void c(ConfirmDialog dialog, View v) {
        dialog.dismissFromView(v);
    }

    /**
     * Values outside (0, 1], such as 0 or 1.5, are ignored and keep the previous fraction; valid
     * ones take effect at once and again on each show().
     */
    public ConfirmDialog setDialogWidthPercent(float percent) {
        if (percent > 0f && percent <= 1f) {
            this.widthPercent = percent;
            applyWidthPercent();
        }
        return this;
    }

    /**
     * Setting a title also forces the title view visible.
     */
    public ConfirmDialog setDialogTitle(CharSequence title) {
        dialogTitle.setText(title);
        dialogTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setDialogTitle(int resId) {
        dialogTitle.setText(resId);
        dialogTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setDialogMessage(CharSequence message) {
        dialogMessage.setText(message);
        return this;
    }

    public ConfirmDialog setDialogMessage(int resId) {
        dialogMessage.setText(resId);
        return this;
    }

    /**
     * This replaces the confirm background, so calling it after setOnlyConfirmButton overrides
     * that mode's background.
     */
    public ConfirmDialog setConfirmDangerStyle(boolean dangerous) {
        if (dangerous) {
            btnConfirm.setBackgroundResource(R.drawable.bg_dialog_btn_confirm_danger);
        } else {
            btnConfirm.setBackgroundResource(R.drawable.bg_dialog_btn_confirm);
        }
        return this;
    }

    /**
     * 显示或隐藏可选勾选项，并设置选项文案
     */
    public ConfirmDialog setCheckboxOption(boolean show, int messageResId) {
        // Hiding the row leaves the label text unchanged.
        checkboxRow.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            dialogCheckboxLabel.setText(messageResId);
        }
        return this;
    }

    public ConfirmDialog setCheckboxOption(boolean show, CharSequence message) {
        checkboxRow.setVisibility(show ? View.VISIBLE : View.GONE);
        // A null message shows the row but keeps the existing label.
        if (show && message != null) {
            dialogCheckboxLabel.setText(message);
        }
        return this;
    }

    /**
     * Reports false when the layout has no checkbox; the state can still be read inside a confirm
     * listener, after the dialog is dismissed.
     */
    public boolean isCheckboxChecked() {
        return dialogCheckbox != null && dialogCheckbox.isChecked();
    }

    public ConfirmDialog setCancelButton(CharSequence cancelText, View.OnClickListener cancelListener) {
        btnCancel.setText(cancelText);
        // Replaces the constructor's dismiss-only listener, but the button still dismisses before
        // calling cancelListener.
        btnCancel.setOnClickListener(v -> handleCancelClick(cancelListener, v));
        return this;
    }

    /**
     * Keeps whatever text the cancel button already shows.
     */
    public ConfirmDialog setCancelButton(View.OnClickListener cancelListener) {
        return setCancelButton(btnCancel.getText(), cancelListener);
    }

    /**
     * 单按钮模式（如「我知道了」）
     */
    public ConfirmDialog setOnlyConfirmButton(CharSequence confirmText, View.OnClickListener confirmListener) {
        // With cancel gone, a width of 0 and a weight of 1 make confirm fill the button row, at a
        // 40 dp height with a 100 dp minimum width.
        btnCancel.setVisibility(View.GONE);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getContext().getResources().getDisplayMetrics());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                height,
                1f
        );
        // Clears any start margin so the lone button is not offset.
        params.setMarginStart(0);
        btnConfirm.setLayoutParams(params);
        btnConfirm.setMinimumWidth(minWidth);
        btnConfirm.setBackgroundResource(R.drawable.bg_dialog_btn_i_know);
        return setConfirmButton(confirmText, confirmListener);
    }

    @Override
    public void show() {
        // Colors are read again here so they are current at display time, not only at
        // construction.
        applyDialogThemeColors();
        super.show();
        // Width is applied after super.show(), once the content view is attached to the shown
        // window.
        applyWidthPercent();
    }

    public ConfirmDialog setConfirmButton(CharSequence confirmText, View.OnClickListener confirmListener) {
        btnConfirm.setText(confirmText);
        // Each call replaces the previous confirm listener.
        btnConfirm.setOnClickListener(v -> handleConfirmClick(confirmListener, v));
        return this;
    }

    /**
     * Keeps whatever text the confirm button already shows.
     */
    public ConfirmDialog setConfirmButton(View.OnClickListener confirmListener) {
        return setConfirmButton(btnConfirm.getText(), confirmListener);
    }
}
