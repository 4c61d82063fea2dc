/*
 * Exercises the worker's 找活 screens against posts made on the test server. The device location is
 * fed in through obnonix.location.* system properties, which each test sets and the @After method
 * clears. The tests cover first-run tips, city choice by location or by letter index, paging of
 * lists ten rows at a time, the carousel link, sorting by time, area and price, the nearby list,
 * and a post's detail with its photos, map marker and call intent. A tip key listed for
 * worker(...) counts as already dismissed, so each test only runs the tips it means to check.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnonix.model.ChoseCityBean;
import com.obnonix.util.PublicStatic;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


/** The worker finds work: the city, the latest posts and the carousel, browsing by time, area and price, nearby posts, a post's detail. */
public class FindWorkTest extends WorkerTest {

	@After
	public void device() {
		// Clears every location property after each test, so a later test does not inherit a faked
		// location.
		for (String k : new String[] { "province", "city", "district", "street" })
			System.clearProperty("obnonix.location." + k);
	}

	private void locate(String province, String city, String district) {
		// Sets the province, city and district that the app reads as the device's location; the
		// street is left unchanged.
		System.setProperty("obnonix.location.province", province);
		System.setProperty("obnonix.location.city", city);
		System.setProperty("obnonix.location.district", district);
	}

	@Test
	public void firstRunTipsThenTheLocatedCityOrTheLetterIndexSetTheCity() throws Exception {
		locate("湖北省", "武汉市", "武昌区");
		String boss = account(PWD);
		// Posts in two different cities, so each list check shows that only the chosen city's post
		// appears.
		post(boss, "武汉电工", "湖北省 武汉市 武昌区", 200, 3);
		post(boss, "北京电工", "北京市 北京市 朝阳区", 200, 3);
		final Activity main = worker(account(PWD), null);
		assertEquals("下一步", tip(main));
		assertEquals("我知道了", tip(main)); // the tips end by starting location
		idle();
		// The latest alert asks whether to switch to the located city; its shaodeng button is the
		// switch choice.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("定位到您当前所在城市为武汉市,是否切换城市？", ((TextView) d.findViewById(R.id.tv_baoming_zhdialog_content)).getText().toString());
		d.findViewById(R.id.bn_baoming_zhdialog_shaodeng).performClick(); // 切换
		Activity city = next(main);
		assertEquals("武汉市", text(city, R.id.tv_changecity_dwcs));
		click(city, R.id.tv_changecity_dwcs);
		// Returns the city screen's result to the main screen, which then stores the city in its
		// preferences.
		result(main, city);
		assertEquals("武汉市", prefs().getString("City", ""));
		assertEquals("武汉市", text(main, R.id.tv_zhmain_more));
		ListView home = (ListView) main.findViewById(R.id.lv_fragment_zhmain);
		shows(home, "武汉电工");

		click(main, R.id.ll_zhmain_more); // the letter index: B, then 北京市
		city = next(main);
		final ListView cities = (ListView) city.findViewById(R.id.lv_changecity);
		waitFor("cities", () -> cities.getAdapter() != null);
		View bar = city.findViewById(R.id.ccs_changecity);
		// Treats the letter bar as 27 equal slots; 1.5/27 of its height is the middle of the
		// second slot, which the next assertion expects to be B.
		float y = bar.getHeight() * 1.5f / 27;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("B", text(city, R.id.tv_changecity));
		idle();
		// After idling, the list has scrolled so that its first visible row is the first city
		// under B.
		int first = cities.getFirstVisiblePosition();
		assertEquals("北京市", ((ChoseCityBean) cities.getAdapter().getItem(first)).getCity());
		row(cities, first);
		result(main, city);
		assertEquals("北京市", prefs().getString("Province", ""));
		assertEquals("北京市", text(main, R.id.tv_zhmain_more));
		shows(home, "北京电工");
	}

	@Test
	public void homeShowsTheCitysNewestPostsMoreOnPullingUpAndTheCarousel() throws Exception {
		String boss = account(PWD);
		// Makes eleven posts, one more than a page of ten, paying 101 to 111.
		for (int i = 1; i <= 11; i++)
			post(boss, "齐市活" + i, "黑龙江省 齐齐哈尔市 龙沙区", 100 + i, 2);
		String banner = server().addCarousel("招工季", "/upload/none.jpg", "天天有活");
		Activity main = worker(account(PWD), "黑龙江省 齐齐哈尔市", TIPS);
		ListView home = (ListView) main.findViewById(R.id.lv_fragment_zhmain);
		// Newest first: the first page holds posts 11 down to 2.
		shows(home, "齐市活11", "齐市活10", "齐市活9", "齐市活8", "齐市活7", "齐市活6", "齐市活5", "齐市活4", "齐市活3", "齐市活2");
		pullUp(home);
		// Pulling up loads the second page, which adds the single remaining post as row 10 of 11.
		assertEquals("齐市活1", shows(home, 11).get(10));
		pullUpPastTheEnd(home, "没有更多数据");

		final ViewPager vp = (ViewPager) main.findViewById(R.id.vp_fragment_zhmain);
		// The carousel's child views need not follow the server's order, so each one is clicked
		// and the intent whose id extra matches the new banner is kept.
		waitFor("carousel", () -> vp.getAdapter() != null && vp.getChildCount() > 0);
		Intent open = null;
		for (int i = 0; i < vp.getChildCount(); i++) {
			vp.getChildAt(i).performClick();
			Intent it = shadowOf(main).getNextStartedActivity();
			if (banner.equals(it.getStringExtra("id"))) open = it;
		}
		Activity page = Robolectric.buildActivity(LunBoTuDetailActivity.class, open).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.wv_lunbotudetail_temp)).getLastLoadedUrl();
		// The detail page loads ServiceUrl + "/lunbotu/" + the banner id.
		assertEquals(PublicStatic.ServiceUrl + "/lunbotu/" + banner, url);
	}

	@Test
	public void browseByTimeAreaAndPriceAfterTheirTips() throws Exception {
		locate("四川省", "成都市", "武侯区");
		String boss = account(PWD);
		post(boss, "成都晚活", "四川省 成都市 武侯区", 300, 20); // made first, starts last
		// A pause of just over a second keeps the ten later posts from sharing a creation time
		// with the first one.
		Thread.sleep(1100); // later creation times
		String[] early = new String[10];
		for (int i = 1; i <= 10; i++)
			post(boss, early[i - 1] = "成都活" + i, "四川省 成都市 锦江区", 100 + i, i);
		Activity main = worker(account(PWD), "四川省 成都市", TIPS[0], TIPS[1]);
		click(main, R.id.ll_zhmain_zhg);
		assertEquals("下一步", tip(main)); // 附近活儿, then 按时间, 按区域, 按价格
		assertEquals("下一步", tip(main));
		assertEquals("下一步", tip(main));
		assertEquals("我知道了", tip(main)); // opens the time choice
		choose(0); // 按最晚时间, by start date over two pages
		ListView time = (ListView) main.findViewById(R.id.lv_fragment_zh_anshijian);
		List<String> latest = new ArrayList<String>(Arrays.asList(early));
		latest.add("成都晚活");
		// The latest-time order is 成都晚活 followed by 成都活10 down to 成都活1; the first page holds the
		// first ten of these, and pulling up adds 成都活1.
		Collections.reverse(latest);
		shows(time, latest.subList(0, 10).toArray(new String[0]));
		pullUp(time);
		shows(time, latest.toArray(new String[0]));
		pullUpPastTheEnd(time, "没有更多数据了");
		click(main, R.id.tv_fragment_zh_anshijian);
		choose(1); // 按最早时间
		// The earliest-time order is 成都活1 to 成都活10, which fills exactly one page.
		shows(time, early);

		click(main, R.id.tv_fragment_zh_anquyu);
		PopupWindow wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) wheels.getContentView().findViewById(R.id.wv_popchose_area)).setCurrentItem(3); // 武侯区
		wheels.getContentView().findViewById(R.id.bn_popchose_ok).performClick();
		// Only 成都晚活 lies in 武侯区.
		shows((ListView) main.findViewById(R.id.lv_fragment_zh_anquyu), "成都晚活");

		click(main, R.id.tv_fragment_zh_anjiage);
		choose(1); // 从小到大
		// In ascending price the ten 锦江区 posts (101 to 110) come first, in the order of the early
		// array, ahead of the 300 post.
		shows((ListView) main.findViewById(R.id.lv_fragment_zh_anjiage), early);

		// Overwrites the stored city with a name the region data lacks, to test how the area
		// choice copes.
		prefs().edit().putString("City", "天府新区").commit(); // a located city that the region data lacks
		click(main, R.id.tv_fragment_zh_anquyu);
		idle();
		click(main, R.id.tv_fragment_zh_anquyu); // the area choice opens on a blank city
		PopupWindow blank = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The second tap is expected to open a new popup instead of reusing the earlier wheels
		// popup.
		assertNotSame(wheels, blank);
		assertTrue(blank.isShowing());
	}

	/** Taps a row of the sort choice that drops down. */
	private void choose(int position) {
		// Lets the drop-down appear, then checks that it is showing before tapping the grid row at
		// the given position.
		idle();
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(p.isShowing());
		((GridView) p.getContentView().findViewById(R.id.gv_popwindow)).performItemClick(null, position, position);
	}

	@Test
	public void nearbyListsThePostsOfTheLocatedDistrict() throws Exception {
		locate("辽宁省", "沈阳市", "和平区");
		// The street completes the position line that the nearby screen shows.
		System.setProperty("obnonix.location.street", "太原街");
		String boss = account(PWD);
		post(boss, "和平区电工", "辽宁省 沈阳市 和平区", 200, 3);
		post(boss, "沈河区电工", "辽宁省 沈阳市 沈河区", 200, 3);
		// The chosen city is Harbin, but the nearby list follows the located district, so it lists
		// the 和平区 post and leaves out the 沈河区 one.
		Activity main = worker(account(PWD), "黑龙江省 哈尔滨市", TIPS);
		click(main, R.id.ll_zhmain_zhg);
		click(main, R.id.tv_zhmain_right);
		Activity near = next(main);
		shows((ListView) near.findViewById(R.id.lv_fujinhuolist), "和平区电工");
		pullUpPastTheEnd((ListView) near.findViewById(R.id.lv_fujinhuolist), "没有更多数据了");
		// The position line joins province, city, district and street with no separators.
		assertEquals("当前位置：辽宁省沈阳市和平区太原街", text(near, R.id.tv_fujinhuolist_dqwz));
	}

	@Test
	public void detailShowsThePostItsPhotosItsPlaceAndOffersTheCall() throws Exception {
		String boss = account(PWD);
		post(boss, "吉林电工", "吉林省 吉林市 船营区", 200, 3);
		// Marks only the first three tip keys as seen, so the detail screen's own four tips still
		// run.
		Activity main = worker(account(PWD), "吉林省 吉林市", TIPS[0], TIPS[1], TIPS[2]);
		Activity detail = open(main, "吉林电工");
		assertEquals("电工", text(detail, R.id.tv_zhaohuolistdetail_gzlx));
		assertEquals("200元/天", text(detail, R.id.tv_zhaohuolistdetail_gzdy));
		assertEquals("2人", text(detail, R.id.tv_zhaohuolistdetail_zprs));
		for (String t : new String[] { "下一步", "下一步", "下一步", "我知道了" })
			assertEquals(t, tip(detail));

		click(detail, R.id.bn_zhaohuolistdetail_kxc);
		Activity site = next(detail);
		GridView photos = (GridView) site.findViewById(R.id.gv_kanxianchang);
		assertEquals(1, photos.getAdapter().getCount());
		// One photo is expected, with a path ending in /upload/….jpg.
		assertTrue(String.valueOf(photos.getAdapter().getItem(0)).matches(".*/upload/.+\\.jpg"));

		click(detail, R.id.bn_zhaohuolistdetail_znr);
		Activity map = next(detail);
		idle();
		LatLng at = ((MapView) map.findViewById(R.id.mapview)).getMap().getMarkers().get(0).getPosition();
		// The first map marker's position is compared to within 1e-9.
		assertEquals(45.71, at.getLatitude(), 1e-9);
		assertEquals(126.61, at.getLongitude(), 1e-9);

		assertEquals("打电话", text(detail, R.id.tv_zhaohuolistdetail_more));
		click(detail, R.id.tv_zhaohuolistdetail_more);
		// The tianxie button is the call choice; the resulting ACTION_CALL intent dials the boss's
		// phone, which account(PWD) returned.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bn_baoming_zhdialog_tianxie).performClick(); // 拨打
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + boss, call.getDataString());
	}
}
