/*
 * Binds SampleCourseCategoryActivity's annotated views the ButterKnife way. The constructor has
 * the superclass bind its own views first, then finds the list, title, search view, app bar,
 * search row and no-data view by id under the given root and assigns them to the activity. unbind
 * clears those six fields and then lets the superclass release the rest, and it works only once
 * per binding.
 */
package com.quadenix.macademy.prelogin.samplecourse;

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

public class SampleCourseCategoryActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private SampleCourseCategoryActivity target;

  @UiThread
  public SampleCourseCategoryActivity_ViewBinding(SampleCourseCategoryActivity target) {
    // Without an explicit root, lookups run over the whole window via its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleCourseCategoryActivity_ViewBinding(SampleCourseCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these views fails at bind time.
    target.tvSampleCategory = Utils.findRequiredViewAsType(source, R.id.tvSampleCategory, "field 'tvSampleCategory'", TextView.class);
    target.rvSampleCategory = Utils.findRequiredViewAsType(source, R.id.rvSampleCategory, "field 'rvSampleCategory'", RecyclerView.class);
    target.svSampleCategory = Utils.findRequiredViewAsType(source, R.id.svSampleCategory, "field 'svSampleCategory'", SearchView.class);
    target.abSampleCategory = Utils.findRequiredViewAsType(source, R.id.abSampleCategory, "field 'abSampleCategory'", AppBarLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SampleCourseCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any repeated unbind throw at the check above.
    this.target = null;

    target.tvSampleCategory = null;
    target.rvSampleCategory = null;
    target.svSampleCategory = null;
    target.abSampleCategory = null;
    target.rlSearch = null;
    target.llNoData = null;

    super.unbind();
  }
}
