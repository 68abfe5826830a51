/*
 * Container that, on loadAds, adds a Wooboo banner built from the stored publisher id.
 */
package com.oblevel.game.NowisAdController;

import android.content.Context;
import android.util.AttributeSet;
import com.wooboo.adlib_android.WoobooAdView;

public class NowisWoobooAdContainer extends NowisAdContainer {
	public NowisWoobooAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAds() {
		addView(new WoobooAdView(getContext(), mPublisherId));
	}
}
