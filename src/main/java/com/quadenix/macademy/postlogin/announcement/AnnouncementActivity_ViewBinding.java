/*
 * Butter Knife binding for the announcement list screen: the constructor looks up each annotated
 * view in the given root and assigns it to the activity's fields, and unbind sets them back to
 * null. The parent binding class is constructed and unbound around these steps.
 */
package com.quadenix.macademy.postlogin.announcement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class AnnouncementActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
    private AnnouncementActivity target;

    @UiThread
    public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups throw if the id is absent or the view has a different type, so the
        // layout must contain each of these views.
        target.rvAnnouncement = Utils.findRequiredViewAsType(source, R.id.rvAnnouncement, "field 'rvAnnouncement'", RecyclerView.class);
        target.svAnnouncement = Utils.findRequiredViewAsType(source, R.id.svAnnouncement, "field 'svAnnouncement'", SearchView.class);
        target.abAnnouncement = Utils.findRequiredViewAsType(source, R.id.abAnnouncement, "field 'abAnnouncement'", AppBarLayout.class);
        target.clAnnouncement = Utils.findRequiredViewAsType(source, R.id.clAnnouncement, "field 'clAnnouncement'", CollapsingToolbarLayout.class);
        target.rlAnnouncementSearch = Utils.findRequiredViewAsType(source, R.id.rlAnnouncementSearch, "field 'rlAnnouncementSearch'", RelativeLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tvAnnouncement, "field 'tvAnnouncement'", TextView.class);
        // Optional lookup yields null when the layout has no such view, which is why the matching
        // activity field is marked nullable.
        target.tvLabelAnnouncement = Utils.findOptionalViewAsType(source, R.id.tvLabelAnnouncement, "field 'tvLabelAnnouncement'", TextView.class);
    }

    @Override
    public void unbind() {
        AnnouncementActivity target = this.target;
        // A second unbind fails fast, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAnnouncement = null;
        target.svAnnouncement = null;
        target.abAnnouncement = null;
        target.clAnnouncement = null;
        target.rlAnnouncementSearch = null;
        target.llNoData = null;
        target.tvAnnouncement = null;
        target.tvLabelAnnouncement = null;

        // The parent unbinds last, after this class has released its own fields.
        super.unbind();
    }
}
