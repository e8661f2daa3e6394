/*
 * Keeps an ordered list of sprites and, on each draw, hands the canvas to every sprite's c in the
 * order they were added. add() appends a sprite and invalidates the view so the next draw includes
 * it.
 */
package com.ixvofen.nudge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import e.l.a.o;

/**
 * View that draws its sprites, in the order they were added.
 */
public class Screen extends View {
    public final List<o> sprites = new ArrayList<>();

    public Screen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(o sprite) {
        sprites.add(sprite);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (o sprite : sprites) {
            sprite.c(canvas);
        }
    }
}
