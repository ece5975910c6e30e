/*
 * Binds FaqsActivity's view fields through ButterKnife helpers, on top of the pre-login base
 * bindings, and clears them on unbind. Every view is required except tvFaqCount, which stays null
 * when the layout lacks it.
 */
package com.quadenix.macademy.common.faqs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class FaqsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
    private FaqsActivity target;

    @UiThread
    public FaqsActivity_ViewBinding(FaqsActivity target) {
        // Searches from the window's decor view, covering the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaqsActivity_ViewBinding(FaqsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type.
        target.tvFaq = Utils.findRequiredViewAsType(source, R.id.tvFaq, "field 'tvFaq'", TextView.class);
        target.rvFaq = Utils.findRequiredViewAsType(source, R.id.rvFaq, "field 'rvFaq'", RecyclerView.class);
        target.svFaq = Utils.findRequiredViewAsType(source, R.id.svFaq, "field 'svFaq'", SearchView.class);
        target.abFaq = Utils.findRequiredViewAsType(source, R.id.abFaq, "field 'abFaq'", AppBarLayout.class);
        target.rlSearchFaq = Utils.findRequiredViewAsType(source, R.id.rlSearchFaq, "field 'rlSearchFaq'", RelativeLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);

        // The optional lookup returns null instead of throwing, which matches the @Nullable field.
        target.tvFaqCount = Utils.findOptionalViewAsType(source, R.id.tvFaqCount, "field 'tvFaqCount'", TextView.class);

    }

    @Override
    public void unbind() {
        FaqsActivity target = this.target;
        // The target is cleared first, so a second unbind throws rather than repeating the resets.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFaq = null;
        target.rvFaq = null;
        target.svFaq = null;
        target.abFaq = null;
        target.rlSearchFaq = null;
        target.llNoData = null;

        // Reset like the other fields even when the view was never found.
        target.tvFaqCount = null;

        // The base class releases its own bindings after this class's fields.
        super.unbind();
    }
}
