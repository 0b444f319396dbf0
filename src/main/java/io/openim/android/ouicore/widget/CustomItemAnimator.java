package io.openim.android.ouicore.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Adds and removes rows with the default animation; a changed row is redrawn in place without the
 * cross-fade (no flicker when a row's content updates).
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public CustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
