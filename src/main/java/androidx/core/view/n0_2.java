/*
 * Declares one method through which an implementor receives a background tint list.
 */
package androidx.core.view;

import android.content.res.ColorStateList;

public interface n0_2 {
    void setSupportBackgroundTintList(ColorStateList colorStateList);
}
