// Stand-in for the LayaAir runtime's Java-to-JS call: there is no JS engine, the script is only logged.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
	public static void RunJS(String script) {
		Log.i("ConchJNI", script);
	}
}
