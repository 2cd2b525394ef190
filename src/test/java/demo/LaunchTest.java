/*
 * Robolectric tests that follow a launch from the permission request through the splash ad to the
 * running engine. They also cover launches with no ad IDs or with a denied permission, and check
 * which lifecycle calls reach the engine and analytics. launchGame, content and logs are shared
 * with the other test classes. Results are read from the log tags that the ad, engine and
 * analytics classes write.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import xnhdAPI.AdManager;
import xnhdAPI.ApkManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * The permissions MainActivity requests, in the order the request assertion compares them.
	 */
	static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	@Before
	public void freshProcess() {
		// These flags are static, and other tests change them, so each test starts from a first
		// launch.
		AdManager.setNeedShowSplash(true);
		ApkManager.setBackBtnPress(false);
	}

	// Permissions granted and the splash already shown: the launch goes straight to the game.
	static ActivityController<MainActivity> launchGame() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		AdManager.setNeedShowSplash(false);
		// setup runs create, start and resume, so the controller holds a resumed activity.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	static ViewGroup content(MainActivity a) {
		// The window's content frame, whose children are the views the activity adds: the engine
		// view first, then the banner.
		return a.findViewById(android.R.id.content);
	}

	static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<String>();
		// ShadowLog keeps every message for the tag within the test, in call order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	@Test
	public void launchAsksPermissionsThenGoesToSplash() {
		// No permissions are granted here, so the launch asks for them and waits without loading
		// the engine.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue((a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
		assertArrayEquals(PERMISSIONS, shadowOf(a).getLastRequestedPermission().requestedPermissions);
		assertFalse(a.isLoad);

		a.onRequestPermissionsResult(1024, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertEquals(SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void splashAdShowsThenGameStartsWithoutSecondSplash() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		SplashActivity s = Robolectric.setupActivity(SplashActivity.class);
		// splash-id is the value SplashActivity reads from MainActivity's meta-data.
		assertEquals(List.of("loadAd splash-id"), logs("VivoSplashAd"));
		assertFalse(s.isFinishing());
		// The splash ad here ends after 3000 ms, so idling three seconds runs onAdEnd and then
		// goToGame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(s.isFinishing());

		Intent next = shadowOf(s).getNextStartedActivity();
		// Started from the splash's intent, with needShowSplash now false, MainActivity loads the
		// game and starts no further activity.
		MainActivity a = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(a.isLoad);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void gameStartShowsSplashDialogOverEngineWithHiddenBannerAndLoadsAds() {
		MainActivity a = launchGame().get();
		// The splash dialog stays up until the game calls hideSplash.
		assertTrue(MainActivity.mSplashDialog.isShowing());
		assertTrue(logs("GameEngine").contains("game_plugin_set_option gameUrl=http://stand.alone.version/index.html"));
		ViewGroup content = content(a);
		assertEquals(2, content.getChildCount());
		View banner = content.getChildAt(1);
		// The banner is added at once but stays GONE until the game asks for it.
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// 60 dp at density 0.75
		assertEquals(45, banner.getLayoutParams().height);
		// Both ads load during startup and report ready at once, so the interstitial flag is true
		// and video state is 1 (loaded).
		assertTrue(AdManager.interstitialShow);
		assertEquals(1, AdManager.videoShow);
	}

	@Test
	public void launchWithNoAdIdsGoesStraightToGameWithoutAds() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ActivityInfo info = pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), PackageManager.GET_META_DATA);
		for (String key : new String[] {"banner", "interstitial", "splash", "video", "native"}) {
			// Every ad ID is emptied in the package manager's record for MainActivity, which is
			// where the IDs are read from.
			info.metaData.putString(key, "");
		}
		shadowOf(pm).addOrUpdateActivity(info);

		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		// With every ID empty, the launch skips both the permission request and SplashActivity.
		assertNull(shadowOf(a).getLastRequestedPermission());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.isLoad);
		// Only the engine view is present, because no banner is added without a banner ID.
		assertEquals(1, content(a).getChildCount());
		assertEquals(-1, AdManager.videoShow);
		assertTrue(logs("VivoInterstitialAd").isEmpty());
	}

	@Test
	public void deniedPermissionOpensAppSettingsAndNoGame() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		a.onRequestPermissionsResult(1024, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		// A denial of either permission shows this toast and opens the settings page for this
		// package.
		assertEquals("应用缺少必要的权限！请点击\"授权\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
		Intent settings = shadowOf(a).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + a.getPackageName(), settings.getDataString());
		assertFalse(a.isLoad);
		assertFalse(a.isFinishing());

		// Granted in settings: back in the app, it goes on to the splash.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		// Even with RESULT_CANCELED, coming back from settings with the permissions now granted
		// leads on to SplashActivity.
		shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertEquals(SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void lifecycleReachesEngineOnlyOnceLoaded() {
		// A launch that never gets permissions never loads the engine, so the engine logs nothing
		// while analytics still sees onResume and onPause.
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		assertTrue(logs("GameEngine").isEmpty());
		assertEquals(List.of("onResume", "onPause"), logs("MobclickAgent"));

		ActivityController<MainActivity> c = launchGame();
		MainActivity a = c.get();
		a.loadVideoAd();
		c.pause().resume().pause().stop().destroy();
		List<String> engine = logs("GameEngine");
		// Only the last five engine calls are compared, because setup logged others before them;
		// the first onResume here comes from setup's resume.
		assertEquals(List.of("game_plugin_onResume", "game_plugin_onPause", "game_plugin_onResume", "game_plugin_onPause", "game_plugin_onDestory"),
				engine.subList(engine.size() - 5, engine.size()));
		// The pending video reload goes with the timer.
		assertNull(a.timer);
	}
}
