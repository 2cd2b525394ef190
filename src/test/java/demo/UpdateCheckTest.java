/*
 * Robolectric tests of checkApkUpdate on an activity still waiting for its permission answer, so
 * that the engine start the check causes can be seen. With a network, the engine starts at once.
 * With none, a dialog either opens the wireless settings, whose return through onActivityResult
 * with AR_CHECK_UPDATE runs the check again, or finishes the activity. A config with
 * IsHandleUpdateAPK=1 sends the check through AutoUpdateAPK and its callback instead.
 */
package demo;

import static demo.LaunchTest.content;
import static demo.LaunchTest.logs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.ValueCallback;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import layaair.game.config.config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	MainActivity a;
	ConnectivityManager cm;

	@Before
	public void launch() {
		// Launched and waiting on the permission answer: the engine is not loaded yet.
		a = Robolectric.setupActivity(MainActivity.class);
		cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Test
	public void networkOnStartsEngine() {
		// Robolectric's connectivity reports an active network by default, so the engine loads
		// without any dialog.
		a.checkApkUpdate(a);
		assertTrue(a.isLoad);
		assertEquals(1, content(a).getChildCount());
	}

	@Test
	public void networkOffAsksForSettingsThenChecksAgain() {
		// Kept so the network can be restored before returning from settings.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		a.checkApkUpdate(a);
		answer(DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
		// This request code routes the return from settings back into the update check.
		assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);
		assertFalse(a.isLoad);

		shadowOf(cm).setActiveNetworkInfo(network);
		// The return re-runs the check whatever the result code, and with the network back the
		// engine loads.
		a.onActivityResult(MainActivity.AR_CHECK_UPDATE, Activity.RESULT_CANCELED, null);
		assertTrue(a.isLoad);
	}

	@Test
	public void networkOffAndNoFinishes() {
		shadowOf(cm).setActiveNetworkInfo(null);
		a.checkApkUpdate(a);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
		assertFalse(a.isLoad);
	}

	@Test
	public void selfHandledUpdateGoesThroughAutoUpdateAPK() {
		// config is a process-wide singleton, so this init replaces its settings; CheckNetwork=1
		// also sets m_bCheckNetwork.
		config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\nCheckNetwork=1\n".getBytes()));
		final List<Integer> answers = new ArrayList<Integer>();
		a.checkApkUpdate(a, new ValueCallback<Integer>() {
			public void onReceiveValue(Integer value) {
				answers.add(value);
			}
		});
		// AutoUpdateAPK answers 1 from its constructor, synchronously, so the value is already
		// there when checkApkUpdate returns.
		assertEquals(List.of(1), answers);
		assertEquals(List.of("no newer version"), logs("AutoUpdateAPK"));
	}

	private void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails if no dialog is up, rather than clicking one that was already closed.
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Click handlers may post work, so the looper is drained before the caller checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
