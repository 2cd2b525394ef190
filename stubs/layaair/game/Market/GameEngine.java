// Stand-in for the LayaAir game engine: no renderer, only a one-colour view where the game's canvas would be.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
	private static final String TAG = "GameEngine";
	private final Context mContext;
	private IPluginRuntimeProxy mProxy;
	private final Map<String, String> mOptions = new HashMap<String, String>();
	private View mView;

	public GameEngine(Context context) {
		mContext = context;
	}

	public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
		mProxy = proxy;
		Log.i(TAG, "game_plugin_set_runtime_proxy for " + proxy.getActivity().getLocalClassName());
	}

	public void game_plugin_set_option(String key, String value) {
		mOptions.put(key, value);
		Log.i(TAG, "game_plugin_set_option " + key + "=" + value);
	}

	/**
	 * Ignores type and only makes a plain view, unlike the real engine, which loads and runs the
	 * game from gameUrl.
	 */
	public void game_plugin_init(int type) {
		Log.i(TAG, "game_plugin_init(" + type + ") " + mOptions.get("gameUrl"));
		mView = new View(mContext);
		mView.setBackgroundColor(Color.rgb(20, 90, 60));
	}

	public View game_plugin_get_view() {
		return mView;
	}

	public void game_plugin_onPause() {
		Log.i(TAG, "game_plugin_onPause");
	}

	public void game_plugin_onResume() {
		Log.i(TAG, "game_plugin_onResume");
	}

	public void game_plugin_onDestory() {
		Log.i(TAG, "game_plugin_onDestory");
	}
}
