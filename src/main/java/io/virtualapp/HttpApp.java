/*
 * Shape of the app-list reply: a server time string plus entries with a package, a name, logo and
 * share links, and four integer settings. Nothing here assigns the fields, so they get values only
 * from reflective filling, whose keys must match the field names exactly, capitals included. Until
 * then getList returns null.
 */
package io.virtualapp;

import java.util.List;

public class HttpApp {
	private String servertime;
	private List<ListBean> list;

	public String getServertime() { return servertime; }
	public List<ListBean> getList() { return list; }
	public static class ListBean {
		private String APP, APPName, LogoUrl, SharUrl;
		private int Day, Id, Display, ShareDay;

		public String getAPP() { return APP; }
		public String getAPPName() { return APPName; }
		public String getLogoUrl() { return LogoUrl; }
		public String getSharUrl() { return SharUrl; }
		public int getDay() { return Day; }
		public int getId() { return Id; }
		public int getDisplay() { return Display; }
		public int getShareDay() { return ShareDay; }
	}
}
