/*
 * Forwards each game script call to the MainActivity held in mMainActivity, which must be set
 * before the first call arrives. Only hideSplash moves its work to the UI thread; the other
 * methods call straight through on the engine's thread.
 */
package demo;

import xnhdAPI.ApkManager;

// Called by name by the engine's reflection bridge, from the engine's thread.
public class JSBridge {
	public static MainActivity mMainActivity;

	public static void hideSplash() {
		// The splash is a Dialog, so it has to be dismissed on the UI thread, not on the calling
		// engine thread.
		mMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				MainActivity.mSplashDialog.dismissSplash();
			}
		});
	}

	public static void showBannerAD() {
		mMainActivity.showBannerAD();
	}

	public static void hideBannerAd() {
		mMainActivity.hideBannerAd();
	}

	public static void showInterstitialAD() {
		mMainActivity.showInterstitialAD();
	}

	public static void showVideoAD() {
		mMainActivity.showVideoAD();
	}

	public static void backGameInit() {
		mMainActivity.backGameInit();
	}

	public static void reportJSError(String msg) {
		mMainActivity.reportJSError(msg);
	}

	// One exit dialog at a time: cancelling it clears the flag.
	public static void PressBack() {
		if (!ApkManager.isBackBtnPress) {
			ApkManager.setBackBtnPress(true);
			mMainActivity.PressBack();
		}
	}
}
