// Stand-in for vivo's banner ad (an ad service, not rebuilt): a one-colour view with the word "AD".
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
	private final Activity mActivity;

	/**
	 * Never calls the listener; the real SDK reports ad results through it.
	 */
	public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
		mActivity = activity;
		Log.i("VivoBannerAd", "banner " + params.positionId + ", refresh every " + params.refreshSeconds + " s");
	}

	public View getAdView() {
		TextView view = new TextView(mActivity);
		view.setText("AD");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(30, 80, 200));
		return view;
	}
}
