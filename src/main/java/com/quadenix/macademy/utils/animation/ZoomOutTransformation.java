package com.quadenix.macademy.utils.animation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer for the pre-login carousel: the page being swiped away shrinks and fades while
 * the next one grows back to full size.
 */
public class ZoomOutTransformation implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        // Pulls the shrunk page towards the centre, so the gap between pages stays even.
        float horizontalMargin = page.getWidth() * (1 - scale) / 2;
        page.setTranslationX(position < 0 ? horizontalMargin : -horizontalMargin);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
