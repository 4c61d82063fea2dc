// Stand-in for the Tencent location SDK: a device stand-in. How often a listener gets a fix.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
	public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

	private long interval = 10000;

	public static TencentLocationRequest create() {
		return new TencentLocationRequest();
	}

	/** milliseconds between fixes */
	public TencentLocationRequest setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public long getInterval() {
		return interval;
	}

	/** Every fix of this device carries the full address, whatever level is asked for. */
	public TencentLocationRequest setRequestLevel(int level) {
		return this;
	}
}
