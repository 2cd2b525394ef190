/*
 * Holds ad state in static fields shared by the whole process, and turns ad outcomes into script
 * calls that ConchJNI.RunJS passes to the game's JS. Interstitial results go out as a bare
 * integer. Video results go through JSONObject.quote, so "Success" becomes
 * VideoCallback("Success"), a valid JS string literal. A video counts as rewarded only if
 * VideoComplete ran before CheckVideoComplete.
 */
package xnhdAPI;

import org.json.JSONObject;

import layaair.game.browser.ConchJNI;

// Ad states, and ad results sent to the game's JS.
public class AdManager {
	private static boolean needShowSplash = true;
	public static boolean bannerAdShow = false;
	public static boolean interstitialShow = false;
	// 1 loaded, 0 failed or playing, -1 no video ad
	public static int videoShow = -1;
	private static boolean videoComplete = false;

	public static boolean getNeedShowSplash() {
		return needShowSplash;
	}

	public static void setNeedShowSplash(boolean need) {
		needShowSplash = need;
	}

	public static void setBannerAdShow(boolean show) {
		bannerAdShow = show;
	}

	public static void setInterstitialShow(boolean show) {
		interstitialShow = show;
	}

	public static void setVideoShow(int state) {
		videoShow = state;
	}

	public static void InterstitialCallbackToJs(int result) {
		ConchJNI.RunJS("InterstitialCallback(" + result + ")");
	}

	public static void VideoCallbackToJs(String result) {
		ConchJNI.RunJS("VideoCallback(" + JSONObject.quote(result) + ")");
	}

	public static void VideoComplete() {
		videoComplete = true;
	}

	// Called when the video's page closes: "Success" only after a full play.
	public static void CheckVideoComplete() {
		VideoCallbackToJs(videoComplete ? "Success" : "Fail");
		// Reset after each report so the next video starts unrewarded until it, too, completes.
		videoComplete = false;
	}
}
