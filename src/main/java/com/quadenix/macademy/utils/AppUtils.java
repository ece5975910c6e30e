package com.quadenix.macademy.utils;

import android.util.Patterns;

/**
 * Input checks shared by the forms (login, register, payment, settings).
 */
public class AppUtils {

    /**
     * True when the text holds something other than white space.
     */
    public boolean validateDataString(String data) {
        return data != null && !data.trim().isEmpty();
    }

    /**
     * True when the trimmed text is a well-formed e-mail address.
     */
    public boolean validateEmailString(String email) {
        return validateDataString(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
