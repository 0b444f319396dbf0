package io.openim.android.ouicore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round upload progress over a picture or video bubble.
 */
public class CirclePgBar extends View {
    public CirclePgBar(Context context) {
        super(context);
    }

    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
