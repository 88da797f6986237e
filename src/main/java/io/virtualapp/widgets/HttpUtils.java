/*
 * Fetches a URL with a plain GET on a new background thread, then hands the whole body or the
 * error to HttpListener on the main thread.
 */
package io.virtualapp.widgets;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class HttpUtils {
	public interface HttpListener {
		void success(String result);

		void error(String result);
	}

	public static void doAsk(String url, Object params, HttpListener listener) {
		new Thread(() -> {
			Runnable answer;
			try (InputStream in = new URL(url).openStream()) {
				// The \A delimiter matches only at the start of input, so next returns the entire
				// body as one token. An empty body has no token and yields "".
				Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A");
				String result = body.hasNext() ? body.next() : "";
				answer = () -> listener.success(result);
			} catch (Exception e) {
				// Any exception, from a malformed URL to a network failure, reaches error as its
				// toString text.
				answer = () -> listener.error(e.toString());
			}
			// Posting to the main Looper makes both callbacks run on the UI thread, where they may
			// touch views.
			new Handler(Looper.getMainLooper()).post(answer);
		}).start();
	}
}
