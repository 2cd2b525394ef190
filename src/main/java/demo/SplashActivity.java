/*
 * Shows a splash ad whose position ID is read from MainActivity's manifest meta-data. Whether the
 * ad ends or fails, control moves on through goToGame to MainActivity, so the game starts even
 * when no ad can be shown.
 */
package demo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import xnhdAPI.AdManager;

public class SplashActivity extends Activity {
	private static String TAG = "GameLog";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the meta-data lookup throws NameNotFoundException, this empty ID is what the ad
		// request gets.
		String splashId = "";
		try {
			// The splash position ID sits in MainActivity's meta-data.
			splashId = getPackageManager().getActivityInfo(new ComponentName(this, MainActivity.class),
					PackageManager.GET_META_DATA).metaData.getString("splash");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// onAdShow only logs; both onAdEnd and onAdFailed lead to goToGame.
		new VivoSplashAd(this, new SplashAdParams.Builder(splashId).build(), new SplashAdListener() {
			@Override
			public void onAdShow() {
				Log.i(TAG, "Splash onAdShow");
			}

			@Override
			public void onAdEnd() {
				goToGame();
			}

			@Override
			public void onAdFailed(VivoAdError error) {
				Log.i(TAG, "Splash onAdFailed reason: " + error);
				goToGame();
			}
		}).loadAd();
	}

	// The splash shows once: MainActivity then goes straight to the game.
	private void goToGame() {
		AdManager.setNeedShowSplash(false);
		startActivity(new Intent(this, MainActivity.class));
		// Finishing means Back from MainActivity does not return to the splash.
		finish();
	}
}
