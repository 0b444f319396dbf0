/*
 * Kind 0 recolours an ImageView's current drawable by a missed flag: red when true, grey when
 * false. An ImageView with no drawable is left as it is. Any other kind passes its two arguments,
 * together with target, to ChatSearchMediaActivity.d.
 */
package com.lorvovo.chat.ui.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import io.openim.android.ouiconversation.ui.ChatSearchMediaActivity;
import io.openim.android.sdk.models.Message;

import java.util.function.BiConsumer;

// Two-argument callback that dispatches on kind.
public final class CallIconBiConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public CallIconBiConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ImageView view = (ImageView) first;
                boolean missed = (Boolean) second;
                int color = Color.parseColor(missed ? "#E53935" : "#999999");
                Drawable drawable = view.getDrawable();
                if (drawable != null) {
                    // mutate gives this view its own drawable state, so the tint does not spread
                    // to other views that share the same drawable resource.
                    Drawable tinted = drawable.mutate();
                    DrawableCompat.setTint(tinted, color);
                    view.setImageDrawable(tinted);
                }
                return;
            }
            default:
                ChatSearchMediaActivity.d((ChatSearchMediaActivity) target, (Message) first, (View) second);
                return;
        }
    }
}
