/*
 * Connects ChangeLanguageActivity's annotated fields and its click handler to the views in its
 * layout, and undoes that link on unbind. The constructor finds each required view by ID, and the
 * lookup message carries the field or method name for when a view is missing. tvChangeNow clicks
 * go through a debouncing listener to changeLanguage. unbind nulls those fields and removes the
 * listener, and it can run only once per binding.
 */
package com.quadenix.macademy.prelogin;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;

public class ChangeLanguageActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  private ChangeLanguageActivity target;

  private View tvChangeNow;

  @UiThread
  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target) {
    // The one-argument form searches the activity window's decor view, which holds the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLanguageActivity_ViewBinding(final ChangeLanguageActivity target, View source) {
    // The superclass binds the base activity's own fields before this class binds the screen's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.rbLanguage = Utils.findRequiredViewAsType(source, R.id.rbLanguage, "field 'rbLanguage'", RadioGroup.class);
    target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rbEnglish, "field 'rbEnglish'", RadioButton.class);
    target.rbHousa = Utils.findRequiredViewAsType(source, R.id.rbHousa, "field 'rbHousa'", RadioButton.class);
    target.rbFrench = Utils.findRequiredViewAsType(source, R.id.rbFrench, "field 'rbFrench'", RadioButton.class);
    target.rbArabic = Utils.findRequiredViewAsType(source, R.id.rbArabic, "field 'rbArabic'", RadioButton.class);
    target.viewEnglish = Utils.findRequiredView(source, R.id.viewEnglish, "field 'viewEnglish'");
    target.viewFrench = Utils.findRequiredView(source, R.id.viewFrench, "field 'viewFrench'");
    target.viewHousa = Utils.findRequiredView(source, R.id.viewHousa, "field 'viewHousa'");
    target.viewArabic = Utils.findRequiredView(source, R.id.viewArabic, "field 'viewArabic'");
    // The description names the handler method, so a missing tvChangeNow produces an error that
    // points at changeLanguage.
    view = Utils.findRequiredView(source, R.id.tvChangeNow, "method 'changeLanguage'");
    tvChangeNow = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not save
    // and apply the language twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeLanguage(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLanguageActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLanguage = null;
    target.rbEnglish = null;
    target.rbHousa = null;
    target.rbFrench = null;
    target.rbArabic = null;
    target.viewEnglish = null;
    target.viewFrench = null;
    target.viewHousa = null;
    target.viewArabic = null;

    // The listener refers to target, so it is detached before the view reference is dropped.
    tvChangeNow.setOnClickListener(null);
    tvChangeNow = null;

    // Clears the base activity's bindings last, after this class's own fields.
    super.unbind();
  }
}
