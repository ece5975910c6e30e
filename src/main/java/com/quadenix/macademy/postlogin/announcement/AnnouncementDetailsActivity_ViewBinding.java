/*
 * Butter Knife binding for the announcement detail screen: the constructor finds the text and
 * layout views in the given root, assigns them to the activity's fields and attaches click
 * listeners that call the activity's previous and next handlers. The two clickable views are also
 * kept here so unbind can detach their listeners after clearing the activity's fields, and then
 * the parent binding is unbound.
 */
package com.quadenix.macademy.postlogin.announcement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class AnnouncementDetailsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
    private AnnouncementDetailsActivity target;

    /**
     * Kept separately because unbind nulls the activity's field but still needs the view to remove
     * its listener.
     */
    private View llPreviousView;
    private View llNextView;

    @UiThread
    public AnnouncementDetailsActivity_ViewBinding(AnnouncementDetailsActivity target) {
        // Searches from the decor view, so ids anywhere in the activity layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnouncementDetailsActivity_ViewBinding(AnnouncementDetailsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvAnnouncementDate = Utils.findRequiredViewAsType(source, R.id.tvAnnouncementDate, "field 'tvAnnouncementDate'", TextView.class);
        target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tvAnnouncement, "field 'tvAnnouncement'", TextView.class);
        target.tvAnnouncementDesc = Utils.findRequiredViewAsType(source, R.id.tvAnnouncementDesc, "field 'tvAnnouncementDesc'", TextView.class);

        View llPrevious;
        // Found as a plain View first, then cast, so the error message names both the field and
        // the method bound to it.
        llPrevious = Utils.findRequiredView(source, R.id.llPrevious, "field 'llPrevious' and method 'getPreviousCourse'");
        target.llPrevious = Utils.castView(llPrevious, R.id.llPrevious, "field 'llPrevious'", LinearLayout.class);
        llPreviousView = llPrevious;
        // The debouncing listener ignores further clicks posted in quick succession, so a rapid
        // double tap steps once rather than twice.
        llPrevious.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getPreviousCourse(clicked);
            }
        });

        View llNext;
        llNext = Utils.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'getNextCourse'");
        target.llNext = Utils.castView(llNext, R.id.llNext, "field 'llNext'", LinearLayout.class);
        llNextView = llNext;
        llNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getNextCourse(clicked);
            }
        });

        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        AnnouncementDetailsActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAnnouncementDate = null;
        target.tvAnnouncement = null;
        target.tvAnnouncementDesc = null;
        target.llPrevious = null;
        target.llNext = null;
        target.llBottom = null;

        // Removing the listeners drops the anonymous classes that reference the activity.
        llPreviousView.setOnClickListener(null);
        llPreviousView = null;
        llNextView.setOnClickListener(null);
        llNextView = null;

        super.unbind();
    }
}
