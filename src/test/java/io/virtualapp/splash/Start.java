/*
 * Runnable check that starts ApiServer, fixes the Android ID, launches the splash until home and
 * prints progress. It asserts nothing beyond the checks inside launchUntilHome.
 */
package io.virtualapp.splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		ApiServer server = new ApiServer();
		new SplashActivityTest().setUp();
		System.out.println("Opened SplashActivity");
		SplashActivityTest.launchUntilHome();
		System.out.println("Opened HomeActivity");
		server.stop();
	}
}
