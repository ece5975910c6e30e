/*
 * Binds the launch activity's WebView field to the view with id wbCourseLaunch and clears it on
 * unbind, building on PreLoginBaseActivity_ViewBinding for the base class's views. The
 * one-argument constructor binds against the window's decor view. unbind may run only once: a
 * second call finds target null and throws.
 */
package com.quadenix.macademy.prelogin.samplecourse.samplecourselaunch;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class SampleCourseLaunchActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private SampleCourseLaunchActivity target;

  @UiThread
  public SampleCourseLaunchActivity_ViewBinding(SampleCourseLaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleCourseLaunchActivity_ViewBinding(SampleCourseLaunchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wbCourseLaunch = Utils.findRequiredViewAsType(source, R.id.wbCourseLaunch, "field 'wbCourseLaunch'", WebView.class);
  }

  @Override
  public void unbind() {
    SampleCourseLaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbCourseLaunch = null;

    super.unbind();
  }
}
