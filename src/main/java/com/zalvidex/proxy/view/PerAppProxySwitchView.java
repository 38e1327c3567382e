/*
 * A tap-to-toggle switch built from child views: a tap flips the open state, writes the per-app
 * proxy setting, recolours track and thumb, slides the thumb and posts a bus event. The starting
 * state is read from the per-app proxy settings in the constructor, while the child views are
 * looked up on the first changed layout, which also paints the starting look, so the view must be
 * laid out before a tap can animate it.
 */
package com.zalvidex.proxy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.config.PerAppProxySettings;

public class PerAppProxySwitchView extends RelativeLayout{

    private ImageView switch_bg;
    private RelativeLayout switch_thumb_panel;
    private ImageView switch_thumb;
    private boolean isOpen = false;
    /**
     * Off animates the track and thumb towards the END colours, on animates them back towards the
     * START colours.
     */
    private static final String TRACK_BG_START_COLOR ="#f5f5f5";
    private static final String TRACK_BG_END_COLOR ="#d2d2d2";
    private static final String THUMB_BG_START_COLOR ="#ffffff";
    private static final String THUMB_BG_END_COLOR ="#bdbdbd";
    public PerAppProxySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindEventListener();
        isOpen = !PerAppProxySettings.hasNoProxiedApps();
    }

    private void bindEventListener() {
        setOnClickListener(v -> {
            // Both branches write the setting, animate and post the same event; they differ only
            // in direction, and setPerAppProxy always receives the inverse of the new isOpen.
            if(isOpen) {
                isOpen = false;
                PerAppProxySettings.setPerAppProxy(true);
                switchBackgroundColorChange(TRACK_BG_START_COLOR, TRACK_BG_END_COLOR);
                switchThumbColorChange(THUMB_BG_START_COLOR, THUMB_BG_END_COLOR);
                translateLeft();
                RxBus.getInstance().post(new BusEvent(115));
            } else {
                isOpen = true;
                PerAppProxySettings.setPerAppProxy(false);
                switchBackgroundColorChange(TRACK_BG_END_COLOR, TRACK_BG_START_COLOR);
                switchThumbColorChange(THUMB_BG_END_COLOR, THUMB_BG_START_COLOR);
                translateRight();
                RxBus.getInstance().post(new BusEvent(115));
            }
        });
    }

    private void switchBackgroundColorChange(String fromColor, String toColor) {
        // The cast requires a GradientDrawable background; the animator steps through int values
        // between the two parsed colours over 10 ms, setting each on the drawable and ending on
        // toColor.
        GradientDrawable bgDrawable = (GradientDrawable) switch_bg.getBackground();
        ValueAnimator bgColorAnim = ValueAnimator.ofInt(Color.parseColor(fromColor), Color.parseColor(toColor));
        bgColorAnim.setDuration(10);
        bgColorAnim.addUpdateListener(animation -> bgDrawable.setColor(((Integer)animation.getAnimatedValue()).intValue()));
        bgColorAnim.start();
    }

    private void switchThumbColorChange(String fromColor, String toColor) {
        GradientDrawable thumbDrawable = (GradientDrawable) switch_thumb.getBackground();
        ValueAnimator thumbColorAnim = ValueAnimator.ofInt(Color.parseColor(fromColor), Color.parseColor(toColor));
        thumbColorAnim.setDuration(10);
        thumbColorAnim.addUpdateListener(animation -> thumbDrawable.setColor(((Integer)animation.getAnimatedValue()).intValue()));
        thumbColorAnim.start();
    }

    private void translateLeft() {
        // Slides the thumb panel from its current offset back to zero, since 0 times density is 0.
        ValueAnimator trans = ValueAnimator.ofFloat(switch_thumb_panel.getTranslationX(),0* getResources().getDisplayMetrics().density);
        trans.setDuration(10);
        trans.addUpdateListener(animation -> {
            float to = (float) animation.getAnimatedValue();
            switch_thumb_panel.setTranslationX(to);
        });
        trans.start();
    }

    private void translateRight() {
        // The on position is 22 dp right of rest, converted to pixels: at density 2.0 that is 44
        // px.
        ValueAnimator trans = ValueAnimator.ofFloat(switch_thumb_panel.getTranslationX(),22* getResources().getDisplayMetrics().density);
        trans.setDuration(10);
        trans.addUpdateListener(animation -> {
            float to = (float) animation.getAnimatedValue();
            switch_thumb_panel.setTranslationX(to);
        });
        trans.start();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout rebinds children and repaints, so plain relayouts do not restart
        // the animations; child 0 must be the track image and child 1 a RelativeLayout whose
        // second child is the thumb image.
        if(changed) {
            switch_bg= (ImageView) getChildAt(0);
            switch_thumb_panel = (RelativeLayout) getChildAt(1);
            // 滑动块view
            switch_thumb = (ImageView) switch_thumb_panel.getChildAt(1);

            // Applies the look for the state read in the constructor, using the same animations as
            // a tap.
            if (isOpen) {
                switchBackgroundColorChange(TRACK_BG_END_COLOR, TRACK_BG_START_COLOR);
                switchThumbColorChange(THUMB_BG_END_COLOR, THUMB_BG_START_COLOR);
                translateRight();
            } else {
                switchBackgroundColorChange(TRACK_BG_START_COLOR, TRACK_BG_END_COLOR);
                switchThumbColorChange(THUMB_BG_START_COLOR, THUMB_BG_END_COLOR);
                translateLeft();
            }
        }
    }
}
