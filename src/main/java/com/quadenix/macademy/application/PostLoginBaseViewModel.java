/*
 * Base view model for screens after login; it inherits all pre-login behaviour and only keeps the
 * application as one more context field.
 */
package com.quadenix.macademy.application;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public class PostLoginBaseViewModel extends PreLoginBaseViewModel {

    private Context postLoginContext;

    public PostLoginBaseViewModel(@NonNull Application application) {
        super(application);

        this.postLoginContext = application;
    }
}
