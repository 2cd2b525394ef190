// Stand-in for vivo's interstitial ad (an ad service, not rebuilt): a loaded ad shows, then closes after two seconds.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
	private static final String TAG = "VivoInterstitialAd";
	private final IAdListener mListener;
	private final String mPositionId;
	private boolean mLoaded;

	public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
		mListener = listener;
		mPositionId = params.positionId;
	}

	public void load() {
		Log.i(TAG, "load " + mPositionId);
		mLoaded = true;
		mListener.onAdReady();
	}

	// One load serves one show.
	public void showAd() {
		Log.i(TAG, "showAd " + mPositionId);
		if (!mLoaded) {
			mListener.onAdFailed(new VivoAdError("interstitial not loaded"));
			return;
		}
		mLoaded = false;
		mListener.onAdShow();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				mListener.onAdClosed();
			}
		}, 2000);
	}
}
