/*
 * Fetches a URL on a new background thread and passes the UTF-8 body to the registered handler.
 */
package com.oblevel.game.NowisAdController;

import android.util.Log;
import java.net.URL;

public class NowisHttpClient {
	private NowisResponseHandler mHandler;

	public void setResponseHandler(NowisResponseHandler handler) {
		mHandler = handler;
	}

	public void sendHttpRequest(final String url, String data) {
		new Thread() {
			public void run() {
				try {
					// The handler runs on this worker thread; if none is set or the fetch fails,
					// the exception is only logged.
					mHandler.handle(new String(new URL(url).openStream().readAllBytes(), "UTF-8"));
				} catch (Exception e) {
					Log.e("Nowis", url, e);
				}
			}
		}.start();
	}
}
