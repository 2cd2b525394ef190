// Stand-in for vivo's splash ad (an ad service, not rebuilt): a full-screen "AD" placeholder for three seconds.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class VivoSplashAd {
	private final Activity mActivity;
	private final SplashAdParams mParams;
	private final SplashAdListener mListener;

	public VivoSplashAd(Activity activity, SplashAdParams params, SplashAdListener listener) {
		mActivity = activity;
		mParams = params;
		mListener = listener;
	}

	public void loadAd() {
		Log.i("VivoSplashAd", "loadAd " + mParams.positionId);
		TextView view = new TextView(mActivity);
		view.setText("AD");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.BLACK);
		view.setBackgroundColor(Color.rgb(240, 200, 60));
		mActivity.setContentView(view);
		mListener.onAdShow();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				mListener.onAdEnd();
			}
		}, 3000);
	}
}
