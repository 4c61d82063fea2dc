// Stand-in for the Tencent raster map SDK: a renderer stand-in. Web Mercator pixels (256 px tiles)
// around the map's centre, which sits in the middle of the view.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;

public class Projection {
	private final MapView view;

	Projection(MapView view) {
		this.view = view;
	}

	private double worldSize() {
		return 256 * Math.pow(2, view.getMap().getZoom());
	}

	private double x(double lng) {
		return (lng + 180) / 360 * worldSize();
	}

	private double y(double lat) {
		double r = Math.toRadians(lat);
		return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * worldSize();
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		LatLng c = view.getMap().getCenter();
		out.x = (int) Math.round(x(point.getLongitudeE6() / 1E6) - x(c.getLongitude()) + view.getWidth() / 2);
		out.y = (int) Math.round(y(point.getLatitudeE6() / 1E6) - y(c.getLatitude()) + view.getHeight() / 2);
		return out;
	}

	public float metersToEquatorPixels(float meters) {
		return (float) (meters * worldSize() / 40075016.686);
	}
}
