/*
 * Builds a plane object around planeSprites[planeType].a() at a given start point and screen, and
 * setPlane later replaces field f with another type's value.
 */
package app.launch.plane;

import android.graphics.Canvas;

import com.syvevio.safevault.R;
import com.ixvofen.nudge.Screen;

import e.l.a.o;
import e.l.a.y;

public class PlaneSprite extends o {
    public static final int[] planeDrawables = {
            R.drawable.plane1,
            R.drawable.plane2,
            R.drawable.plane3

    };
    public static final float[] planeSpeeds = {
            0.2f,
            0.18f,
            0.13f

    };
    /**
     * Plane sprites
     */
    public static y[] planeSprites = new y[planeDrawables.length];



    public PlaneSprite(Screen screen, float startX, float startY, int planeType) {
        // planeType must be 0 to 2, and that planeSprites slot must be filled first, because the
        // array starts out holding nulls.
        super(planeSprites[planeType].a(), startX, startY, screen, true);

        j(0.5f, 0.5f);
        // If f() returns 500, xRange and yRange both become 100.
        int xRange =  (int)(f() * 0.2f);
        int yRange =  (int)(f() * 0.2f);
        this.q = 0;
        this.r = xRange;
        this.s = yRange;
        this.t = 0;
    }

    @Override
    public void c(Canvas canvas) {
        super.c(canvas);
    }
    public void setPlane(int planeType){
        this.f = planeSprites[planeType].a();
    }
}
