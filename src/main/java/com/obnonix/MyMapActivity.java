/*
 * Shows the other party's position, read from the "weidu"/"jingdu" extras, on a map together with
 * the device's own location. onCreate reads the extras, builds the MapView and a LocationOverlay
 * and starts location updates; onResume restarts them, and onPause and onDestroy stop them. Each
 * successful fix in onLocationChanged stores the device location, adds a marker at the other
 * party's point and centers the map there. It also passes the device position and accuracy to the
 * overlay, which draws an accuracy circle and a marker bitmap. myLocation animates to the last
 * stored fix.
 */
package com.obnonix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Overlay;
import com.tencent.tencentmap.mapsdk.map.Projection;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

public class MyMapActivity extends MapActivity implements TencentLocationListener {
	public static MyMapActivity activity;
	private TencentMap tencentMap;
	private TencentLocationManager mLocationManager;
	private TencentLocation mLocation;
	private MapView mMapView;

	private LocationOverlay mLocationOverlay;
	
	/**
	 * Both hold decimal degrees as text; Double.parseDouble throws NumberFormatException on text
	 * that is not a number.
	 */
	public String jingdu="";
	public String weidu="";

	private void initMapView() {
		mMapView = (MapView) findViewById(R.id.mapview);
		mMapView.setVisibility(View.VISIBLE);
		tencentMap = mMapView.getMap();
		mLocationManager = TencentLocationManager.getInstance(this);

		Bitmap bmpMarker = BitmapFactory.decodeResource(getResources(),
				R.drawable.mark_location);
		mLocationOverlay = new LocationOverlay(bmpMarker);
		// 添加Overlay
		mMapView.addOverlay(mLocationOverlay);
	}
	
	/**
	 * Converts degrees to the integer micro-degrees GeoPoint stores, e.g. 45.748074 becomes
	 * 45748074; the int cast drops any remaining fraction.
	 */
	private static GeoPoint of(TencentLocation l) {
		GeoPoint ge = new GeoPoint((int) (l.getLatitude() * 1E6),
				(int) (l.getLongitude() * 1E6));
		return ge;
	}
	
	private void startLocation()
    {
        TencentLocationRequest localTencentLocationRequest = TencentLocationRequest.create();
        // The interval is in milliseconds, so 1500000 asks for a fix about every 25 minutes.
        localTencentLocationRequest.setInterval(1500000L);
        mLocationManager.requestLocationUpdates(localTencentLocationRequest, this);
    }
	
	private void stopLocation()
    {
		mLocationManager.removeUpdates(this);
    }
	
	//我的位置
	public void myLocation(View v){
		// Does nothing until a successful fix has set mLocation.
		if (mLocation != null) {
            mMapView.getController().animateTo(of(mLocation));
        }
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymap);
		activity=this;
		TextView tv_title=(TextView)findViewById(R.id.tv_mymap_title);
		ImageView iv_back=(ImageView)findViewById(R.id.iv_mymap_back);
		tv_title.setText("在哪儿");
		iv_back.setOnClickListener(new MyOnClick());
		mLocationManager = TencentLocationManager.getInstance(this);
		jingdu=getIntent().getStringExtra("jingdu");
		weidu=getIntent().getStringExtra("weidu");
		initMapView();
		startLocation();
	}
	
	public class MyOnClick implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.iv_mymap_back:
				MyMapActivity.this.finish();
				break;
			default:
				break;
			}
		}
	}

	

	class LocationOverlay extends Overlay {
		GeoPoint geoPoint;
		/**
		 * Accuracy radius in meters; it stays 0, a zero-radius circle, until setAccuracy is
		 * called.
		 */
		float fAccuracy = 0;
		Bitmap bmpMarker;

		public LocationOverlay(Bitmap marker) {
			this.bmpMarker = marker;
		}

		/**
		 * The first call copies point; every later call updates the position from point.
		 */
		public void setGeoCoords(GeoPoint point) {
			if(geoPoint == null){
				this.geoPoint=new GeoPoint(point.getLatitudeE6(),point.getLongitudeE6());
			}else {
			geoPoint.setLatitudeE6(point.getLatitudeE6());
			geoPoint.setLongitudeE6(point.getLongitudeE6());
				
			}

		}

		public void setAccuracy(float accuracy) {
			fAccuracy = accuracy;
		}

		@Override
		public void draw(Canvas canvas, MapView mapView) {
			// Nothing is drawn before the first fix sets a point.
			if (geoPoint == null) {
				return;
			}

			Projection mapProjection = mapView.getProjection();
			Paint paint = new Paint();
			Point ptMap = mapProjection.toPixels(geoPoint, null);

			paint.setColor(Color.BLUE);
			// An alpha of 8 out of 255 makes the filled accuracy disc faint; Paint fills by
			// default.
			paint.setAlpha(8);
			paint.setAntiAlias(true);
			// Converts the accuracy in meters to a pixel radius at the current zoom.
			float fRadius = mapProjection.metersToEquatorPixels(fAccuracy);
			//绘制地址小蓝点 采用的是畫圓形的方法
			canvas.drawCircle(ptMap.x, ptMap.y, fRadius, paint);

			paint.setStyle(Paint.Style.STROKE);
			// The second pass redraws the same circle as a 200-alpha outline over the faint fill.
			paint.setAlpha(200);
			//绘制地址小蓝点 采用的是畫圓形的方法
			canvas.drawCircle(ptMap.x, ptMap.y, fRadius, paint);

			// 绘制marker
			if (bmpMarker != null) {
				paint.setAlpha(255);
				// Offsetting by half the bitmap size centers it on the point, e.g. a 40x40 bitmap
				// is drawn from (x-20, y-20).
				canvas.drawBitmap(bmpMarker,
						ptMap.x - bmpMarker.getWidth() / 2, ptMap.y
								- bmpMarker.getHeight() / 2, paint);
			}

			super.draw(canvas, mapView);
		}
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		if (error == TencentLocation.ERROR_OK) {
			mLocation = location;
			LatLng p = null;
			// Only the latitude is tested; an empty value selects fixed fallback coordinates and a
			// toast, and otherwise both strings are parsed.
			if(weidu.equals("")){
				Toast.makeText(activity, "不能获取对方经纬度信息,现已显示默认坐标", Toast.LENGTH_SHORT).show();
				p = new LatLng(45.748074, 126.669630);
			}else{
				p = new LatLng(Double.parseDouble(weidu), Double.parseDouble(jingdu));
			}

			// 显示marker
			MarkerOptions markerOpt = new MarkerOptions()
					.position(p)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.sendtocar_balloon)).title("对方在这哦");
			// Each successful fix adds another marker; earlier markers are not removed here.
			tencentMap.addMarker(markerOpt);

			tencentMap.setCenter(p);
			tencentMap.setZoom(15);

			mLocationOverlay.setAccuracy(mLocation.getAccuracy());
			// The overlay follows the device, while the map center stays on the other party's
			// point.
			mLocationOverlay.setGeoCoords(of(mLocation));
			mMapView.setVisibility(View.VISIBLE);
			mMapView.invalidate();
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Updates stop while the screen is not in the foreground; onCreate also starts them before
		// the first onResume.
		stopLocation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLocation();
	}

	@Override
	protected void onDestroy() {
		stopLocation();
		// The static reference is cleared only if it still points at this instance.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

}
