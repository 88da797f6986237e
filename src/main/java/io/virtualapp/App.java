/*
 * Immutable record of one app entry: the constructor fills final fields once and each getter
 * returns its field unchanged. SaveAndGetUtils.getAllData builds these from rows of its app table.
 */
package io.virtualapp;

public class App {
	private final String packageName, appName, logoUrl, sharUrl;
	private final boolean isDownLoad;
	private final int time, display, shareDay;

	/**
	 * SaveAndGetUtils.getAllData passes arguments in this order, reading columns by index and
	 * passing 0 for id. Reordering parameters would silently swap its values.
	 */
	public App(String packageName, String appName, String logoUrl, String sharUrl, boolean isDownLoad, int time, int id, int display, int shareDay) {
		this.packageName = packageName;
		this.appName = appName;
		this.logoUrl = logoUrl;
		this.sharUrl = sharUrl;
		this.isDownLoad = isDownLoad;
		this.time = time;
		this.display = display;
		this.shareDay = shareDay;
	}

	public String getPackageName() { return packageName; }
	public String getAppName() { return appName; }
	public String getLogoUrl() { return logoUrl; }
	public String getSharUrl() { return sharUrl; }
	public boolean isDownLoad() { return isDownLoad; }
	public int getTime() { return time; }
	public int getDisplay() { return display; }
	public int getShareDay() { return shareDay; }
}
