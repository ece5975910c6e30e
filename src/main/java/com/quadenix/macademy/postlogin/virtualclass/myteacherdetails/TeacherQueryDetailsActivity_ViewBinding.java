/*
 * Connects TeacherQueryDetailsActivity's annotated fields to the views under a root view and sends
 * clicks to its handlers; unbind undoes all of it. Required views throw if the layout lacks them.
 * The teacher header and next/previous views are looked up optionally and stay null when absent.
 * Every click listener debounces, and each clickable view is kept in a field so unbind can detach
 * its listener.
 */
package com.quadenix.macademy.postlogin.virtualclass.myteacherdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class TeacherQueryDetailsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
    /**
     * The activity being bound; unbind sets it to null, so a second unbind throws.
     */
    private TeacherQueryDetailsActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners; the next/previous fields stay
     * null when the layout has no such views.
     */
    private View llNoDataAddReplyView;
    private View llAddReplyView;
    private View llNextView;
    private View llPreviousView;

    @UiThread
    public TeacherQueryDetailsActivity_ViewBinding(TeacherQueryDetailsActivity target) {
        // Binds against the activity's decor view, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherQueryDetailsActivity_ViewBinding(TeacherQueryDetailsActivity target, View view) {
        super(target, view);

        this.target = target;

        target.tvQueryDate = Utils.findRequiredViewAsType(view, R.id.tvQueryDate, "field 'tvQueryDate'", TextView.class);
        // Both add-reply rows send their clicks to the same addReplyToQueryPopUp handler.
        View view1 = Utils.findRequiredView(view, R.id.llNoDataAddReply, "field 'llNoDataAddReply' and method 'addReplyToQueryPopUp'");
        target.llNoDataAddReply = Utils.castView(view1, R.id.llNoDataAddReply, "field 'llNoDataAddReply'", LinearLayout.class);
        llNoDataAddReplyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addReplyToQueryPopUp(p0);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.llAddReply, "field 'llAddReply' and method 'addReplyToQueryPopUp'");
        target.llAddReply = Utils.castView(view2, R.id.llAddReply, "field 'llAddReply'", LinearLayout.class);
        llAddReplyView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addReplyToQueryPopUp(p0);
            }
        });

        target.llNoData = Utils.findRequiredViewAsType(view, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.tvQueryTitle = Utils.findRequiredViewAsType(view, R.id.tvQueryTitle, "field 'tvQueryTitle'", TextView.class);
        target.tvQueryDesc = Utils.findRequiredViewAsType(view, R.id.tvQueryDesc, "field 'tvQueryDesc'", TextView.class);
        target.rvQueryResponse = Utils.findRequiredViewAsType(view, R.id.rvQueryResponse, "field 'rvQueryResponse'", RecyclerView.class);
        // Optional lookups leave the field null instead of throwing, which matches the @Nullable
        // fields in the activity.
        target.tvTeacherName = Utils.findOptionalViewAsType(view, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
        target.tvFaculty = Utils.findOptionalViewAsType(view, R.id.tvFaculty, "field 'tvFaculty'", TextView.class);
        target.tvInstitute = Utils.findOptionalViewAsType(view, R.id.tvInstitute, "field 'tvInstitute'", TextView.class);
        // llNext is found with plain findViewById, and the listener is attached only when the view
        // exists. In layouts without it the field stays null and getNextCourse is never wired.
        View llNextView = view.findViewById(R.id.llNext);
        target.llNext = Utils.castView(llNextView, R.id.llNext, "field 'llNext'", LinearLayout.class);
        if (llNextView != null) {
            this.llNextView = llNextView;
            llNextView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.getNextCourse(p0);
                }
            });
        }

        // Same optional handling as llNext; getPreviousCourse is wired only when the layout has
        // llPrevious.
        View llPreviousView = view.findViewById(R.id.llPrevious);
        target.llPrevious = Utils.castView(llPreviousView, R.id.llPrevious, "field 'llPrevious'", LinearLayout.class);
        if (llPreviousView != null) {
            this.llPreviousView = llPreviousView;
            llPreviousView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.getPreviousCourse(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Clears the target first, so a repeated call fails with IllegalStateException. It then
        // nulls each bound field, removes the listeners, and lets the superclass unbind its own
        // bindings last.
        TeacherQueryDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvQueryDate = null;
        target.llNoDataAddReply = null;
        target.llAddReply = null;
        target.llNoData = null;
        target.tvQueryTitle = null;
        target.tvQueryDesc = null;
        target.rvQueryResponse = null;
        target.tvTeacherName = null;
        target.tvFaculty = null;
        target.tvInstitute = null;
        target.llNext = null;
        target.llPrevious = null;

        llNoDataAddReplyView.setOnClickListener(null);
        llNoDataAddReplyView = null;
        llAddReplyView.setOnClickListener(null);
        llAddReplyView = null;
        // The next/previous views may never have been bound, so their listeners are removed only
        // when they are present.
        if (llNextView != null) {
            llNextView.setOnClickListener(null);
            llNextView = null;
        }
        if (llPreviousView != null) {
            llPreviousView.setOnClickListener(null);
            llPreviousView = null;
        }

        super.unbind();
    }
}
