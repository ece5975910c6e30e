/*
 * Binds the announcement details activity's views with ButterKnife: the constructor looks each
 * view up in a source view, stores it on the activity's fields and routes clicks on llPrevious and
 * llNext to getPreviousCourse and getNextCourse through debouncing listeners. unbind reverses this
 * by clearing every field and both listeners, and it may run only once per binding.
 */
package com.quadenix.macademy.postlogin.virtualclass.myteacherdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class TeacherAnnouncementDetailsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private TeacherAnnouncementDetailsActivity target;

  private View llPreviousView;
  private View llNextView;

  @UiThread
  public TeacherAnnouncementDetailsActivity_ViewBinding(TeacherAnnouncementDetailsActivity target) {
    // The window's decor view is the source, so the activity must have set its content layout
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAnnouncementDetailsActivity_ViewBinding(TeacherAnnouncementDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view is not of the given type, and
    // the quoted field name appears in that error.
    target.tvAnnouncementDate = Utils.findRequiredViewAsType(source, R.id.tvAnnouncementDate, "field 'tvAnnouncementDate'", TextView.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tvAnnouncement, "field 'tvAnnouncement'", TextView.class);
    target.tvAnnouncementDesc = Utils.findRequiredViewAsType(source, R.id.tvAnnouncementDesc, "field 'tvAnnouncementDesc'", TextView.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // kept in llPreviousView for unbind.
    view = Utils.findRequiredView(source, R.id.llPrevious, "field 'llPrevious' and method 'getPreviousCourse'");
    target.llPrevious = Utils.castView(view, R.id.llPrevious, "field 'llPrevious'", LinearLayout.class);
    llPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPreviousCourse(p0);
      }
    });
    // Optional lookups leave the field null when the layout lacks the view, which is why the
    // activity touches these only when isTabletDevice is true.
    target.tvTeacherName = Utils.findOptionalViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
    target.tvFaculty = Utils.findOptionalViewAsType(source, R.id.tvFaculty, "field 'tvFaculty'", TextView.class);
    target.tvInstitute = Utils.findOptionalViewAsType(source, R.id.tvInstitute, "field 'tvInstitute'", TextView.class);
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
  }

  @Override
  public void unbind() {
    TeacherAnnouncementDetailsActivity target = this.target;
    // target is nulled below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnnouncementDate = null;
    target.tvAnnouncement = null;
    target.tvAnnouncementDesc = null;
    target.llPrevious = null;
    target.tvTeacherName = null;
    target.tvFaculty = null;
    target.tvInstitute = null;
    target.llNext = null;
    target.llBottom = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    llPreviousView.setOnClickListener(null);
    llPreviousView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;

    super.unbind();
  }
}
