// Stand-in for vivo's ad SDK: rewarded video callbacks.
package com.vivo.ad.video;

public interface VideoAdListener {
	void onAdLoad();
	void onAdFailed(String msg);
	void onNetError(String msg);
	void onRequestLimit();
	void onFrequency();
	void onVideoStart();
	void onVideoCompletion();
	void onVideoCloseAfterComplete();
	void onVideoClose(int currentPosition);
	void onVideoError(String msg);
}
