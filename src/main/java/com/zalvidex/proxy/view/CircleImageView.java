/*
 * A round image view whose clip and border paths are circles centred in the view, with the view
 * made square while measuring.
 */
package com.zalvidex.proxy.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public class CircleImageView extends AbsRoundImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the larger side so neither side shrinks: a measured 80 by 60 becomes 80 by 80.
        int maxSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(maxSize, maxSize);
    }

    @Override
    protected void initRoundPath() {
        roundPath.reset();
        // 获取宽高
        int width = getWidth();
        int height = getHeight();

        // Half the shorter side, so the circle fits even when width and height differ.
        float radius = Math.min(width, height) * 0.5f;

        roundPath.addCircle(width * 0.5f, height * 0.5f, radius, Path.Direction.CW);
    }

    @Override
    protected void initBorderPath() {
        borderPath.reset();
        float halfBorderWidth = borderWidth * 0.5f;

        // 获取宽高
        int width = getWidth();
        int height = getHeight();

        float radius = Math.min(width, height) * 0.5f;
        // The stroke is centred on the path, so pulling the radius in by half the border width
        // keeps it inside the clip: width 100 and borderWidth 4 give radius 48 and a stroke from
        // 46 to 50.
        borderPath.addCircle(width * 0.5f, height * 0.5f, radius - halfBorderWidth, Path.Direction.CW);
    }
}
