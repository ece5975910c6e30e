/*
 * Connects SampleCourseDetailsActivity to its layout by looking up the activity's view fields by
 * id and attaching click listeners that forward to shareVia, launchCourse, getNextCourse and
 * getPreviousCourse. The constructor does all lookups at once on the UI thread, after the parent
 * binding has handled the inherited views. unbind reverses this, nulling the activity's fields and
 * detaching each listener, and may run only once per binding.
 */
package com.quadenix.macademy.prelogin.samplecourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.fuzzproductions.ratingbar.RatingBar;

public class SampleCourseDetailsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which marks the
   * binding as spent.
   */
  private SampleCourseDetailsActivity target;

  /**
   * Each clickable view is held so unbind can remove its listener later.
   */
  private View tvShareView;
  private View tvShareIconView;
  private View tvLaunchCourseView;
  private View llNextView;
  private View llPreviousView;

  @UiThread
  public SampleCourseDetailsActivity_ViewBinding(SampleCourseDetailsActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleCourseDetailsActivity_ViewBinding(final SampleCourseDetailsActivity target,
      View source) {
    // The parent binds its own views first, before this class fills the subclass fields.
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.tvCourseCategory = Utils.findRequiredViewAsType(source, R.id.tvCourseCategory, "field 'tvCourseCategory'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.srbCourseDetails = Utils.findRequiredViewAsType(source, R.id.srbCourseDetails, "field 'srbCourseDetails'", RatingBar.class);
    target.tvCourseDescription = Utils.findRequiredViewAsType(source, R.id.tvCourseDescription, "field 'tvCourseDescription'", TextView.class);
    // The only optional lookup: it yields null when the layout has no such id, which is why the
    // activity null-checks llBottom.
    target.llBottom = Utils.findOptionalViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'shareVia'");
    tvShareView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not share, launch or navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareVia(p0);
      }
    });
    // The text and the icon are bound separately but both route to shareVia, so either one starts
    // the share.
    view = Utils.findRequiredView(source, R.id.tvShareIcon, "method 'shareVia'");
    tvShareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareVia(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLaunchCourse, "method 'launchCourse'");
    tvLaunchCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchCourse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNext, "method 'getNextCourse'");
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextCourse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrevious, "method 'getPreviousCourse'");
    llPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPreviousCourse(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SampleCourseDetailsActivity target = this.target;
    // A second unbind finds target already null and fails straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseCategory = null;
    target.tvCourseName = null;
    target.srbCourseDetails = null;
    target.tvCourseDescription = null;
    target.llBottom = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener captures the activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvShareIconView.setOnClickListener(null);
    tvShareIconView = null;
    tvLaunchCourseView.setOnClickListener(null);
    tvLaunchCourseView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
    llPreviousView.setOnClickListener(null);
    llPreviousView = null;

    // The parent unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
