/*
 * A search box made of an inflated EditText and a clear icon. Attributes from the customize
 * styleable replace the hint, text size, text and hint colours, the icon and the background only
 * when they are present, so the layout's defaults stay otherwise. A text watcher shows the icon
 * only while isClear is true and the field has text. Clicking the icon calls a, which empties the
 * field, and the same watcher then hides the icon. Callers reach the field through getEditText.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.databinding.LayoutSearchBinding;

/**
 * A search field: an EditText with a clear icon that shows while there is text (attributes of
 * the "customize" styleable: hint, text size and colours, isClear, clearIcon, searchBackground).
 */
public class SearchView extends FrameLayout {
    private final LayoutSearchBinding view;
    /**
     * Gates the clear icon entirely. The watcher reads it on every text change; it is set once
     * from the isClear attribute and defaults to true.
     */
    private boolean isClear = true;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true inflates the layout directly into this FrameLayout.
        view = LayoutSearchBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customize);
            CharSequence hint = a.getText(R.styleable.customize_android_hint);
            if (hint != null) view.editText.setHint(hint);
            if (a.hasValue(R.styleable.customize_android_textSize)) {
                // getDimension returns pixels, hence COMPLEX_UNIT_PX. The current size is only a
                // fallback, because hasValue has already held.
                view.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.getDimension(R.styleable.customize_android_textSize, view.editText.getTextSize()));
            }
            if (a.hasValue(R.styleable.customize_android_textColor)) {
                view.editText.setTextColor(a.getColor(R.styleable.customize_android_textColor, 0));
            }
            if (a.hasValue(R.styleable.customize_android_textColorHint)) {
                view.editText.setHintTextColor(a.getColor(R.styleable.customize_android_textColorHint, 0));
            }
            // Read even when the attribute is absent, so it stays true by default. False keeps the
            // clear icon hidden for good.
            isClear = a.getBoolean(R.styleable.customize_isClear, true);
            // A resource id of 0 means none was given, so the layout's own icon, and below its own
            // background, are kept.
            int clearIcon = a.getResourceId(R.styleable.customize_clearIcon, 0);
            if (clearIcon != 0) view.clearIv.setImageResource(clearIcon);
            int background = a.getResourceId(R.styleable.customize_searchBackground, 0);
            if (background != 0) view.getRoot().setBackgroundResource(background);
            // Recycled only after every value has been read; the TypedArray must not be used after
            // this.
            a.recycle();
        }
        // Hidden at start; only the watcher below shows it, after a text change.
        view.clearIv.setVisibility(GONE);
        view.clearIv.setOnClickListener(v -> a(this, v));
        view.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" gives length 1, so the icon shows if isClear is true;
                // deleting it gives length 0, so the icon is gone.
                view.clearIv.setVisibility(isClear && s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public EditText getEditText() {
        return view.editText;
    }

    /** The clear icon: empties the field. */
    public static void a(SearchView searchView, View clicked) {
        // Setting empty text fires afterTextChanged with length 0, which hides the icon.
        searchView.getEditText().setText("");
    }
}
