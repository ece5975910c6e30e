/*
 * Binds TeachersListActivity's eight view fields to views found under a root view and clears them
 * in unbind. Every lookup except tvNoDataSub is required and throws when the layout lacks the id.
 * tvNoDataSub is optional and stays null on layouts without it, which is why the activity checks
 * it before use. No click handlers are bound here.
 */
package com.quadenix.macademy.postlogin.virtualclass;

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

public class TeachersListActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private TeachersListActivity target;

  @UiThread
  public TeachersListActivity_ViewBinding(TeachersListActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachersListActivity_ViewBinding(TeachersListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tvTeachers, "field 'tvTeachers'", TextView.class);
    target.rvTeachers = Utils.findRequiredViewAsType(source, R.id.rvTeachers, "field 'rvTeachers'", RecyclerView.class);
    target.svTeachers = Utils.findRequiredViewAsType(source, R.id.svTeachers, "field 'svTeachers'", SearchView.class);
    target.abTeachers = Utils.findRequiredViewAsType(source, R.id.abTeachers, "field 'abTeachers'", AppBarLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.clTeachers = Utils.findRequiredViewAsType(source, R.id.clTeachers, "field 'clTeachers'", CollapsingToolbarLayout.class);
    target.tvNoDataSub = Utils.findOptionalViewAsType(source, R.id.tvNoDataSub, "field 'tvNoDataSub'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachersListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; the base class then clears
    // its own bindings.
    target.tvTeachers = null;
    target.rvTeachers = null;
    target.svTeachers = null;
    target.abTeachers = null;
    target.rlSearch = null;
    target.llNoData = null;
    target.clTeachers = null;
    target.tvNoDataSub = null;

    super.unbind();
  }
}
