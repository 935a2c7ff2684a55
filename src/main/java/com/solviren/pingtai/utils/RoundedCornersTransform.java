/*
 * Picasso transformation that draws the source into a new bitmap with every corner rounded, then
 * paints square patches back over the corners that are not selected. key combines the radius and
 * the four flags, so Picasso caches each setting apart.
 */
package com.solviren.pingtai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners that setNeedCorner picks, in the order top left, top right, bottom left,
 * bottom right. The others stay square.
 */
public class RoundedCornersTransform implements Transformation {
    private float radius;
    private boolean[] corners = {true, true, true, true};

    /**
     * The context is not kept; only the radius is stored, in bitmap pixels.
     */
    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        corners = new boolean[]{leftTop, rightTop, leftBottom, rightBottom};
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader makes drawRoundRect fill the rounded shape with the source's own
        // pixels.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        //不需要圆角的角补成直角
        float[][] squares = {{0, 0}, {w - radius, 0}, {0, h - radius}, {w - radius, h - radius}};
        // Each patch is a radius by radius square at its corner, in the same index order as
        // corners; e.g. w=100, h=80, radius=10 puts the bottom right patch from 90,70 to 100,80,
        // and drawing it with the same shader refills it with source pixels.
        for (int i = 0; i < 4; i++) {
            if (!corners[i]) {
                canvas.drawRect(squares[i][0], squares[i][1], squares[i][0] + radius, squares[i][1] + radius, paint);
            }
        }
        // Picasso requires the source to be recycled when the transformation returns a new bitmap.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Without the flags, two transforms with equal radius would share one cache entry.
        return "rounded" + radius + corners[0] + corners[1] + corners[2] + corners[3];
    }
}
