// Stand-in for vivo's ad SDK: the position ID of an ad.
package com.vivo.mobilead.banner;

public class BannerAdParams {
	String positionId;
	int refreshSeconds;

	public static class Builder {
		private final BannerAdParams p = new BannerAdParams();

		public Builder(String positionId) {
			p.positionId = positionId;
		}

		public void setRefreshIntervalSeconds(int seconds) {
			p.refreshSeconds = seconds;
		}

		public BannerAdParams build() {
			return p;
		}
	}
}
