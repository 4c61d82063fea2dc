/*
 * Stand-in for the Tencent location SDK: a device stand-in. After requestLocationUpdates it hands the
 * listener a fix on the main thread at once and again every request interval until removeUpdates.
 * The fix is read, each time, from the system properties obnonix.location.latitude, .longitude,
 * .accuracy, .province, .city, .district and .street (defaults: a place in Harbin).
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class TencentLocationManager {
	public static final int COORDINATE_TYPE_GCJ02 = 1;

	private static TencentLocationManager instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<TencentLocationListener, Runnable> updates = new HashMap<TencentLocationListener, Runnable>();

	private TencentLocationManager() {
	}

	public static synchronized TencentLocationManager getInstance(Context context) {
		if (instance == null) {
			instance = new TencentLocationManager();
		}
		return instance;
	}

	/** The coordinates of the properties are taken to be GCJ-02 already. */
	public void setCoordinateType(int type) {
	}

	public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
		removeUpdates(listener);
		final long interval = request.getInterval();
		Runnable fix = new Runnable() {
			public void run() {
				if (updates.get(listener) != this) {
					return;
				}
				listener.onLocationChanged(new Fix(), TencentLocation.ERROR_OK, "");
				if (updates.get(listener) == this) {
					handler.postDelayed(this, interval);
				}
			}
		};
		updates.put(listener, fix);
		handler.post(fix);
		return 0;
	}

	public void removeUpdates(TencentLocationListener listener) {
		Runnable fix = updates.remove(listener);
		if (fix != null) {
			handler.removeCallbacks(fix);
		}
	}

	private static String prop(String name, String def) {
		return System.getProperty("obnonix.location." + name, def);
	}

	private static class Fix implements TencentLocation {
		final double latitude = Double.parseDouble(prop("latitude", "45.748074"));
		final double longitude = Double.parseDouble(prop("longitude", "126.669630"));
		final float accuracy = Float.parseFloat(prop("accuracy", "30"));
		final String province = prop("province", "黑龙江省");
		final String city = prop("city", "哈尔滨市");
		final String district = prop("district", "南岗区");
		final String street = prop("street", "西大直街");

		public double getLatitude() {
			return latitude;
		}

		public double getLongitude() {
			return longitude;
		}

		public float getAccuracy() {
			return accuracy;
		}

		public String getProvince() {
			return province;
		}

		public String getCity() {
			return city;
		}

		public String getDistrict() {
			return district;
		}

		public String getStreet() {
			return street;
		}
	}
}
