package com.quadenix.macademy.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Vertical fold animations for the expandable panels of the settings screen. The caller sets the
 * view's visibility; these only animate it.
 */
public class AppAnimationUtils {

    /**
     * Folds the view up towards its top edge.
     */
    public static void slide_up(Context context, View view) {
        view.startAnimation(fold(context, 1f, 0f));
    }

    /**
     * Unfolds the view down from its top edge.
     */
    public static void slide_down(Context context, View view) {
        view.startAnimation(fold(context, 0f, 1f));
    }

    private static Animation fold(Context context, float fromY, float toY) {
        Animation animation = new ScaleAnimation(1f, 1f, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        return animation;
    }
}
