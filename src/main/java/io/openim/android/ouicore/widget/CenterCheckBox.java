/*
 * A check box whose left compound drawable is repositioned in onDraw when gravity is exactly
 * CENTER, so that the drawable and the text form a centered group.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

public class CenterCheckBox  extends androidx.appcompat.widget.AppCompatCheckBox{
    private static final  String  TAG= "CenterCheckBox";
    public CenterCheckBox(Context context) {
        super(context);
    }

    public CenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // With centered gravity, shifts the left drawable so it sits centered together with the text.
    @Override
    public void onDraw(Canvas canvas) {
        // Index 0 of getCompoundDrawables is the left (start) drawable, whatever the variable name
        // says.
        Drawable right = getCompoundDrawables()[0];
        // Exact equality, so CENTER combined with any other gravity flag leaves the offset at 0.
        boolean center = getGravity() == Gravity.CENTER;
        int offset = 0;
        if (center) {
            float textWidth = getPaint().measureText(getText().toString());
            // Example: width 200, drawable 40 and text 60 give (200-40-60)/2 = 50, so the drawable
            // spans x 50 to 90.
            offset =  (int) (getWidth()- right.getIntrinsicWidth() - textWidth)/2 ;
        }
        right.setBounds(offset, 0, right.getIntrinsicWidth() + offset, right.getIntrinsicHeight());
        super.onDraw(canvas);
    }
}
