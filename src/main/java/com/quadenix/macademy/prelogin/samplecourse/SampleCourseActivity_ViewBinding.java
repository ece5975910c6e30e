/*
 * Binds SampleCourseActivity's annotated view fields the ButterKnife way. The constructor lets the
 * superclass bind its own views first, then looks up each id in the given root view and stores the
 * result in the matching activity field. unbind reverses this, nulling the fields before handing
 * over to the superclass.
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

public class SampleCourseActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private SampleCourseActivity target;

  @UiThread
  public SampleCourseActivity_ViewBinding(SampleCourseActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleCourseActivity_ViewBinding(SampleCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the stated class,
    // naming the field in the message.
    target.rvSampleCourse = Utils.findRequiredViewAsType(source, R.id.rvSampleCourse, "field 'rvSampleCourse'", RecyclerView.class);
    target.tvSampleCourseCount = Utils.findRequiredViewAsType(source, R.id.tvSampleCourseCount, "field 'tvSampleCourseCount'", TextView.class);
    target.tvSampleCourse = Utils.findRequiredViewAsType(source, R.id.tvSampleCourse, "field 'tvSampleCourse'", TextView.class);
    target.rlSampleCourseSearch = Utils.findRequiredViewAsType(source, R.id.rlSampleCourseSearch, "field 'rlSampleCourseSearch'", RelativeLayout.class);
    target.svSampleCourseList = Utils.findRequiredViewAsType(source, R.id.svSampleCourseList, "field 'svSampleCourseList'", SearchView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SampleCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.rvSampleCourse = null;
    target.tvSampleCourseCount = null;
    target.tvSampleCourse = null;
    target.rlSampleCourseSearch = null;
    target.svSampleCourseList = null;
    target.llNoData = null;

    super.unbind();
  }
}
