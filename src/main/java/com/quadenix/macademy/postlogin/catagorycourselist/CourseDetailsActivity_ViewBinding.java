/*
 * Looks up each view the course-details screen needs under a root view, stores it on the
 * activity's fields, and attaches click handlers that forward taps to the activity's action
 * methods. The superclass binds its own views first, then this class fills its fields. unbind
 * reverses the work in the opposite order: it nulls the activity's fields, detaches the listeners,
 * then lets the superclass clean up. Construction and unbind each run once, in that order, on the
 * UI thread.
 */
package com.quadenix.macademy.postlogin.catagorycourselist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.fuzzproductions.ratingbar.RatingBar;

public class CourseDetailsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CourseDetailsActivity target;

  /**
   * Raw references to each clickable view, kept only so unbind can remove the listeners attached
   * in the constructor.
   */
  private View tvGetCourseView;

  private View llPreviousView;

  private View llNextView;

  private View llDownLoadView;

  private View tvShareIconView;

  private View tvShareView;

  private View tvIconCertificateView;

  private View tvCertificateView;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Searches the activity window's decor view, so the activity's layout must already be inflated
    // when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    // The superclass binding runs before any lookup here, so its fields are filled first.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws with the quoted description when the id is not found or the view
    // has another type, so a layout missing any of these views fails here rather than later with a
    // null field.
    target.rlCourseStatus = Utils.findRequiredViewAsType(source, R.id.rlCourseStatus, "field 'rlCourseStatus'", RelativeLayout.class);
    // A view that also takes a click handler is found once, cast into the activity field, and kept
    // in a private field for unbind.
    view = Utils.findRequiredView(source, R.id.tvGetCourse, "field 'tvGetCourse' and method 'getCourse'");
    target.tvGetCourse = Utils.castView(view, R.id.tvGetCourse, "field 'tvGetCourse'", TextView.class);
    tvGetCourseView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // released on the next main-thread post, so a quick double tap calls getCourse once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCourse(p0);
      }
    });
    target.tvCourseCategory = Utils.findRequiredViewAsType(source, R.id.tvCourseCategory, "field 'tvCourseCategory'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPrevious, "field 'llPrevious' and method 'getPreviousCourse'");
    target.llPrevious = Utils.castView(view, R.id.llPrevious, "field 'llPrevious'", LinearLayout.class);
    llPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPreviousCourse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'getNextCourse'");
    target.llNext = Utils.castView(view, R.id.llNext, "field 'llNext'", LinearLayout.class);
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextCourse(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llDownLoad, "field 'llDownLoad' and method 'getCourseForOffline'");
    target.llDownLoad = Utils.castView(view, R.id.llDownLoad, "field 'llDownLoad'", LinearLayout.class);
    llDownLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCourseForOffline(p0);
      }
    });
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.srbCourseDetails = Utils.findRequiredViewAsType(source, R.id.srbCourseDetails, "field 'srbCourseDetails'", RatingBar.class);
    target.tvCourseDescription = Utils.findRequiredViewAsType(source, R.id.tvCourseDescription, "field 'tvCourseDescription'", TextView.class);
    // The share icon and the share label each get their own listener, but both call onShareClick.
    view = Utils.findRequiredView(source, R.id.tvShareIcon, "field 'tvShareIcon' and method 'onShareClick'");
    target.tvShareIcon = Utils.castView(view, R.id.tvShareIcon, "field 'tvShareIcon'", TextView.class);
    tvShareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onShareClick'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tvCourseStatus, "field 'tvCourseStatus'", TextView.class);
    target.tvIconCourseStatus = Utils.findRequiredViewAsType(source, R.id.tvIconCourseStatus, "field 'tvIconCourseStatus'", TextView.class);
    // The certificate icon and the certificate label both route to getCertificate.
    view = Utils.findRequiredView(source, R.id.tvIconCertificate, "field 'tvIconCertificate' and method 'getCertificate'");
    target.tvIconCertificate = Utils.castView(view, R.id.tvIconCertificate, "field 'tvIconCertificate'", TextView.class);
    tvIconCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCertificate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCertificate, "field 'tvCertificate' and method 'getCertificate'");
    target.tvCertificate = Utils.castView(view, R.id.tvCertificate, "field 'tvCertificate'", TextView.class);
    tvCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCertificate(p0);
      }
    });
    // Unlike every other view here, ivHeaderBg is optional: the field is left null when the layout
    // has no view with this id.
    target.ivHeaderBg = Utils.findOptionalViewAsType(source, R.id.ivHeaderBg, "field 'ivHeaderBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCourseStatus = null;
    target.tvGetCourse = null;
    target.tvCourseCategory = null;
    target.tvCourseName = null;
    target.llPrevious = null;
    target.llNext = null;
    target.llBottom = null;
    target.llDownLoad = null;
    target.viewBottom = null;
    target.srbCourseDetails = null;
    target.tvCourseDescription = null;
    target.tvShareIcon = null;
    target.tvShare = null;
    target.tvCourseStatus = null;
    target.tvIconCourseStatus = null;
    target.tvIconCertificate = null;
    target.tvCertificate = null;
    target.ivHeaderBg = null;

    // Each listener is removed so the views stop holding anonymous listeners that capture the
    // activity.
    tvGetCourseView.setOnClickListener(null);
    tvGetCourseView = null;
    llPreviousView.setOnClickListener(null);
    llPreviousView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
    llDownLoadView.setOnClickListener(null);
    llDownLoadView = null;
    tvShareIconView.setOnClickListener(null);
    tvShareIconView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvIconCertificateView.setOnClickListener(null);
    tvIconCertificateView = null;
    tvCertificateView.setOnClickListener(null);
    tvCertificateView = null;

    // The superclass is unbound last, mirroring the constructor order.
    super.unbind();
  }
}
