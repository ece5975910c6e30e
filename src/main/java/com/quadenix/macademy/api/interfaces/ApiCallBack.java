/*
 * Generic callback handing over a Retrofit Response or a failure Throwable.
 */
package com.quadenix.macademy.api.interfaces;

import retrofit2.Response;

public interface ApiCallBack<T> {

    void onSuccess(Response<T> response);

    void onFailure(Throwable t);

}
