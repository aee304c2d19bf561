/*
 * Tests HouseApps against a local HttpServer on the port named by cpURL. The server returns
 * servedXml for the cp_xml_file path and a 4x4 PNG for any path under /icons/. Each test sets the
 * XML and starts the activity through start, which waits until the list adapter is set or an
 * "Error: " log appears. The tests then check the featured block, the list rows, and that an
 * install button opens the store and finishes the screen.
 */
package com.lorrovan.crosspromote;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovan.photofix.R;
import com.lorrovan.photofix.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;

/** HouseApps against a server on this machine at the port that cpURL names. */
public class HouseAppsTest extends TestSupport {

	/**
	 * A new server is started before each test and stopped after it, so every test binds the port
	 * afresh.
	 */
	private HttpServer server;
	/**
	 * The handler reads this on each request, so it must be set before the activity starts.
	 */
	private String servedXml;
	// New icon names each test, so no icon comes from an earlier test's image cache.
	private final long iconSuffix = System.nanoTime();

	/**
	 * A featured app gets rating 4.5 and Featured 1, and any other app gets 3. Free is written as
	 * 1 or 0.
	 */
	private String app(String packageName, boolean featured, boolean free) {
		return "<Apps><Package>" + packageName + "</Package><Title>Title " + packageName
				+ "</Title><Desc>About " + packageName + "</Desc><Rating>" + (featured ? "4.5" : "3")
				+ "</Rating><Url>u</Url><Icon>" + packageName + iconSuffix + ".png</Icon><Free>"
				+ (free ? 1 : 0) + "</Free><Featured>" + (featured ? 1 : 0) + "</Featured></Apps>";
	}

	private String list(String... apps) {
		return "<CrossPromotion>" + String.join("", apps) + "</CrossPromotion>";
	}

	private String fullList() {
		// photofix is the app's own package and a is featured, so the list should hold only b and
		// c.
		return list(app("com.lorrovan.photofix", false, true), app("com.example.a", true, true),
				app("com.example.b", false, true), app("com.example.c", false, false));
	}

	@Before
	public void startServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String xmlPath = "/" + context.getString(R.string.cp_xml_file);
		ByteArrayOutputStream icon = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, icon);
		// The port comes from cpURL, so HouseApps reaches this server without any change to the
		// app.
		server = HttpServer.create(new InetSocketAddress("localhost",
				URI.create(context.getString(R.string.cpURL)).getPort()), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Any other path gets a 404, and a length of -1 tells HttpServer to send no body.
			byte[] body = path.equals(xmlPath) ? servedXml.getBytes(UTF_8)
					: path.startsWith("/icons/") ? icon.toByteArray() : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** HouseApps started, once its XML is handled: the list set or a parse error logged. */
	private HouseApps start(String xml) throws Exception {
		servedXml = xml;
		HouseApps screen = Robolectric.buildActivity(HouseApps.class).setup().get();
		// A parse failure never sets an adapter, so the log tag is the other way this wait can
		// end.
		waitFor(() -> screen.greatAppsList.getAdapter() != null
				|| !ShadowLog.getLogsForTag("Error: ").isEmpty());
		return screen;
	}

	private static View row(HouseApps screen, int position) {
		// Builds a fresh row with no recycled view, as the list itself would.
		return screen.greatAppsList.getAdapter().getView(position, null, screen.greatAppsList);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static boolean iconShown(View parent, int id) {
		return ((ImageView) parent.findViewById(id)).getDrawable() != null;
	}

	private static void assertOpensStore(HouseApps screen, String packageName) {
		// getNextStartedActivity removes the intent it returns, so each check sees a new launch.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + packageName, intent.getDataString());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void featuredAppAndListFillWithIconsSkippingOwnApp() throws Exception {
		HouseApps screen = start(fullList());
		View window = screen.getWindow().getDecorView(), first = row(screen, 0), second = row(screen, 1);
		// The icons load asynchronously, so the test waits until all three are drawn.
		waitFor(() -> iconShown(window, R.id.featuredAppIcon) && iconShown(first, R.id.appsIcon)
				&& iconShown(second, R.id.appsIcon));
		assertEquals("Title com.example.a", text(window, R.id.featuredAppTitle));
		assertEquals("About com.example.a", text(window, R.id.featuredAppDesc));
		assertEquals("4.5/5.0 Rating", text(window, R.id.featuredRatings));
		// Two rows remain after dropping the own app and the featured app a.
		assertEquals(2, screen.greatAppsList.getAdapter().getCount());
		assertEquals("Title com.example.b", text(first, R.id.appTitle));
		assertEquals("Free", text(first, R.id.appInstallIcon));
		assertEquals("Title com.example.c", text(second, R.id.appTitle));
		assertEquals("Paid", text(second, R.id.appInstallIcon));
	}

	@Test
	public void withoutFeaturedAppTheFirstIsPromotedAndLeftOutOfTheList() throws Exception {
		// b has no Free or Featured tag
		HouseApps screen = start(list(app("com.example.a", false, true),
				app("com.example.b", false, true).replaceAll("<F\\w+>\\d</F\\w+>", "")));
		assertEquals("Title com.example.a", text(screen.getWindow().getDecorView(), R.id.featuredAppTitle));
		assertEquals(1, screen.greatAppsList.getAdapter().getCount());
		assertEquals("Title com.example.b", text(row(screen, 0), R.id.appTitle));
		screen.findViewById(R.id.featuredInstallIcon).performClick();
		assertOpensStore(screen, "com.example.a");
	}

	@Test
	public void malformedXmlLeavesScreenUnfilled() throws Exception {
		// The missing closing tag makes the XML malformed. No adapter is set and the featured
		// title stays empty.
		HouseApps screen = start("<CrossPromotion>" + app("com.example.a", true, true));
		assertNull(screen.greatAppsList.getAdapter());
		assertEquals("", text(screen.getWindow().getDecorView(), R.id.featuredAppTitle));
	}

	@Test
	public void installButtonsOpenTheStoreAndCloseFinishes() throws Exception {
		HouseApps screen = start(fullList());
		screen.findViewById(R.id.featuredInstallIcon).performClick();
		assertOpensStore(screen, "com.example.a");
		// Each click finishes the screen, so a fresh one is started for each button.
		screen = start(fullList());
		// Row 1 is c, the paid app.
		row(screen, 1).findViewById(R.id.appInstallIcon).performClick();
		assertOpensStore(screen, "com.example.c");
		screen = start(fullList());
		screen.findViewById(R.id.closeBt).performClick();
		assertTrue(screen.isFinishing());
	}
}
