/*
 * Downsamples a source bitmap by the sampling factor into a pooled ARGB_8888 bitmap, then blurs
 * that bitmap in place with a radius that is always 25. The blur goes through RenderScriptBlur
 * first. If that throws RSRuntimeException, a software stack blur runs on the pixel array instead:
 * a horizontal pass fills separate red, green and blue arrays, and a vertical pass writes them
 * back into the pixels. equals, hashCode and the disk cache key all derive from radius and
 * sampling, so Glide can treat instances with equal values as the same transformation.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import java.lang.reflect.Array;
import java.security.MessageDigest;

import imageblur.RenderScriptBlur;

import imageload.CacheKey;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BlurTransformation extends BitmapTransformation {
    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation.1";
    /**
     * Both constructors set this to 25, so it never varies between instances.
     */
    public final int radius;
    public final int sampling;

    public BlurTransformation() {
        // A sampling of 1 keeps the output at the source size.
        this(1);
    }

    public BlurTransformation(int sampling) {
        this.radius = 25;
        this.sampling = sampling;
    }

    @Override
    public final Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap bitmap) {
        int radius = this.radius;
        // Integer division truncates, so 101x75 with sampling 4 gives 25x18; a sampling of 0
        // throws ArithmeticException here.
        int width = bitmap.getWidth() / this.sampling;
        int height = bitmap.getHeight() / this.sampling;
        Bitmap blurred = pool.get(width, height, Bitmap.Config.ARGB_8888);
        blurred.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(blurred);
        float scale = 1.0f / ((float) this.sampling);
        // Scaling by 1/sampling makes the full-size source drawn at the origin exactly cover the
        // smaller bitmap.
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, which filters the bitmap while it is scaled down.
        paint.setFlags(2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        try {
            RenderScriptBlur.blur(context, blurred, radius);
        } catch (RSRuntimeException e) {
            // RenderScript is unavailable: fall back to a software stack blur
            if (radius < 1) {
                // With a radius below 1 the method returns null, but the constructors fix radius
                // at 25, so this branch is not reached.
                blurred = null;
            } else {
                int w = blurred.getWidth();
                int h = blurred.getHeight();
                int pixelCount = w * h;
                int[] pixels = new int[pixelCount];
                blurred.getPixels(pixels, 0, w, 0, 0, w, h);
                int maxX = w - 1;
                int maxY = h - 1;
                int diameter = radius + radius;
                int div = diameter + 1;
                int[] reds = new int[pixelCount];
                int[] greens = new int[pixelCount];
                int[] blues = new int[pixelCount];
                int[] edgeOffsets = new int[Math.max(w, h)];
                // The stack weights form a triangle whose sum is (radius+1)^2. With radius 25,
                // divSum is 52>>1 = 26, so divSumSquared is 676.
                int divSum = diameter + 2 >> 1;
                int divSumSquared = divSum * divSum;
                // A channel of 255 under full weight sums to 255*676 = 172380, which stays below
                // 676*256 = 173056, so every weighted sum is a valid index.
                int tableSize = divSumSquared * 256;
                int[] divTable = new int[tableSize];
                for (int i = 0; i < tableSize; i++) {
                    // The lookup replaces a per-pixel division: divTable[sum] is the weighted
                    // average, floored.
                    divTable[i] = i / divSumSquared;
                }
                int[] stackDims = {div, 3};
                // Ring buffer of div entries, each holding red, green and blue. It covers the
                // window from -radius to +radius around the current pixel.
                int[][] stack = (int[][]) Array.newInstance(int.class, stackDims);
                int weightBase = radius + 1;
                int yi = 0;
                int yw = 0;
                // horizontal pass
                for (int y = 0; y < h; y++) {
                    int rSum = 0;
                    int gSum = 0;
                    int bSum = 0;
                    int rOutSum = 0;
                    int gOutSum = 0;
                    int bOutSum = 0;
                    int rInSum = 0;
                    int gInSum = 0;
                    int bInSum = 0;
                    for (int i = -radius; i <= radius; i++) {
                        // Positions left of column 0 or past maxX reuse the edge pixel, so the
                        // window never reads outside the row.
                        int pixel = pixels[Math.min(maxX, Math.max(i, 0)) + yi];
                        int[] entry = stack[i + radius];
                        entry[0] = (pixel & 0xff0000) >> 16;
                        entry[1] = (pixel & 0xff00) >> 8;
                        entry[2] = pixel & 0xff;
                        int weight = weightBase - Math.abs(i);
                        rSum += entry[0] * weight;
                        gSum += entry[1] * weight;
                        bSum += entry[2] * weight;
                        // outSum holds the centre and the left half, whose weights fall as the
                        // window moves on. inSum holds the right half, whose weights rise.
                        if (i > 0) {
                            rInSum += entry[0];
                            gInSum += entry[1];
                            bInSum += entry[2];
                        } else {
                            rOutSum += entry[0];
                            gOutSum += entry[1];
                            bOutSum += entry[2];
                        }
                    }
                    int stackPointer = radius;
                    for (int x = 0; x < w; x++) {
                        // These arrays hold the horizontal result for each pixel and are the only
                        // input to the vertical pass.
                        reds[yi] = divTable[rSum];
                        greens[yi] = divTable[gSum];
                        blues[yi] = divTable[bSum];
                        // Moving one step lowers each left entry's weight by one, so the whole
                        // outSum comes off the weighted sum.
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        // This is the leftmost window entry. Its slot is reused for the incoming
                        // pixel at x+radius+1.
                        int[] entry = stack[(stackPointer - radius + div) % div];
                        rOutSum -= entry[0];
                        gOutSum -= entry[1];
                        bOutSum -= entry[2];
                        if (y == 0) {
                            // The incoming column depends only on x, so it is computed on the
                            // first row and cached for every later row.
                            edgeOffsets[x] = Math.min(x + radius + 1, maxX);
                        }
                        int pixel = pixels[yw + edgeOffsets[x]];
                        entry[0] = (pixel & 0xff0000) >> 16;
                        entry[1] = (pixel & 0xff00) >> 8;
                        entry[2] = pixel & 0xff;
                        rInSum += entry[0];
                        gInSum += entry[1];
                        bInSum += entry[2];
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer++;
                        stackPointer %= div;
                        entry = stack[stackPointer % div];
                        // The new centre entry moves from the rising half to the falling half,
                        // keeping the inSum/outSum split aligned with stackPointer.
                        rOutSum += entry[0];
                        gOutSum += entry[1];
                        bOutSum += entry[2];
                        rInSum -= entry[0];
                        gInSum -= entry[1];
                        bInSum -= entry[2];
                        yi++;
                    }
                    // yw is the start index of the next row, used to read incoming pixels.
                    yw += w;
                }
                // vertical pass
                for (int x = 0; x < w; x++) {
                    int rSum = 0;
                    int gSum = 0;
                    int bSum = 0;
                    int rOutSum = 0;
                    int gOutSum = 0;
                    int bOutSum = 0;
                    int rInSum = 0;
                    int gInSum = 0;
                    int bInSum = 0;
                    int yp = -radius * w;
                    for (int i = -radius; i <= radius; i++) {
                        // Negative yp means rows above the top, so max clamps them to row 0.
                        int index = Math.max(0, yp) + x;
                        int[] entry = stack[i + radius];
                        entry[0] = reds[index];
                        entry[1] = greens[index];
                        entry[2] = blues[index];
                        int weight = weightBase - Math.abs(i);
                        rSum += reds[index] * weight;
                        gSum += greens[index] * weight;
                        bSum += blues[index] * weight;
                        if (i > 0) {
                            rInSum += entry[0];
                            gInSum += entry[1];
                            bInSum += entry[2];
                        } else {
                            rOutSum += entry[0];
                            gOutSum += entry[1];
                            bOutSum += entry[2];
                        }
                        // yp stops growing once i reaches maxY, which clamps rows past the bottom
                        // to the last row when the image is shorter than the window.
                        if (i < maxY) {
                            yp += w;
                        }
                    }
                    int stackPointer = radius;
                    int offset = x;
                    for (int y = 0; y < h; y++) {
                        // Only the low 24 bits are replaced, so alpha keeps its original value and
                        // is never blurred.
                        pixels[offset] = pixels[offset] & ~0xffffff | divTable[rSum] << 16 | divTable[gSum] << 8 | divTable[bSum];
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        int[] entry = stack[(stackPointer - radius + div) % div];
                        rOutSum -= entry[0];
                        gOutSum -= entry[1];
                        bOutSum -= entry[2];
                        if (x == 0) {
                            // Holds a row start index rather than a row number, clamped to the
                            // last row, and is cached while x is 0.
                            edgeOffsets[y] = Math.min(y + weightBase, maxY) * w;
                        }
                        int source = edgeOffsets[y] + x;
                        entry[0] = reds[source];
                        entry[1] = greens[source];
                        entry[2] = blues[source];
                        rInSum += entry[0];
                        gInSum += entry[1];
                        bInSum += entry[2];
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer++;
                        stackPointer %= div;
                        entry = stack[stackPointer];
                        rOutSum += entry[0];
                        gOutSum += entry[1];
                        bOutSum += entry[2];
                        rInSum -= entry[0];
                        gInSum -= entry[1];
                        bInSum -= entry[2];
                        offset += w;
                    }
                }
                // The pass modified a copy of the pixels, so they must be written back for the
                // blur to show in the returned bitmap.
                blurred.setPixels(pixels, 0, w, 0, 0, w, h);
            }
        }
        return blurred;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BlurTransformation) {
            BlurTransformation blurTransformation = (BlurTransformation) obj;
            // Equality uses only radius and sampling, and hashCode and the disk cache key are
            // built from the same fields.
            if (blurTransformation.radius == this.radius && blurTransformation.sampling == this.sampling) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal radius and sampling give equal results, which keeps this consistent with equals.
        return (737513610 + (this.radius * 1000)) + (this.sampling * 10);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("BlurTransformation(radius=");
        stringBuilder.append(this.radius);
        stringBuilder.append(", sampling=");
        return android.gov.nist.core.d_2.g(stringBuilder, this.sampling, ")");
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digits are appended with no separator: radius 25 and sampling 4 give the ID followed
        // by "254".
        messageDigest.update((ID + this.radius + this.sampling).getBytes(CacheKey.CHARSET));
    }
}
