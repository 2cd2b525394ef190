/*
 * Because the dialog is not cancelable, Back leaves it up; JSBridge.hideSplash closes it through
 * dismissSplash on the UI thread.
 */
package demo;

import android.app.Dialog;
import android.content.Context;

// Full-screen splash over the game while it loads.
public class SplashDialog extends Dialog {
	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setContentView(R.layout.splash_dialog);
		setCancelable(false);
	}

	public void showSplash() {
		show();
	}

	public void dismissSplash() {
		dismiss();
	}
}
