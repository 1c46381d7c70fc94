/*
 * A RelativeLayout whose height is computed from its width: while the scale is positive, onMeasure
 * replaces the height spec with width times widthHeightScale plus offsetY. The scale comes from
 * attributes in the two-argument constructor or from setWidthAndHeightScale. The other
 * constructors leave it 0, so those layouts measure normally until a scale is set.
 */
package com.lorvivo.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorvivo.tv.R;

public class ScaleLayout extends RelativeLayout {
    public float widthHeightScale;
    public float offsetY;

    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
        widthHeightScale = typedArray.getFloat(1, -1);
        if (widthHeightScale == -1) {
            //宽高比，大图的宽，大图的高
            float giantWidth = typedArray.getFloat(2, -1);
            float giantHeight = typedArray.getFloat(3, -1);
            // offsetY is read only in this branch, so a layout that sets the ratio directly gets
            // offset 0 unless setOffsetY is called.
            offsetY = typedArray.getDimensionPixelOffset(0, 0);
            if (giantWidth > 0 && giantHeight > 0) {
                // Width 1920 and height 1080 give a scale of 0.5625. A missing or nonpositive
                // value leaves the scale at -1, and onMeasure keeps the given height.
                widthHeightScale = giantHeight / giantWidth;
            }
        }
        typedArray.recycle();
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthHeightScale > 0) {
            // The height spec reuses the width's mode. At 800 px wide, with scale 0.5625 and
            // offset 20 px, the height becomes (int)(450 + 20) = 470.
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * widthHeightScale + offsetY), MeasureSpec.getMode(widthMeasureSpec)));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOffsetY(float offsetY){
        this.offsetY = offsetY;
        this.invalidate();
        // requestLayout makes onMeasure run again with the new value.
        this.requestLayout();
    }
    public void setWidthAndHeightScale(float scale) {
        this.widthHeightScale = scale;
        this.invalidate();
        this.requestLayout();
    }

}
