// Stand-in for the Tencent location SDK: a device stand-in. A position fix as the app reads it.
package com.tencent.map.geolocation;

public interface TencentLocation {
	int ERROR_OK = 0;

	double getLatitude();

	double getLongitude();

	/** metres */
	float getAccuracy();

	String getProvince();

	String getCity();

	String getDistrict();

	String getStreet();
}
