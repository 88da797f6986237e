/*
 * Wraps another AppData with a user id and delegates getName to it. Wrappers of the same app
 * therefore share its name and differ only in userId.
 */
package io.virtualapp.home.models;

public class MultiplePackageAppData implements AppData {
	private final AppData appInfo;
	public final int userId;

	public MultiplePackageAppData(AppData appInfo, int userId) {
		this.appInfo = appInfo;
		this.userId = userId;
	}

	@Override
	public String getName() {
		return appInfo.getName();
	}
}
