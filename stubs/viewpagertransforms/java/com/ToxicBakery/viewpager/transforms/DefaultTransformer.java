// Stand-in for ViewPagerTransforms (com.ToxicBakery.viewpager.transforms:view-pager-transforms 2.0.24), which the
// registry serves only for the old support-library ViewPager: the default (plain slide) transformer for androidx.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Leaves each page as the pager's plain slide: any earlier translation, scale, rotation or fade is reset.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setAlpha(1f);
    }
}
