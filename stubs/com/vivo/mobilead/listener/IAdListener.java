// Stand-in for vivo's ad SDK: banner and interstitial callbacks.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
	void onAdReady();
	void onAdShow();
	void onAdClick();
	void onAdClosed();
	void onAdFailed(VivoAdError error);
}
