/*
 * Application subclass that stores itself in a static field on creation, so getPreferences can
 * open the private "va" preferences file from any code.
 */
package io.virtualapp;

import android.app.Application;
import android.content.SharedPreferences;

public class VApp extends Application {
	private static VApp app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
	}

	/**
	 * Works only after onCreate has run; before that, app is null and this throws
	 * NullPointerException.
	 */
	public static SharedPreferences getPreferences() { return app.getSharedPreferences("va", MODE_PRIVATE); }
}
