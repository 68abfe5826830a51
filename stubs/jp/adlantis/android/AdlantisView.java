// Stand-in for the AdLantis banner.
package jp.adlantis.android;

import android.content.Context;
import android.widget.TextView;

public class AdlantisView extends TextView {
	public AdlantisView(Context context, String adCode) {
		super(context);
		setText(adCode);
	}
}
