/*
 * Stands in for AndroidImageSlider's SliderLayout (its builds need the old support libraries): shows
 * its slides one at a time, moving to the next every duration (4 s until set) until stopAutoCycle,
 * with a row of dots at the bottom centre for the slides, the current one solid. Page changes go to
 * the page listeners' onPageSelected. A tap on the shown slide goes to that slide.
 */
package com.daimajia.slider.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The cycle runnable moves to the next slide and posts itself again, so one pending post keeps the
 * slides cycling. setDuration and stopAutoCycle remove that post first, so a second chain never
 * starts. show makes only the current child visible and redraws the dots.
 */
public class SliderLayout extends FrameLayout {

    private final List<ViewPagerEx.OnPageChangeListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;
    private long duration = 4000;
    private boolean indicator;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            moveNextPosition(true);
            postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        postDelayed(cycle, duration);
    }

    public void addSlider(BaseSliderView slider) {
        View view = slider.getView();
        view.setVisibility(getChildCount() == current ? VISIBLE : INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeSliderAt(int position) {
        removeViewAt(position);
        show(Math.min(current, getChildCount() - 1));
    }

    public void removeAllSliders() {
        removeAllViews();
        current = 0;
    }

    /**
     * smooth is ignored here. The slide switches at once, where the library can animate the
     * change.
     */
    public void moveNextPosition(boolean smooth) {
        if (getChildCount() > 0) {
            show((current + 1) % getChildCount());
            for (ViewPagerEx.OnPageChangeListener listener : listeners)
                listener.onPageSelected(current);
        }
    }

    public void movePrevPosition(boolean smooth) {
        if (getChildCount() > 0) {
            show((current + getChildCount() - 1) % getChildCount());
            for (ViewPagerEx.OnPageChangeListener listener : listeners)
                listener.onPageSelected(current);
        }
    }

    public int getCurrentPosition() {
        return current;
    }

    private void show(int position) {
        current = Math.max(position, 0);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(i == current ? VISIBLE : INVISIBLE);
        invalidate();
    }

    /** Only the plain slide exists here, so there is nothing to set. */
    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        indicator = true;
        invalidate();
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
        removeCallbacks(cycle);
        postDelayed(cycle, duration);
    }

    public void stopAutoCycle() {
        removeCallbacks(cycle);
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!indicator)
            return;
        float dp = getResources().getDisplayMetrics().density;
        float x = getWidth() / 2f - (getChildCount() - 1) * 6 * dp;
        for (int i = 0; i < getChildCount(); i++) {
            paint.setColor(i == current ? Color.WHITE : Color.argb(120, 255, 255, 255));
            canvas.drawCircle(x + i * 12 * dp, getHeight() - 12 * dp, 4 * dp, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    public enum Transformer {
        Default
    }

    public enum PresetIndicators {
        Center_Bottom
    }
}
