/*
 * Keeps the running Application in a static field from onCreate onward and can end its own
 * process.
 */
package demo;

import android.app.Application;
import android.os.Process;

public class AdApplication extends Application {
	public static AdApplication myAdAPP;

	@Override
	public void onCreate() {
		super.onCreate();
		myAdAPP = this;
	}

	// Ends the app's own process.
	public void killMyself() {
		Process.killProcess(Process.myPid());
	}
}
