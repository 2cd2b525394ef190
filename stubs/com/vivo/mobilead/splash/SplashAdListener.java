// Stand-in for vivo's ad SDK: splash ad callbacks.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.VivoAdError;

public interface SplashAdListener {
	void onAdShow();
	void onAdEnd();
	void onAdFailed(VivoAdError error);
}
