// Stand-in for the LayaAir runtime's APK self-update: the update server can't be had here, so it
// never finds a newer version and answers 1 (go on into the engine).
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
	public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
		Log.i("AutoUpdateAPK", "no newer version");
		callback.onReceiveValue(1);
	}
}
