// Stand-in for the sprite library's sprite (e.l.a.o): a bitmap drawn on a canvas at a position
// around an anchor point. With relative set, the position is a fraction of the view's size.
package e.l.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class o {
    /** The image drawn. */
    public Bitmap f;
    /** Range fields: set by the caller and kept as they are. */
    public int q, r, s, t;
    public float x, y, anchorX, anchorY;
    public final View view;
    public final boolean relative;

    public o(Bitmap f, float x, float y, View view, boolean relative) {
        this.f = f;
        this.x = x;
        this.y = y;
        this.view = view;
        this.relative = relative;
    }

    /** Sets the anchor as fractions of the image: 0.5, 0.5 puts the image's centre at the position. */
    public void j(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /** The image's width in pixels. */
    public int f() {
        return f.getWidth();
    }

    public void c(Canvas canvas) {
        float left = relative ? x * view.getWidth() : x;
        float top = relative ? y * view.getHeight() : y;
        canvas.drawBitmap(f, left - anchorX * f.getWidth(), top - anchorY * f.getHeight(), null);
    }
}
