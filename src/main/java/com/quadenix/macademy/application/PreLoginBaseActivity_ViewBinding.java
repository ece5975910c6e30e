/*
 * Wires the optional back view llBack of a PreLoginBaseActivity to its onBackClick handler through
 * a debouncing click listener, and removes that wiring again in unbind.
 */
package com.quadenix.macademy.application;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quadenix.macademy.R;

public class PreLoginBaseActivity_ViewBinding implements Unbinder {
    private PreLoginBaseActivity target;

    private View llBackView;

    @UiThread
    public PreLoginBaseActivity_ViewBinding(PreLoginBaseActivity target) {
        // Binds against the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreLoginBaseActivity_ViewBinding(final PreLoginBaseActivity target, View source) {
        this.target = target;


        View view;
        view = source.findViewById(R.id.llBack);
        // Layouts without llBack are accepted; nothing is bound then, and unbind skips the view.
        if (view != null) {
            llBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onBackClick(clickedView);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        if (llBackView != null) {
            llBackView.setOnClickListener(null);
            llBackView = null;
        }
    }
}
