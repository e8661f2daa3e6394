/*
 * An ImageView that draws its picture as a circle. onDraw turns the drawable into a bitmap, scales
 * it through a BitmapShader onto a square the size of the shorter side, and paints a circle with
 * it, adding a ring when strokeWidth is nonzero. The shader is cached together with the bitmap it
 * was built for and is rebuilt when the bitmap differs. Drawables that are neither bitmaps nor
 * solid colors fall back to normal ImageView drawing.
 */
package com.syvevio.safevault.foundation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OvalImageView extends ImageView {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Matrix matrix = new Matrix();
    public BitmapShader shader;
    public Bitmap lastBitmap;
    //边框颜色
    public int strokeColor = Color.WHITE;
    //边框宽度
    public float strokeWidth = 0;

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // A solid color is rendered into a bitmap the size of the drawable's bounds, so the
            // same shader path can draw it.
            Rect rect = drawable.getBounds();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            c.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        if (shader == null || !bitmap.equals(lastBitmap)) {
            lastBitmap = bitmap;
            shader = new BitmapShader(lastBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        if (shader != null) {
            // Each axis is scaled separately, so a non-square bitmap is stretched to fill the
            // square. For example, a 200x100 bitmap in a 100-pixel square gets a scale of 0.5 by
            // 1.0.
            matrix.setScale(size / bitmap.getWidth(), size / bitmap.getHeight());
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        // The circle's center is at (radius, radius), so in a non-square view it sits in the
        // top-left square.
        float radius = size / 2f;

        if (strokeWidth != 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(strokeWidth);
            borderPaint.setColor(strokeColor);
            canvas.drawCircle(radius, radius, radius - strokeWidth, borderPaint);
            canvas.drawCircle(radius, radius, radius - strokeWidth - 2 * strokeWidth, paint);
        } else {
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

}
