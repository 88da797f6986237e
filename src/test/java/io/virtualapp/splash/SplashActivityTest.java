/*
 * Robolectric tests of SplashActivity against local HTTP servers on 127.0.0.1. setUp fixes the
 * Android ID so reports can be matched by pid. The first test runs the splash twice with ApiServer
 * up and checks three stored entries, a saved lastDate and three reports. The second clicks the
 * jump button with no server and counts toasts. The third answers the app-list port with an empty
 * reply. waitUntil drives the main looper, because HttpUtils posts its callbacks there.
 */
package io.virtualapp.splash;

import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import io.virtualapp.*;
import io.virtualapp.home.HomeActivity;
import io.virtualapp.utils.SaveAndGetUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.*;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Before
	public void setUp() {
		// This value appears in the reports as pid=a1b2c3.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
	}

	@Test
	public void launchesReportStoreNewAppsAndGoHome() throws Exception {
		ApiServer server = new ApiServer();
		try {
			// The finished splash serves only as a Context. createDB on this new instance sets the
			// database name before anything is read.
			SaveAndGetUtils db = SaveAndGetUtils.getInstance(launchUntilHome());
			db.createDB("微信小号", null);
			assertEquals(3, db.getAllData(App.class).size());
			assertNotNull(VApp.getPreferences().getString("lastDate", null));
			// A second launch must add no rows, so the count stays three.
			launchUntilHome();
			assertEquals(3, db.getAllData(App.class).size());
			// The three reports span both launches, and the last is an activation report.
			assertEquals(3, server.records.size());
			assertTrue(server.records.get(2).startsWith("/API/Insert_Activation.aspx"));
			assertTrue(server.records.toString().contains("pid=a1b2c3"));
			assertTrue(server.records.toString().contains("StoreName=official"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void withoutServerJumpGoesHomeAndReportsStopAfterFourTries() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.findViewById(R.id.jump_iv).performClick();
		assertWentHome(splash);
		// Waits up to 10 s for nine toasts, then 500 ms more to show that no tenth arrives.
		waitUntil(10000, () -> shownToastCount() >= 9);
		waitUntil(500, () -> shownToastCount() > 9);
		assertEquals(9, shownToastCount());
		assertEquals("网络错误，请检查网络设置", getTextOfLatestToast());
	}

	@Test
	public void ignoresAnAppListReplyWithoutList() throws Exception {
		// Only the app-list port answers, with status 200 and no body (length -1).
		HttpServer apps = HttpServer.create(new InetSocketAddress("127.0.0.1", 8036), 0);
		apps.createContext("/", e -> { e.sendResponseHeaders(200, -1); e.close(); });
		apps.start();
		try {
			Robolectric.buildActivity(SplashActivity.class).setup();
			// A predicate that never holds turns this into 2 s of idling. The test passes if no
			// callback throws meanwhile.
			waitUntil(2000, () -> false);
		} finally {
			apps.stop(0);
		}
	}

	static SplashActivity launchUntilHome() throws InterruptedException {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitUntil(10000, splash::isFinishing);
		assertWentHome(splash);
		return splash;
	}

	private static void assertWentHome(SplashActivity splash) {
		assertTrue(splash.isFinishing());
		// getNextStartedActivity removes the Intent it returns, so each start can be checked only
		// once.
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	private static void waitUntil(long millis, BooleanSupplier done) throws InterruptedException {
		// Each pass checks the condition, runs the main looper's posted work, then sleeps 50 ms.
		// It ends on success or timeout without failing, so callers assert afterwards.
		for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(getMainLooper()).idle();
		}
	}
}
