// Stand-in for vivo's ad SDK: the bridge its video page hands to the host activity.
package com.vivo.ad.video;

public interface ActivityBridge {
	void onPause();
	void onResume();
	boolean onBackPressed();
}
