package com.zalvidex.proxy.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An image with rounded corners of 4dp.
 */
public class RoundImageView extends AbsRoundImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void initRoundPath() {
        roundPath.reset();
        float radius = 4 * getResources().getDisplayMetrics().density;
        roundPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void initBorderPath() {
        borderPath.reset();
        float half = borderWidth * 0.5f;
        float radius = 4 * getResources().getDisplayMetrics().density;
        borderPath.addRoundRect(new RectF(half, half, getWidth() - half, getHeight() - half), radius, radius,
                Path.Direction.CW);
    }
}
