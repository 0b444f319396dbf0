/*
 * Builds, entirely in code, a modal dialog that previews an image, lets the user edit a multi-line
 * caption of at most 2,000 characters, and passes that caption to a Sender callback. create stacks
 * fixed-height rows into a card inside a ScrollView, works out the card height from those rows,
 * and installs an inset listener that pads the root clear of system bars, cutouts and the
 * keyboard. A one-element flag is shared by the text watcher and the send click so a successful
 * send cannot be repeated. When shown, the window is made transparent and edge-to-edge, insets are
 * re-requested and the keyboard is raised after a post.
 */
package io.openim.android.ouiconversation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;

import io.openim.android.ouiconversation.R;

/**
 * 图文发送确认弹窗（居中卡片 + 图片预览 + 多行配文 + 自定义发送按钮）。
 */
public final class ImageCaptionDialog {
    /**
     * Every member is static, so the class is never instantiated.
     */
    private ImageCaptionDialog() {
    }

    // ---- 业务发送回调 ----
    public interface Sender {
        /**
         * 发送现有的图片和输入的配文
         */
        boolean send(String caption);
    }


    /**
     * Returns the dialog without showing it, so the caller must call show(). If sender.send
     * returns true the dialog is dismissed and sending locks; if it returns false or throws, the
     * dialog stays open for a retry.
     */
    public static Dialog create(Activity activity, String imageUrl, String initialCaption, Sender sender) {
        int textColor = ContextCompat.getColor(activity, R.color.image_caption_text);
        int secondaryTextColor = ContextCompat.getColor(activity, R.color.image_caption_secondary_text);
        int inputColor = ContextCompat.getColor(activity, R.color.image_caption_field);

        LinearLayout card = new LinearLayout(activity);
        card.setTag("image-caption-card");
        card.setOrientation(LinearLayout.VERTICAL);
        // The 12dp top and bottom padding is later added into the card height.
        card.setPadding(dp(activity, 12), dp(activity, 12), dp(activity, 12), dp(activity, 12));
        card.setBackground(rounded(activity, ContextCompat.getColor(activity, R.color.image_caption_panel), 16));

        TextView title = new TextView(activity);
        title.setText("发送图文");
        title.setTextColor(textColor);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        title.setIncludeFontPadding(false);
        // The title row is 22dp high with no top margin, unlike the rows built by row().
        card.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 22)));

        // 图片预览
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        int screenHeightDp = configuration.screenHeightDp;
        // The preview height is chosen by screen height: 550dp gives 48dp, 650dp gives 96dp, and
        // 700dp or more gives 144dp.
        int previewHeight
                = screenHeightDp < 600 ? 48 :
                screenHeightDp < 700 ? 96 : 144;
        ImageView preview = new ImageView(activity);
        preview.setTag("image-caption-preview");
        preview.setContentDescription("待发送的图片");
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        card.addView(preview, row(activity, previewHeight));

        // The image loads asynchronously into a row of fixed height, and FIT_CENTER scales it
        // inside that row, so the card height does not depend on the image.
        Glide.with(activity.getApplicationContext()).load(imageUrl).into(preview);

        TextView caption = new TextView(activity);
        // The 2,000 limit is written as a literal again in the watcher and the send handler, so
        // all of them must change together.
        caption.setText("添加文字（可选，最多 " + 2_000 + " 字）");
        caption.setTextColor(secondaryTextColor);
        caption.setTextSize(13);
        caption.setSingleLine(true);
        caption.setIncludeFontPadding(false);
        card.addView(caption, row(activity, 16));

        EditText input = new EditText(activity);
        input.setTag("image-caption-input");
        // Reuses the hint label as the input's accessibility description.
        input.setContentDescription(caption.getText());
        input.setTextSize(16);
        input.setTextColor(textColor);
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setBackground(rounded(activity, inputColor, 8));
        input.setPadding(dp(activity, 8), dp(activity, 10), dp(activity, 8), dp(activity, 10));
        input.setText(initialCaption);
        // Puts the cursor after any initial caption.
        input.setSelection(input.length());
        card.addView(input, row(activity, 64));

        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = action(activity, "取消", inputColor, textColor);
        cancel.setTag("image-caption-cancel");
        // A width of 0 with weight 1 and MATCH_PARENT height makes the two buttons split the 44dp
        // row evenly.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -1, 1));

        // 确认按钮
        int sendBgColor = Color.rgb(0x06, 0xC1, 0x60);
        int sendFgColor = Color.WHITE;

        Button send = action(activity, "发送", sendBgColor, sendFgColor);
        send.setTag("image-caption-send");
        // The disabled state is listed first because ColorStateList takes the first matching set,
        // and the empty set matches every state.
        send.setTextColor(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]},
                new int[]{secondaryTextColor, sendFgColor}
        ));
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(0, -1, 1);
        // Only the send button has a margin, which gives a 12dp gap between the buttons.
        sendParams.leftMargin = dp(activity, 12);
        buttons.addView(send, sendParams);
        card.addView(buttons, row(activity, 44));

        FrameLayout root = new FrameLayout(activity);
        ScrollView scroll = new ScrollView(activity);
        scroll.setTag("image-caption-scroll");
        scroll.setFillViewport(true);
        scroll.setVerticalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(activity);
        // fillViewport stretches content to the viewport height, so Gravity.CENTER centres the
        // card vertically when it fits and lets it scroll when the keyboard shrinks the space.
        scroll.addView(content, new FrameLayout.LayoutParams(-1, -2));
        root.addView(scroll, new FrameLayout.LayoutParams(-1, -1));
        // First width estimate: screen width minus the 16dp side padding the inset listener later
        // puts on each side.
        int available = activity.getResources().getDisplayMetrics().widthPixels - dp(activity, 32);

        // 卡片高度按内边距和各行固定高度及外边距累加
        int cardHeight = card.getPaddingTop() + card.getPaddingBottom();
        // Sums each child's height and margins, which works only because every child has a fixed
        // pixel height. With a 96dp preview: 12+22+(96+8)+(16+8)+(64+8)+(44+8)+12 = 298dp.
        for (int i = 0; i < card.getChildCount(); i++) {
            LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) card.getChildAt(i).getLayoutParams();
            cardHeight += childParams.height + childParams.topMargin + childParams.bottomMargin;
        }
        content.addView(
                card, new FrameLayout.LayoutParams(
                        Math.min(dp(activity, 360), available),
                        cardHeight,
                        Gravity.CENTER
                )
        );

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The bottom padding takes the larger of the bar inset and the keyboard inset, which lifts
        // the card above an open keyboard. The width is then recomputed from the real root width.
        // The nextWidth > 0 check skips the pass before layout, when getWidth() is 0.
        ViewCompat.setOnApplyWindowInsetsListener(
                root, (v, windowInsets) -> {
                    Insets statusInset = windowInsets.getInsets(
                            WindowInsetsCompat.Type.systemBars()
                                    | WindowInsetsCompat.Type.displayCutout());
                    Insets imeInset = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
                    root.setPadding(
                            statusInset.left + dp(activity, 16),
                            statusInset.top + dp(activity, 12),
                            statusInset.right + dp(activity, 16),
                            Math.max(statusInset.bottom, imeInset.bottom) + dp(activity, 12)
                    );
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
                    int available2 = root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();
                    int nextWidth = Math.min(dp(activity, 360), available2);
                    // Setting layout params only when the width changes avoids a relayout on every
                    // inset dispatch.
                    if (nextWidth > 0 && params.width != nextWidth) {
                        params.width = nextWidth;
                        card.setLayoutParams(params);
                    }
                    // Posted so the scroll runs after the new padding has been laid out. The IME
                    // inset is passed as start and the bar inset as end.
                    scroll.post(() -> scrollToEnd(scroll, imeInset, statusInset, content));
                    // The insets are returned unconsumed.
                    return windowInsets;
                }
        );
        // Touches outside do not close the dialog; only Cancel, a successful send or the default
        // back handling do.
        dialog.setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(v -> dismissDialog(dialog, v));

        // A one-element array lets the lambdas change the flag. It becomes true only when
        // sender.send returns true.
        final boolean[] sent = {false};
        input.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Checked on every edit, so the button stays off after a successful send
                        // or while the text is over the limit.
                        send.setEnabled(!sent[0] && s.length() <= 2_000);
                    }
                }
        );
        // Sets the starting state, which covers an initial caption already longer than 2,000.
        send.setEnabled(input.length() <= 2_000);
        send.setOnClickListener(
                v -> {
                    // Guards against clicks that were queued before the button was disabled.
                    if (sent[0] || input.length() > 2_000) {
                        return;
                    }
                    v.setEnabled(false);
                    try {
                        // The callback runs synchronously on the UI thread. If it throws, sent[0]
                        // is not assigned and stays false.
                        sent[0] = sender.send(input.getText().toString());
                        if (sent[0]) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "发送失败，请重试", Toast.LENGTH_SHORT).show();
                    } finally {
                        // Re-enables the button after a failure or a false return, but keeps it
                        // disabled after success.
                        send.setEnabled(!sent[0] && input.length() <= 2_000);
                    }
                }
        );

        dialog.setOnShowListener(
                d -> {
                    // The window is configured on show, after it exists. The transparent
                    // background and zero decor padding remove the default dialog frame, and
                    // setDecorFitsSystemWindows(false) sends insets to the root listener instead
                    // of having the window apply them.
                    Window w = dialog.getWindow();
                    if (w == null) return;
                    w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    w.setStatusBarColor(Color.TRANSPARENT);
                    w.setNavigationBarColor(Color.TRANSPARENT);
                    w.getDecorView().setPadding(0, 0, 0, 0);
                    w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    WindowCompat.setDecorFitsSystemWindows(w, false);
                    // A full-screen window lets the root centre the card and receive every inset.
                    w.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT
                    );
                    w.setDimAmount(0.4f);
                    w.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    );
                    // Triggers the inset listener with the new window setup.
                    ViewCompat.requestApplyInsets(root);
                    input.requestFocus();
                    // 用 post 延迟一下，确保在对话框完全显示和获取焦点后再弹出键盘
                    input.post(() -> showKeyboard(dialog, activity, input));
                }
        );
        return dialog;
    }

    /**
     * Scrolls to the bottom when the first inset's bottom is larger, as when the keyboard is open,
     * and to the top otherwise. Example: an 800px keyboard against a 48px bar scrolls to content
     * height minus viewport height, clamped at 0.
     */
    public static void scrollToEnd(ScrollView scroll, Insets start, Insets end, FrameLayout content) {
        scroll.scrollTo(0, start.bottom > end.bottom ? Math.max(0, content.getHeight() - scroll
                .getHeight()) : 0);
    }

    // ---- 辅助方法 ----
    private static GradientDrawable rounded(Activity activity, int color, int radius) {
        // The radius is given in dp and converted to pixels.
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(activity, radius));
        return d;
    }

    /**
     * A full-width row of fixed height with an 8dp top margin. Both values are counted in the card
     * height.
     */
    private static LinearLayout.LayoutParams row(Activity activity, int height) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, dp(activity, height));
        p.topMargin = dp(activity, 8);
        return p;
    }

    /**
     * Removes the default button minimum sizes, padding, elevation, state animator and all-caps,
     * so the button fills its weighted cell exactly.
     */
    private static Button action(Activity activity, String text, int bgColor, int fgColor) {
        Button b = new Button(activity);
        b.setText(text);
        b.setTextSize(16);
        b.setTextColor(fgColor);
        b.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        b.setAllCaps(false);
        b.setMinWidth(0);
        b.setMinHeight(0);
        b.setPadding(0, 0, 0, 0);
        b.setIncludeFontPadding(false);
        b.setStateListAnimator(null);
        b.setElevation(0);

        // A black ripple with 0x22 alpha.
        final int RIPPLE_COLOR = 0x22000000;
        final int CORNER_RADIUS = 8;

        // With a null mask, the ripple is clipped to the rounded background layer.
        Drawable ripple = new RippleDrawable(
                ColorStateList.valueOf(RIPPLE_COLOR),
                rounded(activity, bgColor, CORNER_RADIUS),
                null
        );
        b.setBackground(ripple);
        return b;
    }

    private static int dp(Activity activity, int value) {
        // Rounds after scaling; at density 2.75, 12dp gives 33px.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    private static void dismissDialog(Dialog dialog, View input) {
        // Closes the dialog without calling the Sender.
        dialog.dismiss();
    }

    static void showKeyboard(Dialog dialog, Activity activity, EditText input) {
        // The keyboard request is posted, so it checks that the dialog is still showing when the
        // request runs.
        if (dialog.isShowing()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
