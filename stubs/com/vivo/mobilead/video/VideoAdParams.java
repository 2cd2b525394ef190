// Stand-in for vivo's ad SDK: the position ID of an ad.
package com.vivo.mobilead.video;

public class VideoAdParams {
	String positionId;

	public static class Builder {
		private final VideoAdParams p = new VideoAdParams();

		public Builder(String positionId) {
			p.positionId = positionId;
		}

		public VideoAdParams build() {
			return p;
		}
	}
}
