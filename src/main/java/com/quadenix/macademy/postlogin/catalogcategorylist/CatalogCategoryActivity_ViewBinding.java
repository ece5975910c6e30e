/*
 * Connects CatalogCategoryActivity's view fields to the views in its layout, and releases them
 * again on unbind. The constructor first lets the parent binding set its own fields. It then looks
 * up each view by id under the source view: required ones fail when absent, while optional ones
 * may be left null.
 */
package com.quadenix.macademy.postlogin.catalogcategorylist;

import android.view.View;
import android.widget.ImageView;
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

public class CatalogCategoryActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private CatalogCategoryActivity target;

  @UiThread
  public CatalogCategoryActivity_ViewBinding(CatalogCategoryActivity target) {
    // With no source given, views are searched in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogCategoryActivity_ViewBinding(CatalogCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvCatalogCategory = Utils.findRequiredViewAsType(source, R.id.tvCatalogCategory, "field 'tvCatalogCategory'", TextView.class);
    target.rvCatalogCategory = Utils.findRequiredViewAsType(source, R.id.rvCatalogCategory, "field 'rvCatalogCategory'", RecyclerView.class);
    target.svCatalogCategory = Utils.findRequiredViewAsType(source, R.id.svCatalogCategory, "field 'svCatalogCategory'", SearchView.class);
    target.abCatalogCategory = Utils.findRequiredViewAsType(source, R.id.abCatalogCategory, "field 'abCatalogCategory'", AppBarLayout.class);
    target.clCatalogCategory = Utils.findRequiredViewAsType(source, R.id.clCatalogCategory, "field 'clCatalogCategory'", CollapsingToolbarLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.llNoMyCourseData = Utils.findRequiredViewAsType(source, R.id.llNoMyCourseData, "field 'llNoMyCourseData'", LinearLayout.class);
    // Optional lookups give null when the layout lacks the id, which matches the @Nullable fields
    // in the activity.
    target.tvCatalog = Utils.findOptionalViewAsType(source, R.id.tvCatalog, "field 'tvCatalog'", TextView.class);
    target.ivHeaderBg = Utils.findOptionalViewAsType(source, R.id.ivHeaderBg, "field 'ivHeaderBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CatalogCategoryActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatalogCategory = null;
    target.rvCatalogCategory = null;
    target.svCatalogCategory = null;
    target.abCatalogCategory = null;
    target.clCatalogCategory = null;
    target.rlSearch = null;
    target.llNoData = null;
    target.llNoMyCourseData = null;
    target.tvCatalog = null;
    target.ivHeaderBg = null;

    // The parent binding releases its fields only after this class has cleared its own.
    super.unbind();
  }
}
