/*
 * Binds PreLoginScreenActivity's pager, indicator and three text views under a root view and
 * removes the bindings in unbind. Each of the three buttons is found once and serves both as a
 * field and as a click target, with a debouncing listener that forwards to the activity's handler.
 * The clickable views are kept so their listeners can be detached; unbind clears everything once
 * and throws if called again.
 */
package com.quadenix.macademy.prelogin.preloginscreen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.rd.PageIndicatorView;

public class PreLoginScreenActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private PreLoginScreenActivity target;

  /**
   * Held only so unbind can detach the listener; the same applies to the two fields below.
   */
  private View view7f0a02fd;

  private View view7f0a030d;

  private View view7f0a026a;

  @UiThread
  public PreLoginScreenActivity_ViewBinding(PreLoginScreenActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreLoginScreenActivity_ViewBinding(final PreLoginScreenActivity target, View source) {
    // The base binding sets up its views before this class's views.
    super(target, source);

    this.target = target;

    View view;
    target.vpPreLogin = Utils.findRequiredViewAsType(source, R.id.vpPreLogin, "field 'vpPreLogin'", LoopingViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    // A single lookup serves both the field and the click listener, and it throws if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tvRegisterNow, "field 'tvRegisterNow' and method 'registerNowClicked'");
    // castView throws if the found view is not a TextView.
    target.tvRegisterNow = Utils.castView(view, R.id.tvRegisterNow, "field 'tvRegisterNow'", TextView.class);
    view7f0a02fd = view;
    // Debouncing drops a click that arrives right after one it has just handled, so a double tap
    // registers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerNowClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignIn, "field 'tvSignIn' and method 'signInClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    view7f0a030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccessNow, "field 'tvAccessNow' and method 'accessNowClicked'");
    target.tvAccessNow = Utils.castView(view, R.id.tvAccessNow, "field 'tvAccessNow'", TextView.class);
    view7f0a026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accessNowClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreLoginScreenActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.vpPreLogin = null;
    target.pageIndicatorView = null;
    target.tvRegisterNow = null;
    target.tvSignIn = null;
    target.tvAccessNow = null;

    // Listeners are removed before the references are dropped.
    view7f0a02fd.setOnClickListener(null);
    view7f0a02fd = null;
    view7f0a030d.setOnClickListener(null);
    view7f0a030d = null;
    view7f0a026a.setOnClickListener(null);
    view7f0a026a = null;

    // The base binding is cleared after this class's own fields.
    super.unbind();
  }
}
