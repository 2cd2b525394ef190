// Stand-in for the LayaAir runtime's view of the app: only what the stand-in engine calls.
package layaair.game.IMarket;

import android.app.Activity;

public interface IPluginRuntimeProxy {
	Activity getActivity();
}
