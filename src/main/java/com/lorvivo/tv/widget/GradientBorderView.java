/*
 * Draws a frame from two stroked rounded rectangles: an outer one along the view edges painted
 * with a vertical gradient, and a white one inset inside it. Both constructors call initPaints,
 * which builds the paints and the RectF objects that are reused. onDraw only resizes those
 * rectangles to the current size and strokes them, with every size given in millimetres and
 * converted by AutoSizeUtils.mm2px.
 */
package com.lorvivo.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GradientBorderView extends View {
    public Paint gradientPaint, borderPaint;
    public RectF bounds, innerBounds;


    public GradientBorderView(Context context) {
        super(context);
        initPaints();
    }

    public GradientBorderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }


    public final void initPaints() {
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        innerBounds = new RectF();
        // 设置白色边框
        borderPaint.setColor(Color.parseColor("#FFFFFF"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(AutoSizeUtils.mm2px(getContext(),3)); // 白边框宽度

        // The gradient spans only y 0 to 100 pixels. With CLAMP, everything below y 100 takes the
        // end colour, so on a 300-pixel-tall view the lower two thirds of the border are one solid
        // colour.
        Shader shader = new LinearGradient(0, 0, 0, 100, Color.parseColor("#DF657F"), Color.parseColor("#4F87C0"), Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeWidth(AutoSizeUtils.mm2px(getContext(),5)); // 渐变边框的宽度
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制渐变边框
        bounds.set(0, 0, getWidth(), getHeight());
        // 绘制内部的白边框
        innerBounds.set(AutoSizeUtils.mm2px(getContext(),4.5f), AutoSizeUtils.mm2px(getContext(),4.5f), getWidth() - AutoSizeUtils.mm2px(getContext(),4.5f), getHeight() - AutoSizeUtils.mm2px(getContext(),4.5f));
        // A stroke is centred on its path, so half of the 5 mm gradient stroke falls outside the
        // view's bounds, leaving about 2.5 mm inside.
        canvas.drawRoundRect(bounds, AutoSizeUtils.mm2px(getContext(),10),  AutoSizeUtils.mm2px(getContext(),10), gradientPaint);
        // Inset 4.5 mm with a 3 mm stroke, the white line covers 3 mm to 6 mm from each edge, with
        // corner radius 6 mm against the outer 10 mm.
        canvas.drawRoundRect(innerBounds, AutoSizeUtils.mm2px(getContext(),6),  AutoSizeUtils.mm2px(getContext(),6), borderPaint);
    }
}
