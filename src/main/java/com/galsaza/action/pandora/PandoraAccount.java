package com.galsaza.action.pandora;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

/**
 * The Pandora account: the session of this run (userName, password, userId, set by save and
 * dropped by clear) and the account last signed in with, kept in the app's preferences with the
 * proxy it used ("ip:port" or "") to fill the sign-in form again.
 */
public final class PandoraAccount {

	static final String PREFS = "pandora_account";

	public static String userName;
	public static String password;
	public static String userId;
	static String proxy = "";
	/** The proxy of the sign-in under way, kept by save. */
	static String pendingProxy = "";

	private PandoraAccount() {
	}

	private static SharedPreferences prefs() {
		return WAApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static boolean isLoggedIn() {
		return userName != null;
	}

	/** Starts the session of a signed-in account and keeps it for the next sign-in form. */
	public static void save(String name, String pwd, String id) {
		userName = name;
		password = pwd;
		userId = id;
		proxy = pendingProxy;
		prefs().edit().putString("name", name).putString("password", pwd).putString("proxy", proxy).commit();
	}

	/** Ends the session; the saved account stays for the form. */
	public static void clear() {
		userName = null;
		password = null;
		userId = null;
		proxy = "";
	}

	/** The session's proxy as {ip, port}; both empty without one. */
	public static String[] getProxy() {
		String[] parts = splitProxy(proxy);
		return parts.length >= 2 ? parts : new String[] { "", "" };
	}

	/** {name, password, proxy} of the account last signed in with; empty when there is none. */
	public static String[] getSavedAccount() {
		SharedPreferences p = prefs();
		String name = p.getString("name", null);
		if (name == null) {
			return new String[0];
		}
		return new String[] { name, p.getString("password", ""), p.getString("proxy", "") };
	}

	/** "ip:port" as {ip, port}; anything else gives an empty array. */
	public static String[] splitProxy(String s) {
		if (s == null) {
			return new String[0];
		}
		int i = s.lastIndexOf(':');
		if (i <= 0 || i == s.length() - 1) {
			return new String[0];
		}
		return new String[] { s.substring(0, i), s.substring(i + 1) };
	}
}
