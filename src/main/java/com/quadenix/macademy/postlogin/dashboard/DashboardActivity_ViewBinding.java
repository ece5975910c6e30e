/*
 * Binds a dashboard activity to its layout with ButterKnife. The constructor lets the superclass
 * bind the shared base views first. It then looks up two required view stubs and an optional
 * get-first-course view, whose debounced clicks go to the activity's getMyFirstCourse. unbind
 * undoes this in reverse order and may run only once per binding.
 */
package com.quadenix.macademy.postlogin.dashboard;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class DashboardActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields; it is null after unbind, which is how a
     * second unbind is detected and rejected.
     */
    private DashboardActivity target;

    /**
     * Kept only so unbind can detach its click listener; stays null when the layout has no such
     * view.
     */
    private View tvGetFirstCourseView;

    @UiThread
    public DashboardActivity_ViewBinding(DashboardActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        super(target, source);
        this.target = target;
        target.vsNoDataDashboard = Utils.findRequiredViewAsType(source, R.id.vsNoDataDashboard, "field \'vsNoDataDashboard\'", ViewStub.class);
        target.vsDataDashboard = Utils.findRequiredViewAsType(source, R.id.vsDataDashboard, "field \'vsDataDashboard\'", ViewStub.class);
        // Plain findViewById instead of a required lookup, so a layout without this view still
        // binds and just gets no click handling.
        View view = source.findViewById(R.id.tvGetFirstCourse);
        if (view != null) {
            tvGetFirstCourseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.getMyFirstCourse(clickedView);
                }
            });
        }
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        DashboardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.vsNoDataDashboard = null;
        target.vsDataDashboard = null;
        View view = this.tvGetFirstCourseView;
        if (view != null) {
            view.setOnClickListener(null);
            tvGetFirstCourseView = null;
        }
        super.unbind();
    }
}
