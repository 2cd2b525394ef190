// Stand-in for vivo's ad SDK: the position ID of an ad.
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
	String positionId;

	public static class Builder {
		private final InterstitialAdParams p = new InterstitialAdParams();

		public Builder(String positionId) {
			p.positionId = positionId;
		}

		public InterstitialAdParams build() {
			return p;
		}
	}
}
