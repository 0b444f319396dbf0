/*
 * Tints an ImageView's current drawable by a boolean flag when it is used as a two-argument
 * callback with action 0; any other action value does nothing, and target is stored but never read
 * in accept.
 */
package com.lorvovo.chat.ui.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import io.openim.android.sdk.models.Message;

import java.util.function.BiConsumer;

/** 通用 BiConsumer：按 action 分发。 */
public final class ActionBiConsumer implements BiConsumer {
    public final int action;
    public final Object target;

    public ActionBiConsumer(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void accept(Object first, Object second) {
        switch (action) {
            case 0: {
                ImageView imageView = (ImageView) first;
                boolean highlighted = (Boolean) second;
                // second is unboxed, so it must be a non-null Boolean; true picks the first colour
                // string and false picks the second.
                int color = Color.parseColor(highlighted ? "#E53935" : "#999999");
                Drawable drawable = imageView.getDrawable();
                // An ImageView without a drawable is left untouched.
                if (drawable != null) {
                    // 先 mutate，避免着色影响共享同一资源的其他图标
                    Drawable tinted = drawable.mutate();
                    DrawableCompat.setTint(tinted, color);
                    imageView.setImageDrawable(tinted);
                }
                break;
            }
        }
    }
}
