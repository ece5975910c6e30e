/*
 * Connects MyTeacherDetailsActivity's annotated view fields to the views in its layout, and
 * disconnects them again. The constructor first lets the superclass bind the base activity's
 * fields, then looks up each of this activity's views by id inside a source view. unbind clears
 * those same fields before the superclass clears the base ones.
 */
package com.quadenix.macademy.postlogin.virtualclass.myteacherdetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MyTeacherDetailsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
    private MyTeacherDetailsActivity target;

    @UiThread
    public MyTeacherDetailsActivity_ViewBinding(MyTeacherDetailsActivity target) {
        // With no source given, the lookup searches the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTeacherDetailsActivity_ViewBinding(MyTeacherDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
        // name is used in that error message.
        target.tvMyTeacherName = Utils.findRequiredViewAsType(source, R.id.tvMyTeacherName, "field 'tvMyTeacherName'", TextView.class);
        target.tvTeacherFaculty = Utils.findRequiredViewAsType(source, R.id.tvTeacherFaculty, "field 'tvTeacherFaculty'", TextView.class);
        target.tvTeacherInstitute = Utils.findRequiredViewAsType(source, R.id.tvTeacherInstitute, "field 'tvTeacherInstitute'", TextView.class);
        target.tvIconMyTeachers = Utils.findRequiredViewAsType(source, R.id.tvIconMyTeachers, "field 'tvIconMyTeachers'", TextView.class);
        target.tvCollapseTeacherName = Utils.findRequiredViewAsType(source, R.id.tvCollapseTeacherName, "field 'tvCollapseTeacherName'", TextView.class);
        target.abMyTeachers = Utils.findRequiredViewAsType(source, R.id.abMyTeachers, "field 'abMyTeachers'", AppBarLayout.class);
        target.vpTeacherDetails = Utils.findRequiredViewAsType(source, R.id.vpTeacherDetails, "field 'vpTeacherDetails'", ViewPager.class);
        target.tabsMyTeacherDetails = Utils.findRequiredViewAsType(source, R.id.tabsMyTeacherDetails, "field 'tabsMyTeacherDetails'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MyTeacherDetailsActivity target = this.target;
        // A second unbind throws, because the first call nulls target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMyTeacherName = null;
        target.tvTeacherFaculty = null;
        target.tvTeacherInstitute = null;
        target.tvIconMyTeachers = null;
        target.tvCollapseTeacherName = null;
        target.abMyTeachers = null;
        target.vpTeacherDetails = null;
        target.tabsMyTeacherDetails = null;

        super.unbind();
    }
}
