// Stand-in for uCrop's crop screen (com.yalantis.ucrop), not served: crops without user input.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cuts the largest centred piece of the input image with the requested aspect ratio, scales it
 * down to the maximum result size, writes it to the output URI as JPEG and returns RESULT_OK (or
 * RESULT_CANCELED when the image cannot be read or written).
 */
public class UCropActivity extends Activity {
    /**
     * The crop is done at once in onCreate and no screen is shown, whereas uCrop's crop screen
     * lets the user move and scale the crop frame and confirm it before anything is saved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream is = "file".equals(input.getScheme()) ? new FileInputStream(input.getPath())
                    : getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(is);
            }
            if (source == null) {
                throw new IllegalArgumentException("not an image: " + input);
            }
            Bitmap cropped = crop(source,
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            try (OutputStream os = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : getContentResolver().openOutputStream(output)) {
                if (os == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                    throw new IllegalStateException("cannot write " + output);
                }
            }
            // Only the output URI is returned here; uCrop's result intent also carries the crop's
            // aspect ratio, size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            // Any failure ends as RESULT_CANCELED with no error attached, whereas uCrop reports a
            // failed crop as UCrop.RESULT_ERROR with the error in the result intent and keeps
            // RESULT_CANCELED for the user backing out.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The centred ratioX:ratioY piece of source (all of it without a ratio), at most maxW x maxH. */
    static Bitmap crop(Bitmap source, float ratioX, float ratioY, int maxW, int maxH) {
        int w = source.getWidth();
        int h = source.getHeight();
        int cw = w;
        int ch = h;
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) {
                cw = Math.round(h * ratioX / ratioY);
            } else {
                ch = Math.round(w * ratioY / ratioX);
            }
        }
        float scale = 1f;
        if (maxW > 0 && cw > maxW) {
            scale = Math.min(scale, maxW / (float) cw);
        }
        if (maxH > 0 && ch > maxH) {
            scale = Math.min(scale, maxH / (float) ch);
        }
        int outW = Math.max(1, Math.round(cw * scale));
        int outH = Math.max(1, Math.round(ch * scale));
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        new Canvas(out).drawBitmap(source, new Rect(left, top, left + cw, top + ch),
                new Rect(0, 0, outW, outH), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
