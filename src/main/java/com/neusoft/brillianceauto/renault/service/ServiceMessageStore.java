/*
 * Persists one string per key in SharedPreferences, in a file named per logged-in user, so stored
 * message ids survive restarts. When prefs is null, writes do nothing and reads return the empty
 * value.
 */
package com.neusoft.brillianceauto.renault.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.neusoft.brillianceauto.renault.CustomApplication;

public class ServiceMessageStore {
	SharedPreferences prefs;
	final String emptyValue = "";

	public ServiceMessageStore(Context c) {
		// Without user info, the bare prefix names the file.
		String key = "Service_";
		if (CustomApplication.getUserInfo() != null) {
			key = key + CustomApplication.getUserInfo().getId();
		}
		prefs = c.getSharedPreferences(key, Context.MODE_APPEND);
	}
	
	public void clearMessage(String t){
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(t, emptyValue);
			// commit() writes to disk synchronously on the calling thread.
			editor.commit();
		}
	}

	public void setMessage(String t, String msg) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(t, msg);
			editor.commit();
		}
	}

	public String getMessage(String t) {
		if (prefs == null)
			return emptyValue;
		return prefs.getString(t, emptyValue);
	}
}
