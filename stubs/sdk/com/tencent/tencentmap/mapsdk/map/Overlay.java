// Stand-in for the Tencent raster map SDK: a renderer stand-in. Something drawn over the map.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Canvas;

public class Overlay {
	public void draw(Canvas canvas, MapView mapView) {
	}
}
