/*
 * Wraps the private "base" preference file as a process-wide singleton that holds a first-startup
 * flag and a home address. BaseApplication.onCreate calls initilize; getInstance returns null
 * before that.
 */
package com.gq.jsph.mobilehospital.base;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreference {

	private static BasePreference instance;
	private final String name = "base";
	
	private SharedPreferences sp;
	/**
	 * One editor is shared by both setters, and each change is written with commit, which blocks
	 * until stored.
	 */
	private SharedPreferences.Editor ed;
	
	private final String FIRST_STARTUP = "FIRST_STARTUP";
	private final String HOME_ADDRESS = "HOME_ADDRESS";
	
	public BasePreference(Context ctx) {
		sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
		ed = sp.edit();
	}
	
	public static BasePreference getInstance() {
		return instance;
	}
	
	public static void initilize(Context ctx) {
		instance = new BasePreference(ctx);
	}
	
	public static void terminate() {
	}
	
	public boolean isFirstStartup() {
		// Defaults to true, so a device that has never stored the flag counts as a first start.
		return sp.getBoolean(FIRST_STARTUP, true);
	}

	public void setFirstStartup(boolean firstStartup) {
		ed.putBoolean(FIRST_STARTUP, firstStartup).commit();
	}
	
	public String getHomeAddress() {
		// Falls back to AppConstants.HOME_URL when no address has been saved.
		return sp.getString(HOME_ADDRESS, AppConstants.HOME_URL);
	}

	public void setHomeAddress(String address) {
		ed.putString(HOME_ADDRESS, address).commit();
	}

}
