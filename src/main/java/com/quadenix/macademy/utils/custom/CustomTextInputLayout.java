package com.quadenix.macademy.utils.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Text input layout whose error line takes no room while there is no error: setError(null) or an
 * empty text also switches the error area off.
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        boolean hasError = !TextUtils.isEmpty(error);
        if (hasError) {
            setErrorEnabled(true);
        }
        super.setError(error);
        if (!hasError) {
            setErrorEnabled(false);
        }
    }
}
