/*
 * Gives a view an outline that is a rectangle of its current width and height with corners of one
 * fixed radius, so clipping and shadows follow that shape.
 */
package com.lorvovo.chat.ui.user;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Outline of a view with rounded corners of the given radius in pixels (the blacklist's avatars). */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public RoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public final void getOutline(View v, Outline outline) {
        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
    }
}
