/*
 * Shrinks a bitmap so its longer side is at most 128 pixels, makes it ARGB_8888, and blurs it with
 * RenderScript's intrinsic Gaussian blur into a new bitmap. A RenderScript context is created for
 * each call and destroyed in a finally block. A null context or source, or any exception, yields
 * null.
 */
package io.openim.android.ouiconversation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 使用 Android 内置 RenderScript（ScriptIntrinsicBlur）进行高斯模糊，无需第三方库。
 * 若传入参数为空或处理失败，返回 null，调用方可回退为原图。
 */
public final class BlurUtil {
    /**
     * 最大处理边长，超过时按比例缩小后再模糊。
     */
    private static final int MAX_SIZE = 128;
    /**
     * 模糊半径（像素）；ScriptIntrinsicBlur 上限为 25，超出按 25 处理。
     */
    private static final float BLUR_RADIUS = 20f;

    /**
     * 对 Bitmap 做高斯模糊。
     * 过程：1）若超过 MAX_SIZE 则按比例缩小，提升处理效率并保留模糊效果；2）规范为 ARGB_8888（blur 要求）；
     * 3）创建 RenderScript 上下文，用 ScriptIntrinsicBlur 做模糊，再输出到新 Bitmap，最后销毁上下文。
     * @param context 用于创建 RenderScript，可传 getApplicationContext()。
     * @param source 待模糊的源图。
     * @return 模糊后的 Bitmap；失败时返回 null（如 context/source 为空、RenderScript 创建失败等）。
     */
    public static Bitmap blur(Context context, Bitmap source) {
        if (context == null || source == null) {
            return null;
        }
        try {
            Bitmap bitmap = source;
            if (bitmap.getWidth() > MAX_SIZE || bitmap.getHeight() > MAX_SIZE) {
                // The smaller ratio fits both sides within MAX_SIZE and keeps the aspect ratio.
                // For example, 512x256 gives min(0.25, 0.5) = 0.25, so the image becomes 128x64.
                float ratio = Math.min(
                        (float) MAX_SIZE / bitmap.getWidth(),
                        (float) MAX_SIZE / bitmap.getHeight());
                // The clamp stops a very thin image from truncating to a zero dimension. For
                // example, 1000x5 gives ratio 0.128 and height 0.64, which becomes 0 and is raised
                // to 1.
                final int w = Math.max(1, (int) (bitmap.getWidth() * ratio));
                final int h = Math.max(1, (int) (bitmap.getHeight() * ratio));
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            // A copy is made only when needed, because the U8_4 element used below expects four
            // bytes per pixel.
            Bitmap input = bitmap.getConfig() == Bitmap.Config.ARGB_8888
                    ? bitmap
                    : bitmap.copy(Bitmap.Config.ARGB_8888, false);
            Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript rs = null;
            try {
                rs = RenderScript.create(context.getApplicationContext());
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                Allocation inputAlloc = Allocation.createFromBitmap(rs, input);
                Allocation outputAlloc = Allocation.createFromBitmap(rs, output);
                // With BLUR_RADIUS at 20, the min leaves it unchanged.
                blurScript.setRadius(Math.min(BLUR_RADIUS, 25f));
                blurScript.setInput(inputAlloc);
                blurScript.forEach(outputAlloc);
                // This copies the blurred allocation back into the bitmap. Without it, output
                // would stay empty.
                outputAlloc.copyTo(output);
            } finally {
                if (rs != null) {
                    rs.destroy();
                }
            }
            return output;
        } catch (Exception e) {
            return null;
        }
    }
}
