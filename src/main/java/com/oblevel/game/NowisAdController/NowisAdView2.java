/*
 * A layout view that, as soon as it is built, asks a remote endpoint which ad container to show
 * and then adds that container as its child. It names itself from its XML id, reads game,
 * publisher and channel ids from the app's manifest meta-data, and builds a query URL that also
 * carries the SIM country and device id. A callback parses the reply, builds and configures a
 * container, then posts a message so the container is loaded and attached through the Handler.
 */
package com.oblevel.game.NowisAdController;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class NowisAdView2 extends RelativeLayout{
	private NowisAdContainer mNowisAdContainer;
	private Context mContext;
	private String mViewId;
	private AttributeSet mAttrs;
	
	public NowisAdView2(Context context, AttributeSet attrs) {

		super(context, attrs);
		mContext = context;
		mAttrs = attrs;
		int resindex = -1;
		for (int i = 0; i<attrs.getAttributeCount(); i++){
			if (attrs.getAttributeName(i).compareTo("id") == 0){
				resindex = i;
			}
		}
		Log.d("Nowis", "resindex=" + resindex);
		if (resindex == -1) {
			mViewId = "default";
		} else {
			try {
				int resid = Integer.parseInt(attrs.getAttributeValue(resindex).substring(1));
				mViewId = context.getResources().getResourceEntryName(resid);
			} catch (Exception e) {
				mViewId = "default";
			}
		}
		Log.d("Nowis", "mViewId=" + mViewId);
		loadAds();
	}
	
	/**
	 * Takes the view id directly, so no attribute lookup is needed.
	 */
	public NowisAdView2(Context context, AttributeSet attrs, String view_id) {
		super(context, attrs);
		mContext = context;
		mAttrs = attrs;
		mViewId = view_id;
		Log.d("Nowis", "mViewId=" + mViewId);
		loadAds();
	}
	
	public void loadAds(){
///////////////// request ad_publisher & ad_code and pass data to a container
	getPublisherId(getBundleAdPublisher(), getBundleChannelId(), new NowisResponseHandler(){
		public void handle(String received) {
			// Trailing whitespace is trimmed so the last field's value has no line ending.
			final String s = received.replaceAll("\\s+$", "");
			Log.d("Nowis", s);
			// A reply that does not start with "ad_type" is ignored, and no container is ever
			// added.
			if (s.startsWith("ad_type")){
				// Fields are read by position: type, then ad code, then package name. For example,
				// "ad_type=a&code=b&pkg=c" yields "a", "b" and "c".
				String[] parameters = s.split("&");
				String ad_type = parameters[0].substring(parameters[0].indexOf('=') + 1);
				Log.d("Nowis", "ad_type=" + ad_type);
				if (ad_type.compareTo("adLantis") == 0){
					mNowisAdContainer = new NowisAdLantisAdContainer(mContext, mAttrs);
				} else if (ad_type.compareTo("wooboo") == 0){
					mNowisAdContainer = new NowisWoobooAdContainer(mContext, mAttrs);
				} else {
					// Any unrecognised type gets the default container, built without the XML
					// attributes.
					mNowisAdContainer = new NowisGoogleAdContainer(mContext, null);
				}
				String adCode = parameters[1].substring(parameters[1].indexOf('=') + 1);
				mNowisAdContainer.setPublisherId(adCode);
				String packageName = parameters[2].substring(parameters[2].indexOf('=') + 1);
				mNowisAdContainer.setPackageName(packageName);
				// Loading and attaching are deferred to the Handler's looper rather than done
				// inside the response callback.
				getAdCodeHandler.sendEmptyMessage(0);
			}
		}
		});
	}
	
	/**
	 * Created when the view is constructed, so it is bound to that thread's looper. It relies on
	 * mNowisAdContainer being set before the message is sent.
	 */
	final Handler getAdCodeHandler = new Handler() {
		public void handleMessage(Message msg) {
			mNowisAdContainer.loadAds();
			addView(mNowisAdContainer);
		}
	};

///////////////// connection part
	private void getPublisherId(String ad_id, String channel_id, NowisResponseHandler handler) {
		String game_id = getBundleGameId();
		NowisHttpClient httpClient = new NowisHttpClient();
		httpClient.setResponseHandler(handler);
		
		TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String region_id = tm.getSimCountryIso();
		
        String url = "http://www.adserver.example/game/getAdCodev2.php?" +
			"game_id=" + game_id +
			"&ad_id=" + ad_id +
			"&channel_id=" + channel_id +
			"&version=" + NowisStat.getInstance().getMVersion()+
			"&region_id=" + region_id+
			"&view_id=" + mViewId+
			"&device=" + Secure.getString(mContext.getContentResolver(), Secure.ANDROID_ID);
        httpClient.sendHttpRequest(url, "");
	}
	
	/**
	 * Returns an empty string when the package lookup fails; otherwise it returns whatever the
	 * meta-data holds for the key. The two getters below repeat the same lookup.
	 */
	private String getBundleGameId(){
		String result = "";
		PackageManager pm = mContext.getPackageManager();
		try {
			Bundle bundle = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
			result = bundle.getString("NOWIS_GAME_ID");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	private String getBundleAdPublisher(){
		String result = "";
		PackageManager pm = mContext.getPackageManager();
		try {
			Bundle bundle = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
			result = bundle.getString("NOWIS_AD_PUBLISHER");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	private String getBundleChannelId(){
		String result = "";
		PackageManager pm = mContext.getPackageManager();
		try {
			Bundle bundle = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
			result = bundle.getString("NOWIS_CHANNEL_ID");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
}
