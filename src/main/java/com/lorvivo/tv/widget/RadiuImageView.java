/*
 * Clips an ImageView to a rounded outline whose four corner radii are set separately.
 * loadAttributes reads the radii from styled attributes, onLayout stores the laid-out size, and
 * onDraw builds a clip path from both before letting ImageView draw. Clipping therefore depends on
 * a layout pass having run.
 */
package com.lorvivo.tv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvivo.tv.R;

@SuppressLint("AppCompatCustomView")
public class RadiuImageView extends ImageView {

    public float viewHeight;
    public float viewWidth;

    /**
     * Fallback for any corner whose own attribute is zero or absent.
     */
    public int defaultRadius;
    public int radiusTopLeft;
    public int radiusTopRight;
    public int radiusBottomLeft;
    public int radiusBottomRight;


    public RadiuImageView(Context context) {
        this(context, null);
        loadAttributes(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        loadAttributes(context, attributeSet);
    }

    public RadiuImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        loadAttributes(context, attributeSet);
    }

    public final void loadAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundCornerImageView);
        // Indices into the RoundCornerImageView attribute array: 4 is the shared radius, 1 top
        // left, 3 top right, 2 bottom right and 0 bottom left.
        this.defaultRadius = typedArray.getDimensionPixelOffset(4, 0);
        this.radiusTopLeft = typedArray.getDimensionPixelOffset(1, 0);
        this.radiusTopRight = typedArray.getDimensionPixelOffset(3, 0);
        this.radiusBottomRight = typedArray.getDimensionPixelOffset(2, 0);
        this.radiusBottomLeft = typedArray.getDimensionPixelOffset(0, 0);
        // Zero counts as unset, so a corner cannot be made square while a nonzero default is set.
        // With default 8 and top left 0, top left becomes 8.
        if (this.radiusTopLeft == 0) {
            this.radiusTopLeft = this.defaultRadius;
        }
        if (this.radiusTopRight == 0) {
            this.radiusTopRight = this.defaultRadius;
        }
        if (this.radiusBottomRight == 0) {
            this.radiusBottomRight = this.defaultRadius;
        }
        if (this.radiusBottomLeft == 0) {
            this.radiusBottomLeft = this.defaultRadius;
        }

        typedArray.recycle();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // i is the width the left and right radii need together, and i2 the height the top and
        // bottom need. Radii 10, 12, 6, 8 (top left, top right, bottom left, bottom right) give i
        // = 10 + 12 = 22 and i2 = 12 + 8 = 20.
        int i = Math.max(this.radiusTopLeft, this.radiusBottomLeft) + Math.max(this.radiusTopRight, this.radiusBottomRight);
        int i2 = Math.max(this.radiusTopLeft, this.radiusTopRight) + Math.max(this.radiusBottomLeft, this.radiusBottomRight);
        // Width may equal i, but height must exceed i2. With all radii 10, a 20 by 20 view fails
        // the height test and is drawn unclipped, as is a view not yet laid out, whose size is
        // still 0.
        if (this.viewWidth >= i && this.viewHeight > i2) {
            Path path = new Path();
            path.moveTo(this.radiusTopLeft, 0.0f);
            path.lineTo(this.viewWidth - this.radiusTopRight, 0.0f);
            // Each corner is a quadratic curve with the corner point as its control point, not a
            // circular arc.
            path.quadTo(this.viewWidth, 0.0f, this.viewWidth, this.radiusTopRight);
            path.lineTo(this.viewWidth, this.viewHeight - this.radiusBottomRight);
            path.quadTo(this.viewWidth, this.viewHeight, this.viewWidth - this.radiusBottomRight, this.viewHeight);
            path.lineTo(this.radiusBottomLeft, this.viewHeight);
            path.quadTo(0.0f, this.viewHeight, 0.0f, this.viewHeight - this.radiusBottomLeft);
            path.lineTo(0.0f, this.radiusTopLeft);
            path.quadTo(0.0f, 0.0f, this.radiusTopLeft, 0.0f);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
    }

}
