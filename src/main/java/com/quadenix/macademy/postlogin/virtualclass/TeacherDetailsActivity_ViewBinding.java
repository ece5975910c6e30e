/*
 * Binds TeacherDetailsActivity's view fields to views found under a root view, wires the
 * send-request view to sendTeacherRequest, and undoes both in unbind. The constructor needs the
 * layout already in place, because a required lookup throws when its id is missing. unbind may run
 * only once.
 */
package com.quadenix.macademy.postlogin.virtualclass;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class TeacherDetailsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private TeacherDetailsActivity target;

  /**
   * Holds the send-request view so unbind can remove its click listener.
   */
  private View view7f0a0309;

  @UiThread
  public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailsActivity_ViewBinding(final TeacherDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
    target.tvFaculty = Utils.findRequiredViewAsType(source, R.id.tvFaculty, "field 'tvFaculty'", TextView.class);
    // Optional lookup: it leaves tvInstitute null when the layout has no such id, matching its
    // @Nullable field. Every other lookup here throws instead.
    target.tvInstitute = Utils.findOptionalViewAsType(source, R.id.tvInstitute, "field 'tvInstitute'", TextView.class);
    target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tvContentCount, "field 'tvContentCount'", TextView.class);
    target.tvCollapseTeacherName = Utils.findRequiredViewAsType(source, R.id.tvCollapseTeacherName, "field 'tvCollapseTeacherName'", TextView.class);
    // One lookup serves both the field and the click binding. The debouncing listener ignores taps
    // that arrive while a previous one is still being handled, so a quick burst calls
    // sendTeacherRequest once.
    view = Utils.findRequiredView(source, R.id.tvSendRequest, "field 'tvSendRequest' and method 'sendTeacherRequest'");
    target.tvSendRequest = Utils.castView(view, R.id.tvSendRequest, "field 'tvSendRequest'", TextView.class);
    view7f0a0309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTeacherRequest(p0);
      }
    });
    target.tvRequestStatus = Utils.findRequiredViewAsType(source, R.id.tvRequestStatus, "field 'tvRequestStatus'", TextView.class);
    target.abTeacherDetails = Utils.findRequiredViewAsType(source, R.id.abTeacherDetails, "field 'abTeacherDetails'", AppBarLayout.class);
    target.rvTeacherContent = Utils.findRequiredViewAsType(source, R.id.rvTeacherContent, "field 'rvTeacherContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacherName = null;
    target.tvFaculty = null;
    target.tvInstitute = null;
    target.tvContentCount = null;
    target.tvCollapseTeacherName = null;
    target.tvSendRequest = null;
    target.tvRequestStatus = null;
    target.abTeacherDetails = null;
    target.rvTeacherContent = null;

    // Removing the listener drops its reference to the activity, together with the stored view.
    view7f0a0309.setOnClickListener(null);
    view7f0a0309 = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
