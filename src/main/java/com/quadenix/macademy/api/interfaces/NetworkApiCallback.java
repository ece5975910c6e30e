/*
 * Success gets the source Class and a message flag; failure gets a Throwable.
 */
package com.quadenix.macademy.api.interfaces;

public interface NetworkApiCallback {
    void onSuccess(Class source,Boolean showMessage);
    void onFailure(Throwable t);
}
