// Stand-in for the Google Ads banner.
package com.google.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context, String adCode) {
		super(context);
		setText(adCode);
	}
}
