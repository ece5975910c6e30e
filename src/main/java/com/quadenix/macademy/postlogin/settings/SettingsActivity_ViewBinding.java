/*
 * Connects the views of a settings screen's layout to fields of a SettingsActivity and routes taps
 * on nine views to its handler methods, using ButterKnife's lookup helpers. The constructor runs
 * the base class binding first, then looks up each view by id under the given root, casts it to
 * the field's type and stores it on the activity. Views that get click handlers are also kept in
 * this class's own fields, so that unbind can detach their listeners later. A binding is made once
 * on the UI thread and undone by a single unbind call, which clears the activity's fields before
 * the base class clears its own.
 */
package com.quadenix.macademy.postlogin.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;
import com.google.android.material.appbar.AppBarLayout;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
  /**
   * Holds the activity being bound while the binding is live; unbind sets it to null, and that
   * null is how a second unbind call is detected.
   */
  private SettingsActivity target;

  /**
   * Each of these nine fields keeps a clicked view only so unbind can remove its listener; seven
   * of them are not stored on the activity at all.
   */
  private View areaUpdateView;

  private View changeLanguageView;

  private View rlAreaOfExpertiseView;

  private View rlProfileView;

  private View rlPasswordView;

  private View rlLanguageView;

  private View rlRenewalView;

  private View rlChangeProfileView;

  private View rlChangePasswordView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole view tree can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    // The base class binds the views it declares before this subclass binds its own.
    super(target, source);

    this.target = target;

    // Reused for each view that both fills an activity field and gets a click listener, or that
    // only gets a listener.
    View view;
    // Utils.findRequiredViewAsType fails with an exception naming the quoted field if the id is
    // not in the tree or the view has another type, so a layout edit that drops or changes a view
    // shows up here rather than as a later null.
    target.rvExpertise = Utils.findRequiredViewAsType(source, R.id.rvExpertise, "field 'rvExpertise'", RecyclerView.class);
    target.tvAreaOfExpertiseCount = Utils.findRequiredViewAsType(source, R.id.tvAreaOfExpertiseCount, "field 'tvAreaOfExpertiseCount'", TextView.class);
    // The description names both the field and the method, so a missing tvAreaUpdate produces an
    // error that mentions both uses.
    view = Utils.findRequiredView(source, R.id.tvAreaUpdate, "field 'tvAreaUpdate' and method 'updateAreaOfExpertise'");
    // The view was already found, so castView only checks that it is a TextView before assigning
    // it.
    target.tvAreaUpdate = Utils.castView(view, R.id.tvAreaUpdate, "field 'tvAreaUpdate'", TextView.class);
    // Kept so unbind can remove the listener set just below.
    areaUpdateView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the tapped view itself.
        target.updateAreaOfExpertise(v);
      }
    });
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.ilFirstName = Utils.findRequiredViewAsType(source, R.id.ilFirstName, "field 'ilFirstName'", CustomTextInputLayout.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.ilLastName = Utils.findRequiredViewAsType(source, R.id.ilLastName, "field 'ilLastName'", CustomTextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.ilEmail = Utils.findRequiredViewAsType(source, R.id.ilEmail, "field 'ilEmail'", CustomTextInputLayout.class);
    target.tvProfileCount = Utils.findRequiredViewAsType(source, R.id.tvProfileCount, "field 'tvProfileCount'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", LinearLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.cbOldPassVisible = Utils.findRequiredViewAsType(source, R.id.cbOldPassVisible, "field 'cbOldPassVisible'", CheckBox.class);
    target.cbNewPassVisible = Utils.findRequiredViewAsType(source, R.id.cbNewPassVisible, "field 'cbNewPassVisible'", CheckBox.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.etOldPass, "field 'etOldPass'", EditText.class);
    target.ilOldPass = Utils.findRequiredViewAsType(source, R.id.ilOldPass, "field 'ilOldPass'", CustomTextInputLayout.class);
    target.ilNewPass = Utils.findRequiredViewAsType(source, R.id.ilNewPass, "field 'ilNewPass'", CustomTextInputLayout.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", EditText.class);
    target.tvPasswordCount = Utils.findRequiredViewAsType(source, R.id.tvPasswordCount, "field 'tvPasswordCount'", TextView.class);
    target.llLanguage = Utils.findRequiredViewAsType(source, R.id.llLanguage, "field 'llLanguage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlChangeLanguage, "field 'rlChangeLanguage' and method 'changeLanguageClicked'");
    target.rlChangeLanguage = Utils.castView(view, R.id.rlChangeLanguage, "field 'rlChangeLanguage'", RelativeLayout.class);
    changeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLanguageClicked(v);
      }
    });
    target.rbLanguage = Utils.findRequiredViewAsType(source, R.id.rbLanguage, "field 'rbLanguage'", RadioGroup.class);
    target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rbEnglish, "field 'rbEnglish'", RadioButton.class);
    target.rbHousa = Utils.findRequiredViewAsType(source, R.id.rbHousa, "field 'rbHousa'", RadioButton.class);
    target.rbFrench = Utils.findRequiredViewAsType(source, R.id.rbFrench, "field 'rbFrench'", RadioButton.class);
    target.rbArabic = Utils.findRequiredViewAsType(source, R.id.rbArabic, "field 'rbArabic'", RadioButton.class);
    target.rlAutoRenewal = Utils.findRequiredViewAsType(source, R.id.rlAutoRenewal, "field 'rlAutoRenewal'", RelativeLayout.class);
    target.tvRenewalCount = Utils.findRequiredViewAsType(source, R.id.tvRenewalCount, "field 'tvRenewalCount'", TextView.class);
    // The dividers are bound as plain View with no type check, so any view type with these ids is
    // accepted.
    target.dividerRenewal = Utils.findRequiredView(source, R.id.dividerRenewal, "field 'dividerRenewal'");
    target.dividerArea = Utils.findRequiredView(source, R.id.dividerArea, "field 'dividerArea'");
    target.dividerProfile = Utils.findRequiredView(source, R.id.dividerProfile, "field 'dividerProfile'");
    target.dividerPassword = Utils.findRequiredView(source, R.id.dividerPassword, "field 'dividerPassword'");
    target.dividerLanguage = Utils.findRequiredView(source, R.id.dividerLanguage, "field 'dividerLanguage'");
    target.arrowExpertise = Utils.findRequiredViewAsType(source, R.id.arrowExpertise, "field 'arrowExpertise'", TextView.class);
    target.arrowProfile = Utils.findRequiredViewAsType(source, R.id.arrowProfile, "field 'arrowProfile'", TextView.class);
    target.arrowPassword = Utils.findRequiredViewAsType(source, R.id.arrowPassword, "field 'arrowPassword'", TextView.class);
    target.arrowLanguage = Utils.findRequiredViewAsType(source, R.id.arrowLanguage, "field 'arrowLanguage'", TextView.class);
    target.arrowRenewal = Utils.findRequiredViewAsType(source, R.id.arrowRenewal, "field 'arrowRenewal'", TextView.class);
    target.switchRenewal = Utils.findRequiredViewAsType(source, R.id.switchRenewal, "field 'switchRenewal'", SwitchView.class);
    target.abSettings = Utils.findRequiredViewAsType(source, R.id.abSettings, "field 'abSettings'", AppBarLayout.class);
    // rlAreaOfExpertise is only looked up to attach a click listener; the activity gets no field
    // for it.
    view = Utils.findRequiredView(source, R.id.rlAreaOfExpertise, "method 'areaOfExpertise'");
    rlAreaOfExpertiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.areaOfExpertise(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProfile, "method 'changeProfile'");
    rlProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPassword, "method 'changePassword'");
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLanguage, "method 'changeLanguage'");
    rlLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLanguage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRenewal, "method 'changeAutoRenewal'");
    rlRenewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeAutoRenewal(v);
      }
    });
    // rlChangeProfile and rlChangePassword are handled separately from rlProfile and rlPassword,
    // and each calls its own method on the activity.
    view = Utils.findRequiredView(source, R.id.rlChangeProfile, "method 'changeProfileClicked'");
    rlChangeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeProfileClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChangePassword, "method 'changePasswordClicked'");
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePasswordClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so that this.target can be cleared first while the fields are still
    // reachable.
    SettingsActivity target = this.target;
    // Calling unbind twice, or after the binding has been cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views; after this, any use of
    // them in the activity gives a NullPointerException.
    target.rvExpertise = null;
    target.tvAreaOfExpertiseCount = null;
    target.tvAreaUpdate = null;
    target.llProfile = null;
    target.etFirstName = null;
    target.ilFirstName = null;
    target.etLastName = null;
    target.ilLastName = null;
    target.etEmail = null;
    target.ilEmail = null;
    target.tvProfileCount = null;
    target.llArea = null;
    target.llPassword = null;
    target.cbOldPassVisible = null;
    target.cbNewPassVisible = null;
    target.etOldPass = null;
    target.ilOldPass = null;
    target.ilNewPass = null;
    target.etNewPass = null;
    target.tvPasswordCount = null;
    target.llLanguage = null;
    target.rlChangeLanguage = null;
    target.rbLanguage = null;
    target.rbEnglish = null;
    target.rbHousa = null;
    target.rbFrench = null;
    target.rbArabic = null;
    target.rlAutoRenewal = null;
    target.tvRenewalCount = null;
    target.dividerRenewal = null;
    target.dividerArea = null;
    target.dividerProfile = null;
    target.dividerPassword = null;
    target.dividerLanguage = null;
    target.arrowExpertise = null;
    target.arrowProfile = null;
    target.arrowPassword = null;
    target.arrowLanguage = null;
    target.arrowRenewal = null;
    target.switchRenewal = null;
    target.abSettings = null;

    // Removing the listeners breaks the link from each view back to the activity through its
    // anonymous listener, so a view that lives longer no longer keeps the activity alive or calls
    // into it.
    areaUpdateView.setOnClickListener(null);
    // The stored view reference is cleared right after its listener, so this binding holds no
    // views once unbind returns.
    areaUpdateView = null;
    changeLanguageView.setOnClickListener(null);
    changeLanguageView = null;
    rlAreaOfExpertiseView.setOnClickListener(null);
    rlAreaOfExpertiseView = null;
    rlProfileView.setOnClickListener(null);
    rlProfileView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlLanguageView.setOnClickListener(null);
    rlLanguageView = null;
    rlRenewalView.setOnClickListener(null);
    rlRenewalView = null;
    rlChangeProfileView.setOnClickListener(null);
    rlChangeProfileView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;

    // Runs last, after this subclass has cleared its own bindings, so base class bindings are
    // cleared only after the subclass's, mirroring the constructor in reverse.
    super.unbind();
  }
}
