/*
 * Draws an ImageView's content clipped to a rounded rectangle covering the whole view. The corner
 * radius comes from a static field shared by every instance.
 */
package com.brilevel.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class DRoundedImageViewUni extends ImageView {
    /**
     * Radius in pixels for both corner axes. Changing it affects all instances on their next draw.
     */
    public static float radius = 10.0f;

    public DRoundedImageViewUni(Context context) {
        super(context);
    }

    public DRoundedImageViewUni(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DRoundedImageViewUni(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw so the image pixels themselves are cut to the
        // rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
