/*
 * Single no-argument callback signalling that database data was deleted.
 */
package com.quadenix.macademy.api.interfaces;

public interface DatabaseDataDeleteCallBack {

    void onDataDeletedCallBack();
}
