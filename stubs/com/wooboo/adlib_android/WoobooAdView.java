// Stand-in for the Wooboo banner.
package com.wooboo.adlib_android;

import android.content.Context;
import android.widget.TextView;

public class WoobooAdView extends TextView {
	public WoobooAdView(Context context, String adCode) {
		super(context);
		setText(adCode);
	}
}
