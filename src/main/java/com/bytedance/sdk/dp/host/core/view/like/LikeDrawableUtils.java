/*
 * Rasterises a drawable at a fixed size into a new bitmap-backed drawable; null input gives null.
 */
package com.bytedance.sdk.dp.host.core.view.like;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Resizes the like icons.
 */
class LikeDrawableUtils {
    static Drawable resizeDrawable(Context context, Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This sets the bounds of the caller's drawable itself, not of a copy. Width and height
        // must be positive for createBitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
