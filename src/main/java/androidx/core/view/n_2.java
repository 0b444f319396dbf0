/*
 * Static one-line helpers over platform objects: h and m choose an ImageDecoder allocator, i calls
 * build on a PrecomputedText params builder, and j stores a display cutout mode in window layout
 * params.
 */
package androidx.core.view;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.view.WindowManager;

public final class n_2 {
    // Uses the hardware allocator.
    public static void h(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    public static void i(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void j(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    // Uses the software allocator.
    public static void m(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }
}
