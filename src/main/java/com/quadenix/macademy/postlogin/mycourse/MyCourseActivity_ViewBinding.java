/*
 * Binds a my-courses activity to its layout with ButterKnife. The constructor lets the catalog
 * binding run first, then fills eight view fields through required lookups and sends debounced
 * clicks on the add-course view to goToCatalog. unbind clears those fields and the listener, then
 * the superclass bindings, and throws if called a second time.
 */
package com.quadenix.macademy.postlogin.mycourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.postlogin.catalogcategorylist.CatalogCategoryActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class MyCourseActivity_ViewBinding extends CatalogCategoryActivity_ViewBinding {
    /**
     * Null after unbind; checking it makes a second unbind throw instead of clearing the fields
     * twice.
     */
    private MyCourseActivity target;

    /**
     * Kept so unbind can remove the click listener from this view.
     */
    private View llNoDataAddCourseView;

    @UiThread
    public MyCourseActivity_ViewBinding(MyCourseActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each required lookup throws at bind time, naming the field in its message, if the view
        // is missing or has another type, so a layout change shows up at once.
        target.tvIconCatalogCategory = Utils.findRequiredViewAsType(source, R.id.tvIconCatalogCategory, "field 'tvIconCatalogCategory'", TextView.class);
        target.tvCatalogCategory = Utils.findRequiredViewAsType(source, R.id.tvCatalogCategory, "field 'tvCatalogCategory'", TextView.class);
        target.svCatalogCategory = Utils.findRequiredViewAsType(source, R.id.svCatalogCategory, "field 'svCatalogCategory'", SearchView.class);
        target.rvCatalogCategory = Utils.findRequiredViewAsType(source, R.id.rvCatalogCategory, "field 'rvCatalogCategory'", RecyclerView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.llNoMyCourseData = Utils.findRequiredViewAsType(source, R.id.llNoMyCourseData, "field 'llNoMyCourseData'", LinearLayout.class);
        target.abCatalogCategory = Utils.findRequiredViewAsType(source, R.id.abCatalogCategory, "field 'abCatalogCategory'", AppBarLayout.class);
        // A required lookup, unlike the optional one in the dashboard binding, so the view is
        // never null here and unbind can skip the null check.
        View view = Utils.findRequiredView(source, R.id.llNoDataAddCourse, "method 'goToCatalog'");
        llNoDataAddCourseView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a double tap does not navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goToCatalog(clickedView);
            }
        });
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        MyCourseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvIconCatalogCategory = null;
        target.tvCatalogCategory = null;
        target.svCatalogCategory = null;
        target.rvCatalogCategory = null;
        target.rlSearch = null;
        target.llNoData = null;
        target.llNoMyCourseData = null;
        target.abCatalogCategory = null;
        View view = this.llNoDataAddCourseView;
        // Removing the listener drops the view's reference to the activity, which the anonymous
        // class holds.
        view.setOnClickListener(null);
        llNoDataAddCourseView = null;
        // Superclass bindings are cleared last, in the reverse of the constructor's order.
        super.unbind();
    }
}
