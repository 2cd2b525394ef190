// Stand-in for vivo's ad SDK: the position ID of an ad.
package com.vivo.mobilead.splash;

public class SplashAdParams {
	String positionId;

	public static class Builder {
		private final SplashAdParams p = new SplashAdParams();

		public Builder(String positionId) {
			p.positionId = positionId;
		}

		public SplashAdParams build() {
			return p;
		}
	}
}
