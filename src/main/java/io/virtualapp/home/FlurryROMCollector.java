/*
 * Writes the device manufacturer and model, space-separated, to the info log.
 */
package io.virtualapp.home;

import android.os.Build;
import android.util.Log;

public class FlurryROMCollector {
	public static void startCollect() {
		Log.i("FlurryROMCollector", Build.MANUFACTURER + " " + Build.MODEL);
	}
}
