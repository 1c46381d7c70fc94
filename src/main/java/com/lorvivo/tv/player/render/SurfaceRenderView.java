/*
 * Draws video onto a SurfaceView. attachToPlayer stores the player, and each surfaceChanged
 * callback hands the holder to it through setDisplay, so the player must be attached before the
 * surface changes for frames to appear. Video size, scale type and rotation all feed one shared
 * MeasureHelper. Each change calls requestLayout, so onMeasure asks that helper for the new
 * dimensions.
 */
package com.lorvivo.tv.player.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.MeasureHelper;

/**
 * 使用SurfaceView渲染
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {

    /**
     * Stays null until attachToPlayer is called; surfaceChanged skips setDisplay while it is null.
     */
    public AbstractPlayer player;
    /**
     * Holds the size, scale and rotation state that onMeasure reads on every layout pass.
     */
    public final MeasureHelper measureHelper = new MeasureHelper();

    public SurfaceRenderView(Context context) {
        super(context);
        // Each constructor registers this view as the holder callback and requests a 32-bit RGBA
        // surface.
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public View getView() {
        return this;
    }

    // A SurfaceView's pixels cannot be read back.
    @Override
    public Bitmap doScreenShot() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public void attachToPlayer(@NonNull AbstractPlayer player) {
        this.player = player;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored, so a 0x0 report keeps the previous measurement instead
        // of collapsing the view.
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The returned array carries the width at index 0 and the height at index 1.
        int[] measuredSize = measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measuredSize[0], measuredSize[1]);
    }

    @Override
    public void setScaleType(int scaleType) {
        measureHelper.setScreenScale(scaleType);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        measureHelper.setVideoRotation(degree);
        // Rotation is applied twice: the helper accounts for it when measuring, and setRotation
        // turns the drawn view itself.
        setRotation(degree);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Android calls surfaceChanged at least once after the surface is created, so this is
        // where the holder reaches the player. Later size or format changes pass it again.
        if (player != null)
            player.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
