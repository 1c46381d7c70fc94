/*
 * Clips an ImageView to a rounded rectangle covering its full size, using one radius for all
 * corners, before ImageView draws the image.
 */
package com.lorvivo.tv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /**
     * Corner radius in pixels, 20 until setRadius changes it.
     */
    public int radius = 20;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Only stores the value. Nothing here invalidates the view, so the new radius shows on the
     * next draw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 创建一个Path对象用于绘制裁剪后的图片
        Path path = new Path();
        // 设置路径为一个矩形，并在四个角上应用圆角
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // The same value is used for the x and y radius, so corners are circular, and the path is
        // rebuilt from the current size on each draw.
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW);

        // 设置画布的裁剪区域为前面的矩形路径，应用圆角效果
        canvas.clipPath(path);

        // 调用父类的onDraw方法来绘制图片内容
        super.onDraw(canvas);
    }
}
