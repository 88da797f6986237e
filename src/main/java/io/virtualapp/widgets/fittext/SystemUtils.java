/*
 * Builds an encoded query string by appending each map entry as a parameter. For example, {a=1,
 * b=x y} gives a=1&b=x%20y, in the map's iteration order.
 */
package io.virtualapp.widgets.fittext;

import android.net.Uri;

import java.util.Map;

public class SystemUtils {
	public static String mapToUrl(Map<String, String> map) {
		Uri.Builder url = new Uri.Builder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			url.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return url.build().getEncodedQuery();
	}
}
