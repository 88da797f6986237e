/*
 * Immutable record of an app name, the space it belongs to and a count held as a string.
 * DeleteLockUtilsTest passes lists of these to deleteLock.
 */
package io.virtualapp;

public class DBAppBean {
	private final String belong, appName, count;

	public DBAppBean(String belong, String appName, String count) {
		this.belong = belong;
		this.appName = appName;
		this.count = count;
	}

	public String getBelong() { return belong; }
	public String getAppName() { return appName; }
	public String getCount() { return count; }
}
