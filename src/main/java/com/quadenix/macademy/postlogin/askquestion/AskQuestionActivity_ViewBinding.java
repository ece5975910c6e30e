/*
 * Assigns AskQuestionActivity's view fields from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as the root. Each lookup requires a view
 * with that id and type and reports the field name when one is missing. unbind nulls these fields
 * and then lets the parent class clear its own fields; a second call throws.
 */
package com.quadenix.macademy.postlogin.askquestion;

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

public class AskQuestionActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private AskQuestionActivity target;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    // Uses the decor view, so the activity's content must already be in place when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    // The parent class binds its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    target.tvQuestionCategory = Utils.findRequiredViewAsType(source, R.id.tvQuestionCategory, "field 'tvQuestionCategory'", TextView.class);
    target.rvQuestionCategory = Utils.findRequiredViewAsType(source, R.id.rvQuestionCategory, "field 'rvQuestionCategory'", RecyclerView.class);
    target.svQuestionCategory = Utils.findRequiredViewAsType(source, R.id.svQuestionCategory, "field 'svQuestionCategory'", SearchView.class);
    target.abQuestionCategory = Utils.findRequiredViewAsType(source, R.id.abQuestionCategory, "field 'abQuestionCategory'", AppBarLayout.class);
    target.clQuestionCategory = Utils.findRequiredViewAsType(source, R.id.clQuestionCategory, "field 'clQuestionCategory'", CollapsingToolbarLayout.class);
    target.rlSearchQuestionCategory = Utils.findRequiredViewAsType(source, R.id.rlSearchQuestionCategory, "field 'rlSearchQuestionCategory'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AskQuestionActivity target = this.target;
    // A null target marks a finished unbind, and clearing it on the next line makes any repeated
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionCategory = null;
    target.rvQuestionCategory = null;
    target.svQuestionCategory = null;
    target.abQuestionCategory = null;
    target.clQuestionCategory = null;
    target.rlSearchQuestionCategory = null;
    target.llNoData = null;

    super.unbind();
  }
}
