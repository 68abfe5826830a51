/*
 * Container that shows an AdLantis banner built from the publisher id.
 */
package com.oblevel.game.NowisAdController;

import android.content.Context;
import android.util.AttributeSet;
import jp.adlantis.android.AdlantisView;

public class NowisAdLantisAdContainer extends NowisAdContainer {
	public NowisAdLantisAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAds() {
		// Uses mPublisherId as set beforehand, so setPublisherId must come first; each call adds
		// another child.
		addView(new AdlantisView(getContext(), mPublisherId));
	}
}
