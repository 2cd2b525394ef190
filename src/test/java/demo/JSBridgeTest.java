/*
 * Robolectric tests that drive JSBridge the way the engine does. js invokes a static method by
 * name on a separate thread, waits for it, and then drains the main looper so that posted UI work
 * runs. Each test starts from a launched MainActivity with the exit flag cleared. Results are
 * checked through view state, the dialogs, and the ConchJNI and MobclickAgent log tags.
 */
package demo;

import static demo.LaunchTest.content;
import static demo.LaunchTest.launchGame;
import static demo.LaunchTest.logs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.video.VideoAdListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import xnhdAPI.AdManager;
import xnhdAPI.ApkManager;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
	MainActivity a;

	@Before
	public void startGame() {
		// The flag is static, so a true value left by an earlier test would make PressBack ignore
		// every call.
		ApkManager.setBackBtnPress(false);
		a = launchGame().get();
	}

	// Calls JSBridge by name from the engine's thread, as its reflection bridge does, then lets the UI thread run.
	static void js(final String name, final String... args) throws Exception {
		// Every argument is a String, so every parameter type is String; with no arguments,
		// getMethod looks up a method that takes none.
		final Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, String.class);
		Thread engine = new Thread(new Runnable() {
			public void run() {
				try {
					JSBridge.class.getMethod(name, types).invoke(null, (Object[]) args);
				} catch (Exception e) {
					// Wraps the checked reflection exception so run can throw it; join does not
					// rethrow it, so a failure here shows only through the test's later
					// assertions.
					throw new RuntimeException(e);
				}
			}
		});
		engine.start();
		// join ensures the call has finished and queued its UI work before the looper is drained.
		engine.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String lastJs() {
		List<String> scripts = logs("ConchJNI");
		// The most recent script logged under ConchJNI; this throws if no script has been run yet.
		return scripts.get(scripts.size() - 1);
	}

	@Test
	public void hideSplashClosesSplashDialog() throws Exception {
		js("hideSplash");
		assertFalse(MainActivity.mSplashDialog.isShowing());
	}

	@Test
	public void bannerShowsHidesAndShowsAgain() throws Exception {
		// Child 1 of the content frame is the banner, laid over the engine view at child 0.
		View banner = content(a).getChildAt(1);
		js("showBannerAD");
		assertEquals(View.VISIBLE, banner.getVisibility());
		js("hideBannerAd");
		assertNotEquals(View.VISIBLE, banner.getVisibility());
		js("showBannerAD");
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialHidesBannerWhileShownAndReportsToJs() throws Exception {
		View banner = content(a).getChildAt(1);
		js("showBannerAD");
		js("showInterstitialAD");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// VivoInterstitialAd as built here closes 2000 ms after showing, so idling 2 s runs
		// onAdClosed, which brings the banner back and reports 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("InterstitialCallback(1)", lastJs());

		// Not loaded again: the ad fails.
		js("showInterstitialAD");
		assertEquals("InterstitialCallback(0)", lastJs());
	}

	@Test
	public void videoRewardsOnlyFullPlays() throws Exception {
		js("showVideoAD");
		// VivoVideoAd as built here plays to completion inside showAd, so the success script is
		// already logged when js returns.
		assertEquals("VideoCallback(\"Success\")", lastJs());
		assertEquals(0, AdManager.videoShow);
		// The next load waits 30 s.
		assertNotNull(a.task);

		// The one load has been spent, so the player's error text goes straight to JS as the
		// result.
		js("showVideoAD");
		assertEquals("VideoCallback(\"video not loaded\")", lastJs());

		// The listener is read by reflection so that callbacks can be played by hand.
		Field field = MainActivity.class.getDeclaredField("mVideoAdListener");
		field.setAccessible(true);
		VideoAdListener player = (VideoAdListener) field.get(a);
		player.onVideoStart();
		// A close at position 5 with no completion before it reports Fail.
		player.onVideoClose(5);
		assertEquals("VideoCallback(\"Fail\")", lastJs());
		player.onVideoCompletion();
		player.onVideoCloseAfterComplete();
		player.onFrequency();
		assertEquals("VideoCallback(\"Fail\")", lastJs());
		assertTrue(logs("ConchJNI").contains("VideoCallback(\"Success\")"));
		// Cancels the pending reload task left by the first play.
		a.task.cancel();
	}

	@Test
	public void exitDialogOneAtATimeCancelAsksAgainConfirmKills() throws Exception {
		// A system Back opens the exit dialog too; it is cancelled first so the JS path starts
		// with no dialog up.
		a.onBackPressed();
		AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
		back.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(back.isShowing());

		js("PressBack");
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(back, first);
		// The flag set by the first call makes this call a no-op, so the latest dialog is still
		// the same one.
		js("PressBack");
		assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
		first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling clears the flag, which lets the next PressBack open a new dialog.
		assertFalse(ApkManager.isBackBtnPress);

		js("PressBack");
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, again);
		// Confirming finishes the activity and kills the process, which ShadowProcess records
		// instead of ending the test run.
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void backGameInitRestartsGameWithoutSecondBanner() throws Exception {
		View engineView = content(a).getChildAt(0);
		View banner = content(a).getChildAt(1);
		js("backGameInit");
		assertNotSame(engineView, content(a).getChildAt(0));
		// The same banner stays on top of the new engine view.
		assertSame(banner, content(a).getChildAt(1));
		// VivoBannerAd logs once per construction, so a single line means the restart built no new
		// banner.
		assertEquals(1, logs("VivoBannerAd").size());
	}

	@Test
	public void reportJSErrorReachesAnalytics() throws Exception {
		js("reportJSError", "ReferenceError: x is not defined");
		// The message reaches MobclickAgent.reportError unchanged, which logs it after the word
		// reportError.
		assertTrue(logs("MobclickAgent").contains("reportError ReferenceError: x is not defined"));
	}
}
