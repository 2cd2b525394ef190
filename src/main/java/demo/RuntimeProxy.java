/*
 * Hands the engine the activity it was built with; getActivity always returns that same instance.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

// The app's side of the engine.
public class RuntimeProxy implements IPluginRuntimeProxy {
	private final Activity mActivity;

	public RuntimeProxy(Activity activity) {
		mActivity = activity;
	}

	@Override
	public Activity getActivity() {
		return mActivity;
	}
}
