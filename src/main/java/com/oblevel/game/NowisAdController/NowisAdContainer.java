/*
 * Abstract banner holder: callers set the publisher id and package name, then call loadAds, which
 * each subclass implements by adding its own network's view.
 */
package com.oblevel.game.NowisAdController;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class NowisAdContainer extends RelativeLayout {
	protected String mPublisherId;
	protected String mPackageName;

	public NowisAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPublisherId(String publisherId) {
		mPublisherId = publisherId;
	}

	public void setPackageName(String packageName) {
		mPackageName = packageName;
	}

	public abstract void loadAds();
}
