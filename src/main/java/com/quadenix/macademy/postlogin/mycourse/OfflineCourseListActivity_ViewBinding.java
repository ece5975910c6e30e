/*
 * Binds the offline course list screen's title, count, search, list and empty-state views into
 * fields of its activity, and clears those fields again on unbind. The base binder from
 * PreLoginBaseActivity handles the inherited views, so construction calls super before binding and
 * unbind clears these fields before calling super.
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

public class OfflineCourseListActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity; being null after unbind marks the bindings as
   * cleared.
   */
  private OfflineCourseListActivity target;

  @UiThread
  public OfflineCourseListActivity_ViewBinding(OfflineCourseListActivity target) {
    // Uses the window's decor view as the lookup root, so every bound ID is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCourseListActivity_ViewBinding(OfflineCourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing ID or a view of another class fails at once with an
    // exception that names the field, rather than leaving a null field.
    target.tvCourseCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCourseCategoryName, "field 'tvCourseCategoryName'", TextView.class);
    target.tvCategoryCourseCount = Utils.findRequiredViewAsType(source, R.id.tvCategoryCourseCount, "field 'tvCategoryCourseCount'", TextView.class);
    target.svCourseList = Utils.findRequiredViewAsType(source, R.id.svCourseList, "field 'svCourseList'", SearchView.class);
    target.rvCatalogCourse = Utils.findRequiredViewAsType(source, R.id.rvCatalogCourse, "field 'rvCatalogCourse'", RecyclerView.class);
    target.rlCourseSearch = Utils.findRequiredViewAsType(source, R.id.rlCourseSearch, "field 'rlCourseSearch'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OfflineCourseListActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseCategoryName = null;
    target.tvCategoryCourseCount = null;
    target.svCourseList = null;
    target.rvCatalogCourse = null;
    target.rlCourseSearch = null;
    target.llNoData = null;

    // The base binder is cleared last, after this class's own fields.
    super.unbind();
  }
}
