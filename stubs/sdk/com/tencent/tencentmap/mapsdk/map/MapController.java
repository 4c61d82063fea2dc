// Stand-in for the Tencent raster map SDK: a renderer stand-in. Moves the map's centre.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;

public class MapController {
	private final MapView view;

	MapController(MapView view) {
		this.view = view;
	}

	public void animateTo(GeoPoint point) {
		view.getMap().setCenter(new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6));
		view.invalidate();
	}
}
