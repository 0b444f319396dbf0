package io.openim.android.ouicore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The download area of a file message bubble.
 */
public class FileDownloadView extends FrameLayout {
    public FileDownloadView(Context context) {
        super(context);
    }

    public FileDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
