// Stand-in for the sprite library's image holder (e.l.a.y): holds one bitmap for sprites to draw.
package e.l.a;

import android.graphics.Bitmap;

public class y {
    public final Bitmap bitmap;

    public y(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap a() {
        return bitmap;
    }
}
