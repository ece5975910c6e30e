/*
 * Insert callback that receives a Class naming the response source.
 */
package com.quadenix.macademy.api.interfaces;

public interface DatabaseDataInsertedCallBack {

    void onDataInsertedCallBack(Class dbResponseSource);
}
