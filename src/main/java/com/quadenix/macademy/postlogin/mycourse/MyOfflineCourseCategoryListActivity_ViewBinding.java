/*
 * Binds the view fields of MyOfflineCourseCategoryListActivity to views in its layout, and clears
 * them again on unbind. The single-argument constructor binds from the activity's window, and the
 * two-argument constructor binds from any root view after the base class has done its own binding.
 */
package com.quadenix.macademy.postlogin.mycourse;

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
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MyOfflineCourseCategoryListActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private MyOfflineCourseCategoryListActivity target;

  @UiThread
  public MyOfflineCourseCategoryListActivity_ViewBinding(
      MyOfflineCourseCategoryListActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOfflineCourseCategoryListActivity_ViewBinding(MyOfflineCourseCategoryListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing or has the wrong type, and the error names the
    // field. tvCatalog uses an optional lookup and is left null when absent.
    target.tvCatalogCategory = Utils.findRequiredViewAsType(source, R.id.tvCatalogCategory, "field 'tvCatalogCategory'", TextView.class);
    target.tvCatalog = Utils.findOptionalViewAsType(source, R.id.tvCatalog, "field 'tvCatalog'", TextView.class);
    target.rvCatalogCategory = Utils.findRequiredViewAsType(source, R.id.rvCatalogCategory, "field 'rvCatalogCategory'", RecyclerView.class);
    target.svCatalogCategory = Utils.findRequiredViewAsType(source, R.id.svCatalogCategory, "field 'svCatalogCategory'", SearchView.class);
    target.abCatalogCategory = Utils.findRequiredViewAsType(source, R.id.abCatalogCategory, "field 'abCatalogCategory'", AppBarLayout.class);
    target.clCatalogCategory = Utils.findRequiredViewAsType(source, R.id.clCatalogCategory, "field 'clCatalogCategory'", CollapsingToolbarLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOfflineCourseCategoryListActivity target = this.target;
    // Unbinding works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity no longer references its views, and then the
    // base class clears its own bindings last.
    target.tvCatalogCategory = null;
    target.tvCatalog = null;
    target.rvCatalogCategory = null;
    target.svCatalogCategory = null;
    target.abCatalogCategory = null;
    target.clCatalogCategory = null;
    target.rlSearch = null;
    target.llNoData = null;

    super.unbind();
  }
}
