package io.openim.android.ouicore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import io.openim.android.ouicore.R;

/**
 * A verification-code input: one box per digit (strokeLength boxes); the listener hears when
 * every box is filled.
 */
public class CodeEditText extends AppCompatEditText {

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable strokeBackground;
    private int strokeLength;
    private int strokeWidth;
    private int strokeHeight;
    private int strokePadding;
    private OnTextFinishListener onTextFinishListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText);
        strokeBackground = a.getDrawable(R.styleable.CodeEditText_strokeBackground);
        strokeLength = a.getInt(R.styleable.CodeEditText_strokeLength, 4);
        strokeWidth = a.getDimensionPixelSize(R.styleable.CodeEditText_strokeWidth, dp(48));
        strokeHeight = a.getDimensionPixelSize(R.styleable.CodeEditText_strokeHeight, dp(48));
        strokePadding = a.getDimensionPixelSize(R.styleable.CodeEditText_strokePadding, dp(12));
        a.recycle();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(strokeLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getTextSize());
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = strokeLength * strokeWidth + (strokeLength - 1) * strokePadding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(strokeHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        int left = (getWidth() - (strokeLength * strokeWidth + (strokeLength - 1) * strokePadding)) / 2;
        int top = (getHeight() - strokeHeight) / 2;
        boxPaint.setColor(getCurrentHintTextColor());
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < strokeLength; i++) {
            int x = left + i * (strokeWidth + strokePadding);
            if (strokeBackground != null) {
                // The box for the next digit shows the drawable's selected state.
                strokeBackground.setState(i == text.length() ? SELECTED_STATE_SET : EMPTY_STATE_SET);
                strokeBackground.setBounds(x, top, x + strokeWidth, top + strokeHeight);
                strokeBackground.draw(canvas);
            } else {
                canvas.drawRect(x, top, x + strokeWidth, top + strokeHeight, boxPaint);
            }
            if (i < text.length()) {
                float baseline = top + strokeHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), x + strokeWidth / 2f, baseline, textPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (text != null && text.length() == strokeLength && lengthAfter > lengthBefore && onTextFinishListener != null) {
            onTextFinishListener.onTextFinish(text, strokeLength);
        }
    }
}
