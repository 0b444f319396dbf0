package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import imagebitmap.BitmapUtils;

import imageload.ResourceTransformation;

import imagepool.BitmapPool;

import imageresource.Resource;

import imageutil.DimensionUtil;

public abstract class BitmapTransformation implements ResourceTransformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!DimensionUtil.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool pool = Glide.get(context).bitmapPool;
        Bitmap bitmap = resource.get();
        if (outWidth == Integer.MIN_VALUE) {
            bitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            bitmap.getHeight();
        }
        Bitmap transformBitmap = transformBitmap(context.getApplicationContext(), pool, bitmap);
        if (bitmap.equals(transformBitmap)) {
            return resource;
        }
        return BitmapUtils.obtainResource(transformBitmap, pool);
    }

    public abstract Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap bitmap);
}
