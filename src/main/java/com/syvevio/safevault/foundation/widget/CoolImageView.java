/*
 * An image view that draws its drawable a second time over the normal image. That copy is
 * stretched to one and a half times the view's length along a direction read from its first
 * styleable attribute, and shifted by an offset along that direction. The constructor throws
 * unless the direction is vertical or horizontal.
 */
package com.syvevio.safevault.foundation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import app.core.lib.Styleable;

public class CoolImageView extends androidx.appcompat.widget.AppCompatImageView {

  public Drawable drawable;
  public Handler handler;
  public static final int NONE = 0;

  public boolean vertical;
  public int drawableLength;
  public int horizontalOffset = 0;
  public int verticalOffset = 0;
  public int speed = 1;

  public CoolImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray array = context.obtainStyledAttributes(attrs, Styleable.CoolImageView);
    // Index 0 of the styleable array holds the direction; a missing value, or anything other than
    // the two names, fails construction.
    String d = array.getString(NONE);
    if (d == null) {
      throw new RuntimeException(
          "You don't set direction properties,If you don't want to do that.You can use ordinary ImageView instead");
    }
    if (d.equals("vertical")) {
      vertical = true;
    } else if (!d.equals("horizontal")) {
      throw new RuntimeException(
          "Direction attribute set is not valid,It is only allowed to set to vertical or horizontal");
    }

    drawable = getDrawable();
    handler = new MessageHandler();
    // Queues message 1 after 220 ms on a handler tied to the constructing thread's looper.
    handler.sendEmptyMessageDelayed(1, 220);
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The translation affects only the drawable drawn next, after the normal image.
    if (vertical)
      canvas.translate(0, verticalOffset);
    else
      canvas.translate(horizontalOffset, 0);
    drawable.draw(canvas);
  }

  @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (vertical) {
      // Example: a 200 px tall view gets a 300 px drawable, which extends past the bottom edge.
      drawableLength = getMeasuredHeight() * 3 / 2;
      drawable.setBounds(0, 0, getMeasuredWidth(), drawableLength);
    } else {
      drawableLength = getMeasuredWidth() * 3 / 2;
      drawable.setBounds(0, 0, drawableLength, getMeasuredHeight());
    }
  }

  public class MessageHandler extends Handler {

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  }

}
