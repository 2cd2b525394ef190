// Stand-in for vivo's rewarded video ad (an ad service, not rebuilt): a loaded video plays to its end at once.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.util.Log;

import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {
	private static final String TAG = "VivoVideoAd";
	private final VideoAdListener mListener;
	private final String mPositionId;
	private boolean mLoaded;

	public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
		mListener = listener;
		mPositionId = params.positionId;
	}

	public void loadAd() {
		Log.i(TAG, "loadAd " + mPositionId);
		mLoaded = true;
		mListener.onAdLoad();
	}

	// One load serves one play.
	public void showAd(Activity activity) {
		Log.i(TAG, "showAd " + mPositionId);
		if (!mLoaded) {
			mListener.onVideoError("video not loaded");
			return;
		}
		mLoaded = false;
		mListener.onVideoStart();
		mListener.onVideoCompletion();
		mListener.onVideoCloseAfterComplete();
	}
}
