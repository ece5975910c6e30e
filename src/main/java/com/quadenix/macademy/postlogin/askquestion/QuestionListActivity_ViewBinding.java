/*
 * Binds QuestionListActivity's view fields from a root view, sends clicks on both ask-question
 * layouts to addQuestionToTopic, and releases fields and listeners in unbind. Every view except
 * tvQuestionCourseCount is required, and binding fails if one is missing. unbind may run only
 * once, because it clears target and a second call throws.
 */
package com.quadenix.macademy.postlogin.askquestion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class QuestionListActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private QuestionListActivity target;

  /**
   * The two clickable layouts are kept so unbind can remove their listeners.
   */
  private View view7f0a0137;

  private View view7f0a0115;

  @UiThread
  public QuestionListActivity_ViewBinding(QuestionListActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionListActivity_ViewBinding(final QuestionListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvQuestionCategoryName = Utils.findRequiredViewAsType(source, R.id.tvQuestionCategoryName, "field 'tvQuestionCategoryName'", TextView.class);
    target.svQuestionList = Utils.findRequiredViewAsType(source, R.id.svQuestionList, "field 'svQuestionList'", SearchView.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
    target.rlQuestionSearch = Utils.findRequiredViewAsType(source, R.id.rlQuestionSearch, "field 'rlQuestionSearch'", RelativeLayout.class);
    View view;
    // One lookup supplies both the field and the click target; the description string appears only
    // in the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.llNoDataAskQuestion, "field 'llNoDataAskQuestion' and method 'addQuestionToTopic'");
    target.llNoDataAskQuestion = Utils.castView(view, R.id.llNoDataAskQuestion, "field 'llNoDataAskQuestion'", LinearLayout.class);
    view7f0a0137 = view;
    // Debounced, so a rapid double tap calls addQuestionToTopic once, which keeps a second dialog
    // from being opened.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addQuestionToTopic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAskQuestion, "field 'llAskQuestion' and method 'addQuestionToTopic'");
    target.llAskQuestion = Utils.castView(view, R.id.llAskQuestion, "field 'llAskQuestion'", LinearLayout.class);
    view7f0a0115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addQuestionToTopic(p0);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // Optional lookup: the field is left null when the layout has no such view, which is why the
    // activity marks it Nullable.
    target.tvQuestionCourseCount = Utils.findOptionalViewAsType(source, R.id.tvQuestionCourseCount, "field 'tvQuestionCourseCount'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionListActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionCategoryName = null;
    target.svQuestionList = null;
    target.rvQuestion = null;
    target.rlQuestionSearch = null;
    target.llNoDataAskQuestion = null;
    target.llAskQuestion = null;
    target.llNoData = null;
    target.tvQuestionCourseCount = null;

    // Both listener views come from required lookups, so they are non-null here and need no check.
    view7f0a0137.setOnClickListener(null);
    view7f0a0137 = null;
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;

    // The parent's bindings are released after this class's own fields.
    super.unbind();
  }
}
