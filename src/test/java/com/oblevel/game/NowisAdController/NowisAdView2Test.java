/*
 * Robolectric tests for NowisAdView2, with ids supplied through app metadata. A local HTTP server
 * acts as the HTTP proxy, records each ad-code query and replies with mReply. Each test checks
 * which banner appears and what the query carried.
 */
package com.oblevel.game.NowisAdController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NowisAdView2Test {
	volatile String mReply, mQuery;
	android.app.Application mApp = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game/getAdCodev2.php", exchange -> {
			mQuery = exchange.getRequestURI().getQuery();
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(mReply.getBytes());
			exchange.close();
		});
		server.start();
		// Sends plain HTTP requests for any host to the local server, matched by path.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		Bundle meta = new Bundle();
		meta.putString("NOWIS_GAME_ID", "g1");
		meta.putString("NOWIS_AD_PUBLISHER", "p1");
		meta.putString("NOWIS_CHANNEL_ID", "c1");
		shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName()).applicationInfo.metaData = meta;
	}

	String shown(NowisAdView2 view) throws Exception {
		// Polls up to 100 times at 50 ms, about five seconds, idling the main looper so posted
		// work can add the container.
		for (int i = 0; i < 100 && view.getChildCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (view.getChildCount() == 0) return "";
		// Expects the first child to be a container whose first child is the banner TextView.
		var banner = (android.widget.TextView) ((NowisAdContainer) view.getChildAt(0)).getChildAt(0);
		return banner.getClass().getSimpleName() + " " + banner.getText();
	}

	@Test
	public void layoutViewAsksWithItsIdsAndShowsWooboo() throws Exception {
		mReply = "ad_type=wooboo&ad_code=W1&package=com.w\n";
		var attrs = mApp.getResources().getLayout(android.R.layout.simple_list_item_1);
		// Two next calls move the parser past the document start onto the root element, whose
		// attributes include the id text1.
		attrs.next();
		attrs.next();
		android.provider.Settings.Secure.putString(mApp.getContentResolver(), "android_id", "a1");
		assertEquals("WoobooAdView W1", shown(new NowisAdView2(mApp, attrs)));
		assertTrue(mQuery, mQuery.matches("game_id=g1&ad_id=p1&channel_id=c1&version=2&region_id=.*&view_id=text1&device=a1"));
	}

	@Test
	public void codeViewShowsAdLantisOrGoogle() throws Exception {
		mReply = "ad_type=adLantis&ad_code=A1&package=com.a";
		assertEquals("AdlantisView A1", shown(new NowisAdView2(mApp, null, "bottom")));
		assertTrue(mQuery, mQuery.contains("&view_id=bottom&"));
		mReply = "ad_type=admob&ad_code=G1&package=com.g";
		assertEquals("AdView G1", shown(new NowisAdView2(mApp, null, "bottom")));
	}

	@Test
	public void replyWithoutAdTypeAddsNoAd() throws Exception {
		mReply = "status=error&code=3&reason=x";
		// A reply without ad_type leaves the view empty, yet the request must still have been
		// sent.
		assertEquals("", shown(new NowisAdView2(mApp, null, "bottom")));
		assertNotNull(mQuery);
	}
}
