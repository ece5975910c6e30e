/*
 * Wraps one private SharedPreferences file as a process-wide singleton with typed getters and
 * setters keyed by string. initializeInstance must run before any getInstance call.
 */
package com.quadenix.macademy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
	/**
	 * Set once by initializeInstance; repeat calls keep the first instance and its Context.
	 */
	private static PreferencesManager sInstance;
	private final SharedPreferences mPref;

	private PreferencesManager(Context context) {
		mPref = context.getSharedPreferences("com.quabenix.bilyak.prefs", Context.MODE_PRIVATE);
	}

	public static synchronized void initializeInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PreferencesManager(context);
		}
	}

	/**
	 * Throws IllegalStateException until initializeInstance has run.
	 */
	public static synchronized PreferencesManager getInstance() {
		if (sInstance == null) {
			throw new IllegalStateException(PreferencesManager.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
		}
		return sInstance;
	}

	public void setLongValue(String key, long val){
		mPref.edit().putLong(key, val).apply();
	}

	/**
	 * Missing keys read as 0 here, "" for strings and false for booleans.
	 */
	public long getLongValue(String key){
		return mPref.getLong(key, 0);
	}

	public void setStringValue(String key, String val) {
		mPref.edit().putString(key, val).apply();
	}

	public String getStringValue(String key) {
		return mPref.getString(key, "");
	}

	/**
	 * A null value is stored as false.
	 */
	public void setBooleanValue(String key, Boolean val) {
		if(val == null){
			val = false;
		}
		mPref.edit().putBoolean(key, val).apply();
	}

	public Boolean getBooleanValue(String key) {
		return mPref.getBoolean(key, false);
	}

	public void remove(String key) {
		mPref.edit().remove(key).apply();
	}

    /**
     * Unlike the setters, which use apply and write asynchronously, this uses commit, which blocks
     * and returns whether the write succeeded.
     */
    public boolean clear() {
        return mPref.edit().clear().commit();
    }
}
