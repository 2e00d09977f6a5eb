package com.galsaza.action.douban;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

/**
 * The Douban name and password last signed in with, kept in the app's preferences.
 */
public final class UserStore {

	static final String PREFS = "douban_account";
	static final String NAME = "name";
	static final String PASSWORD = "password";

	private UserStore() {
	}

	private static SharedPreferences prefs() {
		return WAApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** {name, password}; an entry is null when nothing is saved. */
	public static String[] load() {
		SharedPreferences p = prefs();
		return new String[] { p.getString(NAME, null), p.getString(PASSWORD, null) };
	}

	public static void save(String name, String password) {
		prefs().edit().putString(NAME, name).putString(PASSWORD, password).commit();
	}

	public static void clear() {
		prefs().edit().clear().commit();
	}
}
