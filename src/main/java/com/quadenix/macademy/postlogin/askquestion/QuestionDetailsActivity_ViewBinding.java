/*
 * Binds QuestionDetailsActivity's view fields from a root view and wires their clicks, then
 * releases both in unbind. The date, text, reply list, no-data and both add-reply views are looked
 * up with Utils.findRequired* and fail binding if missing, while tvQuestionCategoryName, llNext
 * and llPrevious may be absent and then stay null. Both add-reply layouts call addReplyClick, and
 * llNext and llPrevious call getNextCourse and getPreviousCourse. unbind may run only once per
 * binding, because a second call throws.
 */
package com.quadenix.macademy.postlogin.askquestion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class QuestionDetailsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private QuestionDetailsActivity target;

  /**
   * Views that carry a click listener are kept so unbind can detach them; view7f0a0131 and
   * view7f0a013b stay null when their optional layouts are missing.
   */
  private View view7f0a0134;

  private View view7f0a0110;

  private View view7f0a0131;

  private View view7f0a013b;

  @UiThread
  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvQueryDate = Utils.findRequiredViewAsType(source, R.id.tvQueryDate, "field 'tvQueryDate'", TextView.class);
    View view;
    // A single lookup serves both the field and the click listener; the description string only
    // feeds the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.llNoDataAddReply, "field 'llNoDataAddReply' and method 'addReplyClick'");
    target.llNoDataAddReply = Utils.castView(view, R.id.llNoDataAddReply, "field 'llNoDataAddReply'", LinearLayout.class);
    view7f0a0134 = view;
    // DebouncingOnClickListener ignores clicks that come in before the previous one has been
    // released, so a quick double tap reaches addReplyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReplyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddReply, "field 'llAddReply' and method 'addReplyClick'");
    target.llAddReply = Utils.castView(view, R.id.llAddReply, "field 'llAddReply'", LinearLayout.class);
    view7f0a0110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReplyClick(p0);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvQueryText = Utils.findRequiredViewAsType(source, R.id.tvQueryText, "field 'tvQueryText'", TextView.class);
    target.rvQueryResponse = Utils.findRequiredViewAsType(source, R.id.rvQueryResponse, "field 'rvQueryResponse'", RecyclerView.class);
    target.tvQuestionCategoryName = Utils.findOptionalViewAsType(source, R.id.tvQuestionCategoryName, "field 'tvQuestionCategoryName'", TextView.class);
    // Optional view: plain findViewById may return null, castView passes that null through, and
    // then no listener is attached.
    view = source.findViewById(R.id.llNext);
    target.llNext = Utils.castView(view, R.id.llNext, "field 'llNext'", LinearLayout.class);
    if (view != null) {
      view7f0a0131 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getNextCourse(p0);
        }
      });
    }
    view = source.findViewById(R.id.llPrevious);
    target.llPrevious = Utils.castView(view, R.id.llPrevious, "field 'llPrevious'", LinearLayout.class);
    if (view != null) {
      view7f0a013b = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getPreviousCourse(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    QuestionDetailsActivity target = this.target;
    // The first call clears target, so a second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueryDate = null;
    target.llNoDataAddReply = null;
    target.llAddReply = null;
    target.llNoData = null;
    target.tvQueryText = null;
    target.rvQueryResponse = null;
    target.tvQuestionCategoryName = null;
    target.llNext = null;
    target.llPrevious = null;

    // Listeners on required views are removed without checks; the optional ones are null-checked
    // because they may never have been bound.
    view7f0a0134.setOnClickListener(null);
    view7f0a0134 = null;
    view7f0a0110.setOnClickListener(null);
    view7f0a0110 = null;
    if (view7f0a0131 != null) {
      view7f0a0131.setOnClickListener(null);
      view7f0a0131 = null;
    }
    if (view7f0a013b != null) {
      view7f0a013b.setOnClickListener(null);
      view7f0a013b = null;
    }

    // The parent's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
