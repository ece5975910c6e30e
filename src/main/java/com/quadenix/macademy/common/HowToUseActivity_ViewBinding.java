/*
 * Binds wvHowToUse into HowToUseActivity and clears it again on unbind, layered on
 * PreLoginBaseActivity_ViewBinding, whose constructor runs first and whose unbind runs last.
 */
package com.quadenix.macademy.common;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity_ViewBinding;
import com.quadenix.macademy.utils.custom.VideoEnabledWebView;

/*
 * ButterKnife binding class that binds the views declared in HowToUseActivity.
 * */

public class HowToUseActivity_ViewBinding extends PreLoginBaseActivity_ViewBinding {
    private HowToUseActivity target;

    @UiThread
    public HowToUseActivity_ViewBinding(HowToUseActivity target) {
        // With no explicit source, views are looked up under the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HowToUseActivity_ViewBinding(HowToUseActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not a VideoEnabledWebView, rather than
        // leaving the field null.
        target.wvHowToUse = Utils.findRequiredViewAsType(source, R.id.wvHowToUse, "field 'wvHowToUse'", VideoEnabledWebView.class);
    }

    @Override
    public void unbind() {
        HowToUseActivity target = this.target;
        // A second unbind fails fast; target is nulled before clearing fields so the binding keeps
        // no reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvHowToUse = null;

        super.unbind();
    }
}
