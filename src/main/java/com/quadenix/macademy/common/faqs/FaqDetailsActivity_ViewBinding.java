/*
 * Binds FaqDetailsActivity's view fields and its previous/next click handlers through ButterKnife
 * helpers, on top of the bindings the pre-login base class makes. The constructor looks up each
 * view in the source hierarchy and wires the clicks to the activity's navigation methods. unbind
 * reverses this once, clearing the fields and listeners.
 */
package com.quadenix.macademy.common.faqs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class FaqDetailsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
    /**
     * Set to null by unbind, and the null check there uses that to reject a second unbind.
     */
    private FaqDetailsActivity target;

    /**
     * Kept so that unbind can detach the click listeners it attached.
     */
    private View llPreviousView;
    private View llNextView;

    @UiThread
    public FaqDetailsActivity_ViewBinding(FaqDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so the whole activity content is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaqDetailsActivity_ViewBinding(FaqDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the id is missing or the view has another type, so a layout
        // mismatch fails at bind time.
        target.tvFaq = Utils.findRequiredViewAsType(source, R.id.tvFaq, "field 'tvFaq'", TextView.class);
        target.tvFaqDesc = Utils.findRequiredViewAsType(source, R.id.tvFaqDesc, "field 'tvFaqDesc'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llPrevious, "field 'llPrevious' and method 'getPreviousCourse'");
        target.llPrevious = Utils.castView(view, R.id.llPrevious, "field 'llPrevious'", LinearLayout.class);
        llPreviousView = view;
        // The debouncing listener ignores extra clicks until the current one has been handled, so
        // a fast double tap moves by one entry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getPreviousCourse(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'getNextCourse'");
        target.llNext = Utils.castView(view, R.id.llNext, "field 'llNext'", LinearLayout.class);
        llNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getNextCourse(clicked);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FaqDetailsActivity target = this.target;
        // Clearing target before the field resets makes a repeated unbind throw instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvFaq = null;
        target.tvFaqDesc = null;
        target.llPrevious = null;
        target.llNext = null;
        target.llBottom = null;

        llPreviousView.setOnClickListener(null);
        llPreviousView = null;
        llNextView.setOnClickListener(null);
        llNextView = null;

        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}
