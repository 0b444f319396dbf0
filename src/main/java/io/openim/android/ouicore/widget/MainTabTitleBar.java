/*
 * A flat CardView title bar for main tabs: it inflates a title text and an optional end icon,
 * fills them from XML attributes, and pushes its content down below the status bar. Both the
 * window insets listener and the check posted after attach add the status bar height to a base top
 * padding captured once. Because of that shared base, repeated inset passes replace the offset
 * rather than stacking it. The inset path sets the padding outright, while ensureStatusBarPadding
 * only raises it when it falls short.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.utils.SinkHelper;

public class MainTabTitleBar extends CardView {
    /**
     * Marks the base top padding as not yet captured.
     */
    private static final int BASE_TOP_UNSET = Integer.MIN_VALUE;
    private TextView titleView;
    private ImageView endIconView;
    /**
     * Content top padding from before any status bar offset, captured on first use so later passes
     * add the offset to this base instead of to an already padded value.
     */
    private int baseContentPaddingTop = BASE_TOP_UNSET;

    public MainTabTitleBar(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Sets the content top to base plus statusBarPx, or base plus SinkHelper's height when the
     * inset is zero or negative; for example base 8, inset 0 and height 24 give 32.
     */
    private void applyStatusBarContentPadding(int statusBarPx) {
        if (baseContentPaddingTop == BASE_TOP_UNSET) {
            baseContentPaddingTop = getContentPaddingTop();
        }
        int x = statusBarPx;
        if (x <= 0) {
            x = SinkHelper.getStatusBarHeight();
        }
        setContentPadding(
                getContentPaddingLeft(),
                baseContentPaddingTop + x,
                getContentPaddingRight(),
                getContentPaddingBottom()
        );
    }

    public MainTabTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Zero elevation and radius with compat padding off leave the card with no shadow, no
        // rounded corners and no padding of its own.
        setCardElevation(0f);
        setMaxCardElevation(0f);
        setRadius(0f);
        setUseCompatPadding(false);
        setPreventCornerOverlap(false);

        // Attaching the layout to this card puts its views inside it, so the lookups below find
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_main_tab_title_bar_inner, this, true);
        titleView = findViewById(R.id.mainTabTitleText);
        endIconView = findViewById(R.id.addFriend);

        // Without attributes the layout's own title text and icon visibility stay as inflated.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainTabTitleBar, 0, 0);
            try {
                int textRes = a.getResourceId(R.styleable.MainTabTitleBar_mainTabTitleRes, 0);
                String text = a.getString(R.styleable.MainTabTitleBar_mainTabTitle);
                // A string resource wins over a literal string, and with neither set the layout's
                // own text stays.
                if (textRes != 0) {
                    titleView.setText(textRes);
                } else if (!TextUtils.isEmpty(text)) {
                    titleView.setText(text);
                }

                boolean showEnd = a.getBoolean(R.styleable.MainTabTitleBar_mainTabShowEndIcon, false);
                int endIcon = a.getResourceId(R.styleable.MainTabTitleBar_mainTabEndIcon, 0);
                // The icon shows only when it is both enabled and given; otherwise it is GONE and
                // takes no space.
                if (showEnd && endIcon != 0) {
                    endIconView.setImageResource(endIcon);
                    endIconView.setVisibility(VISIBLE);
                } else {
                    endIconView.setVisibility(GONE);
                }
            } finally {
                // Recycling in finally releases the TypedArray even if a lookup throws.
                a.recycle();
            }
        }

        // Pad the content top by the status bar inset whenever insets are applied
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) ->
                applyWindowInsetsPadding(v, insets));
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getEndIconView() {
        return endIconView;
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    private WindowInsetsCompat applyWindowInsetsPadding(View v, WindowInsetsCompat insets) {
        // Only the top of the status bar inset is used, and the insets are returned unconsumed.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        applyStatusBarContentPadding(bars.top);
        return insets;
    }

    /**
     * Raises the top padding to base plus the status bar height when it is lower and never lowers
     * it, which covers insets that never arrive or arrive as zero.
     */
    public void ensureStatusBarPadding() {
        if (baseContentPaddingTop == BASE_TOP_UNSET) {
            baseContentPaddingTop = getContentPaddingTop();
        }
        int desired = baseContentPaddingTop + SinkHelper.getStatusBarHeight();
        if (getContentPaddingTop() < desired) {
            setContentPadding(
                    getContentPaddingLeft(),
                    desired,
                    getContentPaddingRight(),
                    getContentPaddingBottom()
            );
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ask for insets again and fall back to the known status bar height
        ViewCompat.requestApplyInsets(this);
        // Posting runs the check after the current UI thread message, giving the requested inset
        // pass a chance to run first.
        post(this::ensureStatusBarPadding);
    }
}
