/* Stand-in for Walle: reads the channel from the manifest's meta-data. */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.PackageManager;

public class WalleChannelReader {
	public static String getChannel(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("channel");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
