// Stand-in for the Tencent raster map SDK: a renderer stand-in. The base activity of map screens; the
// lifecycle passes straight through to Activity.
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
