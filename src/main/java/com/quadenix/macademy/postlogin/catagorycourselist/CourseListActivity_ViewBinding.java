/*
 * Connects CourseListActivity's view fields to the views in its window and releases them again.
 * The constructor lets the base class bind its own views first and then assigns each view found by
 * ID to the activity. unbind clears the same fields before the base class clears its share, and it
 * can run only once per binding.
 */
package com.quadenix.macademy.postlogin.catagorycourselist;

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

public class CourseListActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null so that a second call is detected.
   */
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // The window's decor view is the root that is searched, so each ID must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the ID is missing or the view has another type, so a layout
    // without one of these views fails at bind time.
    target.tvCourseCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCourseCategoryName, "field 'tvCourseCategoryName'", TextView.class);
    target.tvCategoryCourseCount = Utils.findRequiredViewAsType(source, R.id.tvCategoryCourseCount, "field 'tvCategoryCourseCount'", TextView.class);
    target.svCourseList = Utils.findRequiredViewAsType(source, R.id.svCourseList, "field 'svCourseList'", SearchView.class);
    target.rvCatalogCourse = Utils.findRequiredViewAsType(source, R.id.rvCatalogCourse, "field 'rvCatalogCourse'", RecyclerView.class);
    target.rlCourseSearch = Utils.findRequiredViewAsType(source, R.id.rlCourseSearch, "field 'rlCourseSearch'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // This view is optional and stays null when the layout lacks it, so the activity must check it
    // before use.
    target.ivHeaderBg = Utils.findOptionalViewAsType(source, R.id.ivHeaderBg, "field 'ivHeaderBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseCategoryName = null;
    target.tvCategoryCourseCount = null;
    target.svCourseList = null;
    target.rvCatalogCourse = null;
    target.rlCourseSearch = null;
    target.llNoData = null;
    target.ivHeaderBg = null;

    super.unbind();
  }
}
