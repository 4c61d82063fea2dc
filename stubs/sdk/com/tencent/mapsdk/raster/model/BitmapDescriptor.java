// Stand-in for the Tencent raster map SDK: a renderer stand-in. A marker icon, by drawable id.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
