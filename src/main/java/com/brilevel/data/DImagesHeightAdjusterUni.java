/*
 * Lays out a LinearLayout as a square sized by its width, and stores that width minus 10 pixels in
 * a static field any code can read after measuring.
 */
package com.brilevel.data;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DImagesHeightAdjusterUni extends LinearLayout {
    public static int CellWidth = 0;

    public DImagesHeightAdjusterUni(Context context) {
        super(context);
    }

    public DImagesHeightAdjusterUni(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DImagesHeightAdjusterUni(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Keeps the cell square, using the width for both dimensions
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both axes makes children measure their height against the
        // width too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        // Shared by every instance, and the last one measured wins: a 200-pixel cell stores 190.
        CellWidth = getMeasuredWidth() - 10;
    }
}
