// Stand-in for com.github.ybq.android.spinkit.style.FadingCircle (SpinKit, served by no registry):
// a progress Drawable showing twelve dots on a circle, fading from faint to full (not animated).
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class FadingCircle extends Drawable {

    private static final int DOTS = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public FadingCircle() {
        paint.setColor(0xFF43A047);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        float dot = radius / 8f;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            // Dot i, clockwise from the top, gets a fixed alpha·(i+1)/12 (21 up to 255 at full
            // alpha); SpinKit's FadingCircle animates these fades instead.
            paint.setAlpha(alpha * (i + 1) / DOTS);
            canvas.drawCircle(b.exactCenterX() + (float) Math.sin(angle) * (radius - dot),
                    b.exactCenterY() - (float) Math.cos(angle) * (radius - dot), dot, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
