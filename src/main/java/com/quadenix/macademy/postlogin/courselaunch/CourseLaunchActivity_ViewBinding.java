/*
 * Binds wbCourseLaunch to the R.id.wbCourseLaunch view of the activity's window and clears it on
 * unbind; base-class bindings are set up first and released last.
 */
package com.quadenix.macademy.postlogin.courselaunch;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class CourseLaunchActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private CourseLaunchActivity target;

  @UiThread
  public CourseLaunchActivity_ViewBinding(CourseLaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseLaunchActivity_ViewBinding(CourseLaunchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no such view or it is not a WebView.
    target.wbCourseLaunch = Utils.findRequiredViewAsType(source, R.id.wbCourseLaunch, "field 'wbCourseLaunch'", WebView.class);
  }

  @Override
  public void unbind() {
    CourseLaunchActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbCourseLaunch = null;

    super.unbind();
  }
}
