// Stand-in for vivo's ad SDK: an ad error with its message.
package com.vivo.mobilead.model;

public class VivoAdError {
	private final String mMsg;

	public VivoAdError(String msg) {
		mMsg = msg;
	}

	@Override
	public String toString() {
		return mMsg;
	}
}
