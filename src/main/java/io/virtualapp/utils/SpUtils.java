/*
 * Wrapper over VApp's va preferences holding saved passwords, a reset password, a time and a last
 * date. Each instance fetches the preferences when constructed, so VApp.onCreate must already have
 * run.
 */
package io.virtualapp.utils;

import android.content.SharedPreferences;

import io.virtualapp.VApp;

public class SpUtils {
	private final SharedPreferences sp = VApp.getPreferences();

	public static SpUtils getInstance() { return new SpUtils(); }

	/**
	 * Gives the empty string when nothing is stored.
	 */
	public String getPWD() { return sp.getString("PWD", ""); }

	public void setPWD(String pwd) {
		String pwds = getPWD();
		// Passwords accumulate in one string joined by &&zzn&&. From empty, 1234 is stored as
		// 1234; then 5678 makes it 1234&&zzn&&5678, as SetPwdActivityTest checks.
		sp.edit().putString("PWD", pwds.equals("") ? pwd : pwds + "&&zzn&&" + pwd).apply();
	}

	public String getRESETPWD() { return sp.getString("RESETPWD", ""); }

	public void setRESETPWD(String resetPwd) { sp.edit().putString("RESETPWD", resetPwd).apply(); }

	public void setTime(long time) { sp.edit().putLong("time", time).apply(); }

	public void setLastDate(String lastDate) { sp.edit().putString("lastDate", lastDate).apply(); }
}
