/*
 * Container that, on loadAds, adds a Google AdView built from the stored publisher id; calling it
 * again adds another.
 */
package com.oblevel.game.NowisAdController;

import android.content.Context;
import android.util.AttributeSet;
import com.google.ads.AdView;

public class NowisGoogleAdContainer extends NowisAdContainer {
	public NowisGoogleAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAds() {
		addView(new AdView(getContext(), mPublisherId));
	}
}
