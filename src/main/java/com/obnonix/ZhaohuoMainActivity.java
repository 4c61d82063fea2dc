/*
 * Runs the app's four-tab main screen. All four fragments share one container and are switched by
 * hiding and showing them, while a bottom bar recolors its icons and labels to mark the current
 * tab. On first run, a chain of guide tips must be dismissed before the tab listeners are attached
 * and location updates start. The first successful location fix stores the coordinates, then
 * either shows the saved city or asks in a dialog whether to switch. The chosen province and city
 * are kept in the "USER_INFO" preferences, and a change of city refreshes the fragments.
 */
package com.obnonix;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.fragment.ZhaohuoFragment;
import com.obnonix.fragment.ZhaohuoMainFragment;
import com.obnonix.fragment.ZhaohuoMessageFragment;
import com.obnonix.fragment.ZhaohuoMyFragment;
import com.obnonix.view.ShowTipsBuilder;
import com.obnonix.view.ShowTipsView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class ZhaohuoMainActivity extends FragmentActivity {

	/**
	 * All four fragments are created with the activity and later added to the same container.
	 * Switching tabs only hides and shows them, so each keeps its views and loaded data between
	 * switches.
	 */
	private ZhaohuoMainFragment mainFragment = new ZhaohuoMainFragment();
	private ZhaohuoFragment zhaoHuoFragment = new ZhaohuoFragment();
	private ZhaohuoMessageFragment messageFragment = new ZhaohuoMessageFragment();
	private ZhaohuoMyFragment myFragment = new ZhaohuoMyFragment();
	/**
	 * A single listener instance serves the tab bar, the title-bar controls and both buttons of
	 * the change-city dialog, and tells them apart by view id.
	 */
	private MyOnClick onClick = new MyOnClick();
	/**
	 * This listener is passed to both requestLocationUpdates and removeUpdates, so it must stay
	 * the same object for removal to work.
	 */
	private MyLocations myLocation = new MyLocations();
	private TextView tv_title, tv_right, tv_more;
	private ImageView iv_zhaohuo, iv_main, iv_message, iv_my;
	private TextView tv_zhaohuo, tv_main, tv_message, tv_my;
	LinearLayout ll_zhuye, ll_zhg, ll_xiaoxi, ll_grzx;
	private LinearLayout ll_more;
	private TextView tv_messagecount;
	private TencentLocationManager mLocationManager;
	/**
	 * "USER_INFO" holds the stored coordinates and the chosen "Province" and "City"; preferences2
	 * holds the boolean flags that record which guide tips have been dismissed.
	 */
	private SharedPreferences preferences;
	private SharedPreferences preferences2;
	/**
	 * These hold the province and city from the latest location fix, or the fixed default pair set
	 * when the user declines to switch. They are forwarded to the change-city screen and saved
	 * when the user declines.
	 */
	String intentProvince = "";
	String intentcity = "";
	/**
	 * This flag is true only during the two-second window after the first Back press, and mHandler
	 * clears it when the window ends.
	 */
	boolean isExit;
	/**
	 * This holds the change-city dialog so the click handler can dismiss it. It is only assigned
	 * once changeCityDialog has run.
	 */
	private AlertDialog dialog;
	/**
	 * This code tags the change-city request so that onActivityResult can recognise the returned
	 * province and city.
	 */
	public static final int REQUESTCODE_CHANGECITY = 7842;

	ShowTipsView showtips0;
	public static ZhaohuoMainActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaohuomain);
		// This static reference lets other code reach the running instance. It is reassigned
		// whenever the activity is created and cleared when that instance is destroyed.
		activity = this;
		preferences = getSharedPreferences("USER_INFO", 0);
		preferences2 = getSharedPreferences("XINSHOUYINDAO", 0);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		// A newly begun transaction holds no operations, so on this path all four fragments are
		// added and only the home fragment is left showing.
		if (transaction.isEmpty()) {
			transaction.add(R.id.fl_zhmain, mainFragment);
			transaction.add(R.id.fl_zhmain, zhaoHuoFragment);
			transaction.add(R.id.fl_zhmain, messageFragment);
			transaction.add(R.id.fl_zhmain, myFragment);

			transaction.show(mainFragment).hide(zhaoHuoFragment)
					.hide(messageFragment).hide(myFragment);
			transaction.commit();
		}
		initView();

		boolean iszhiyin = preferences2.getBoolean(
				"xinshouzhiyin_zhaohuomainactivity_qiehuanchengshi", false);// 更改城市新手指引
		// When the city-switch tip has not yet been dismissed, the tab listeners and location
		// request are left to the guide callbacks, so the user cannot switch tabs while the tip is
		// on screen.
		if (iszhiyin==false) {
			if (showtips0 == null) {
				initXinShouZhiyinl();
			}
		}else{
			initLocation();
			ll_zhuye.setOnClickListener(onClick);
			ll_zhg.setOnClickListener(onClick);
			ll_xiaoxi.setOnClickListener(onClick);
			ll_grzx.setOnClickListener(onClick);
			ll_more.setOnClickListener(onClick);
			tv_right.setOnClickListener(onClick);

		}

	}

	//更改城市新手指引
	private void initXinShouZhiyinl() {
		// This first tip points at the city selector. Dismissing it records its flag and, if the
		// latest-posts tip is still pending, chains straight into that tip.
		showtips0 = new ShowTipsBuilder(activity).setTarget(ll_more)
				.setTitle("切换城市")
				.setDescription("改变城市也许能发现更适合自己的岗位")
				.setDelay(0)
				.setBackgroundAlpha(128).setCloseButtonColor(Color.RED)
				.setrecfbk(50, 36, 68, 36).setButtonText("下一步")
				.setCloseButtonTextColor(Color.WHITE).setButtonText("下一步")
				.setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
					@Override
					public void gotItClicked() {
						preferences2
								.edit()
								.putBoolean(
										"xinshouzhiyin_zhaohuomainactivity_qiehuanchengshi",
										true).commit();
						//最新消息的新手指引
						View view = mainFragment
								.getTv_zhaoHuoTxtView();
						// The second tip targets a view supplied by the home fragment, so that
						// fragment's views must already exist by the time the first tip is
						// dismissed.
						boolean isxinshouzhiyin = preferences2
								.getBoolean(
										"xinshouzhiyin_zhaohuomainfragment_zuixinxinxi",
										false);// 最新消息新手指引
						if (isxinshouzhiyin == false) {
							ShowTipsView showtips0 = new ShowTipsBuilder(
									activity)
									.setTarget(view)
									.setTitle("最新发布活儿")
									.setDescription("这是最新发布的岗位哦")
									.setDelay(0)
									.setBackgroundAlpha(128)
									.setrecfbk(0, 30, 0, 40)
									.setCloseButtonColor(Color.RED)
									.setCloseButtonTextColor(Color.WHITE)
									.setButtonText("我知道了")
									.setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {

										@Override
										public void gotItClicked() {
											preferences2
													.edit()
													.putBoolean(
															"xinshouzhiyin_zhaohuomainfragment_zuixinxinxi",
															true).commit();// 最新消息新手指引
											// The tab listeners and location updates are only
											// enabled once the last guide tip is dismissed, which
											// mirrors the already-guided branch in onCreate.
											ll_zhuye.setOnClickListener(onClick);
											ll_zhg.setOnClickListener(onClick);
											ll_xiaoxi.setOnClickListener(onClick);
											ll_grzx.setOnClickListener(onClick);
											ll_more.setOnClickListener(onClick);
											tv_right.setOnClickListener(onClick);
											initLocation();

										}
									}).build();
							showtips0.show(activity);
						}
					}
				}).build();
		showtips0.show(activity);
	

	}

	/**
	 * Only view lookups happen here. Click listeners are attached later, either in onCreate or by
	 * the guide callbacks.
	 */
	private void initView() {

		// title
		tv_right = (TextView) findViewById(R.id.tv_zhmain_right);
		tv_title = (TextView) findViewById(R.id.tv_zhmain_title);
		tv_more = (TextView) findViewById(R.id.tv_zhmain_more);
		ll_more = (LinearLayout) findViewById(R.id.ll_zhmain_more);

		// bottom
		iv_zhaohuo = (ImageView) findViewById(R.id.iv_zhmain_zhg);
		tv_zhaohuo = (TextView) findViewById(R.id.tv_zhmain_zhg);
		iv_main = (ImageView) findViewById(R.id.iv_zhmain_shouye);
		tv_main = (TextView) findViewById(R.id.tv_zhmain_shouye);
		iv_message = (ImageView) findViewById(R.id.iv_zhmain_xiaoxi);
		tv_message = (TextView) findViewById(R.id.tv_zhmain_xiaoxi);
		tv_messagecount = (TextView) findViewById(R.id.tv_zhmain_xiaoxicount);
		iv_my = (ImageView) findViewById(R.id.iv_zhmain_grzx);
		tv_my = (TextView) findViewById(R.id.tv_zhmain_grzx);
		ll_zhuye = (LinearLayout) findViewById(R.id.ll_zhmain_zhuye);
		ll_zhg = (LinearLayout) findViewById(R.id.ll_zhmain_zhg);
		ll_xiaoxi = (LinearLayout) findViewById(R.id.ll_zhmain_xiaoxi);
		ll_grzx = (LinearLayout) findViewById(R.id.ll_zhmain_grzx);

		tv_title.setText("主页");

	}

	// 定位
	private void initLocation() {
		// The coordinate type and request level are passed as raw integers defined by the Tencent
		// location SDK.
		mLocationManager = TencentLocationManager.getInstance(this);

		mLocationManager.setCoordinateType(1);

		TencentLocationRequest request = TencentLocationRequest.create();
		request.setRequestLevel(3);
		// Updates are requested every 3000 ms (3 s) until the first successful fix or onDestroy
		// removes them.
		request.setInterval(3000);
		mLocationManager.requestLocationUpdates(request, myLocation);
	}

	// 定位后城市
	public class MyLocations implements TencentLocationListener {

		@Override
		public void onStatusUpdate(String arg0, int arg1, String arg2) {
		}

		@Override
		public void onLocationChanged(TencentLocation tencentLocation, int int1,
				String arg2) {
			// An error code of 0 marks a successful fix. Updates are removed at once, so the rest
			// of this block runs for the first good fix only.
			if (int1 == 0) {
				mLocationManager.removeUpdates(myLocation);
				double latitude = tencentLocation.getLatitude();
				double longlatude = tencentLocation.getLongitude();
				String strProvince = tencentLocation.getProvince().toString();
				String strCity = tencentLocation.getCity().toString();
				SharedPreferences.Editor editor = preferences.edit();
				// The coordinates are stored as text built by string concatenation, for example
				// 45.75 becomes "45.75".
				editor.putString("weidu", latitude + "");
				editor.putString("jingdu", longlatude + "");
				editor.commit();
				intentcity = strCity;
				intentProvince = strProvince;

				// The dialog appears when either the saved province or the saved city is blank;
				// otherwise the label simply shows the saved city and the located one is kept only
				// for later use.
				String strspProvince = preferences.getString("Province", "");
				String strspCity = preferences.getString("City", "");
				if (strspProvince.equals("") || strspCity.equals("")) {
					changeCityDialog(strCity);
				} else {
					tv_more.setText(strspCity);
				}
			}
		}

	}

	// 点击事件
	public class MyOnClick implements View.OnClickListener {
		private void intentChangeCity() {
			// 切换城市
			if (ChangeCityActivity.activity != null) {
				ChangeCityActivity.activity.finish();
			}
			Intent intent4 = new Intent(activity, ChangeCityActivity.class);
			// The located province and city go to the change-city screen as extras, and its answer
			// comes back through onActivityResult under REQUESTCODE_CHANGECITY.
			intent4.putExtra("dwprovince", intentProvince);
			intent4.putExtra("dwcity", intentcity);
			startActivityForResult(intent4, REQUESTCODE_CHANGECITY);
		}

		@Override
		public void onClick(View view) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			switch (view.getId()) {
			case R.id.ll_zhmain_zhuye:
				tv_title.setText("主页");
				tv_right.setVisibility(View.INVISIBLE);
				ll_more.setVisibility(View.VISIBLE);
				turnToMain();
				break;
			case R.id.ll_zhmain_zhg:
				tv_title.setText("挑活干");
				tv_right.setVisibility(View.VISIBLE);
				ll_more.setVisibility(View.VISIBLE);
				turnToZhaoHuo();
				break;
			case R.id.ll_zhmain_xiaoxi:
				tv_title.setText("有信啦");
				tv_right.setVisibility(View.INVISIBLE);
				ll_more.setVisibility(View.INVISIBLE);
				turnToMessage();
				break;
			case R.id.ll_zhmain_grzx:
				tv_title.setText("我的");
				tv_right.setVisibility(View.INVISIBLE);
				ll_more.setVisibility(View.INVISIBLE);
				turnToMy();
				break;
			case R.id.ll_zhmain_more:
				intentChangeCity();
				break;
			case R.id.tv_zhmain_right:
				// The nearby-jobs screen is restarted the same way, by finishing any open instance
				// before launching a new one.
				if (FuJinHuoListActivity.activity != null) {
					FuJinHuoListActivity.activity.finish();
				}
				Intent intent = new Intent();
				intent.setClass(activity, FuJinHuoListActivity.class);
				startActivity(intent);
				break;
			// This handles declining the switch. Because the dialog only shows when a saved value
			// is blank, a blank saved City here replaces the located pair with the fixed default
			// province and city; a present City keeps the located pair. Either way the pair is
			// saved, the home list reloads, and the label updates.
			case R.id.bn_baoming_zhdialog_tianxie:
				// 不切
				dialog.dismiss();
				String commitcity = preferences.getString("City", "");

				if (commitcity == null || commitcity.equals("") || commitcity.equals("null")) {
					intentProvince = "黑龙江省";
					intentcity = "哈尔滨市";

				}
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("Province", intentProvince);
				editor.putString("City", intentcity);
				editor.commit();
				mainFragment.loadData();
				tv_more.setText(intentcity);
				break;

			// This handles accepting the switch: the dialog closes and the change-city screen
			// opens, and the result is applied in onActivityResult.
			case R.id.bn_baoming_zhdialog_shaodeng:
				// 切，去修改城市页
				dialog.dismiss();
				intentChangeCity();
				break;
			}

			transaction.commit();
		}

	}

	private void turnToMain() {
		iv_main.setImageResource(R.drawable.main_zhuye_o);
		tv_main.setTextColor(getResources().getColor(R.color.redcolor));
		iv_zhaohuo.setImageResource(R.drawable.main_zhaohuo_p);
		tv_zhaohuo.setTextColor(getResources().getColor(R.color.splashtxtcolor));
		iv_message.setImageResource(R.drawable.main_message_p);
		tv_message.setTextColor(getResources().getColor(
				R.color.splashtxtcolor));
		iv_my.setImageResource(R.drawable.main_my_p);
		tv_my.setTextColor(getResources().getColor(R.color.splashtxtcolor));

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// The swap only happens when home is not already showing. It hides whichever other
		// fragment is showing, in the order My, then jobs, then messages.
		if (!mainFragment.isAdded() || mainFragment.isHidden()) {
			if (myFragment.isAdded() && !myFragment.isHidden()) {
				fragmentTransaction.hide(myFragment).show(mainFragment);
			} else if (zhaoHuoFragment.isAdded() && !zhaoHuoFragment.isHidden()) {
				fragmentTransaction.hide(zhaoHuoFragment).show(mainFragment);

			} else if (messageFragment.isAdded() && !messageFragment.isHidden()) {
				fragmentTransaction.hide(messageFragment).show(mainFragment);

			}

		}
		fragmentTransaction.commit();
	}

	private void turnToZhaoHuo() {
		iv_main.setImageResource(R.drawable.main_zhuye_p);
		tv_main.setTextColor(getResources().getColor(R.color.splashtxtcolor));
		iv_zhaohuo.setImageResource(R.drawable.main_zhaohuo_o);
		tv_zhaohuo.setTextColor(getResources().getColor(R.color.redcolor));
		iv_message.setImageResource(R.drawable.main_message_p);
		tv_message.setTextColor(getResources().getColor(
				R.color.splashtxtcolor));
		iv_my.setImageResource(R.drawable.main_my_p);
		tv_my.setTextColor(getResources().getColor(R.color.splashtxtcolor));
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// This is the same swap as for home. After committing, the nearby-jobs guide tip is shown
		// the first time this tab is opened.
		if (!zhaoHuoFragment.isAdded() || zhaoHuoFragment.isHidden()) {
			if (myFragment.isAdded() && !myFragment.isHidden()) {
				fragmentTransaction.hide(myFragment).show(zhaoHuoFragment);
			} else if (mainFragment.isAdded() && !mainFragment.isHidden()) {
				fragmentTransaction.hide(mainFragment).show(zhaoHuoFragment);
			} else if (messageFragment.isAdded() && !messageFragment.isHidden()) {
				fragmentTransaction.hide(messageFragment).show(zhaoHuoFragment);
			}

		}

		fragmentTransaction.commit();
		boolean iszhiyin = preferences2.getBoolean(
				"xinshouzhiyin_zhaohuomainactivity_fujinhuo", false);// 附近活儿新手指引
		if (iszhiyin==false) {
			initXinShouZhiyinr();
		}

	}

	private void turnToMessage() {
		iv_main.setImageResource(R.drawable.main_zhuye_p);
		tv_main.setTextColor(getResources().getColor(R.color.splashtxtcolor));
		iv_zhaohuo.setImageResource(R.drawable.main_zhaohuo_p);
		tv_zhaohuo.setTextColor(getResources().getColor(R.color.splashtxtcolor));
		iv_message.setImageResource(R.drawable.main_message_o);
		tv_message.setTextColor(getResources().getColor(R.color.redcolor));
		iv_my.setImageResource(R.drawable.main_my_p);
		tv_my.setTextColor(getResources().getColor(R.color.splashtxtcolor));

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// This branch and turnToMy test isVisible instead of isHidden. isVisible is also false
		// when a fragment's view is not attached to a window.
		if (!messageFragment.isAdded() || !messageFragment.isVisible()) {
			if (myFragment.isAdded() && myFragment.isVisible()) {
				fragmentTransaction.hide(myFragment).show(messageFragment);
			} else if (zhaoHuoFragment.isAdded() && zhaoHuoFragment.isVisible()) {
				fragmentTransaction.hide(zhaoHuoFragment).show(messageFragment);

			} else if (mainFragment.isAdded() && mainFragment.isVisible()) {
				fragmentTransaction.hide(mainFragment).show(messageFragment);

			}
		}

		fragmentTransaction.commit();
	}

	private void turnToMy() {
		iv_main.setImageResource(R.drawable.main_zhuye_p);
		tv_main.setTextColor(getResources().getColor(R.color.splashtxtcolor));
		iv_zhaohuo.setImageResource(R.drawable.main_zhaohuo_p);
		tv_zhaohuo.setTextColor(getResources().getColor(R.color.splashtxtcolor));
		iv_message.setImageResource(R.drawable.main_message_p);
		tv_message.setTextColor(getResources().getColor(
				R.color.splashtxtcolor));
		iv_my.setImageResource(R.drawable.main_my_o);
		tv_my.setTextColor(getResources().getColor(R.color.redcolor));

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		if (!myFragment.isAdded() || !myFragment.isVisible()) {
			if (zhaoHuoFragment.isAdded() && zhaoHuoFragment.isVisible()) {
				fragmentTransaction.hide(zhaoHuoFragment).show(myFragment);
			} else if (mainFragment.isAdded() && mainFragment.isVisible()) {
				fragmentTransaction.hide(mainFragment).show(myFragment);
			} else if (messageFragment.isAdded() && messageFragment.isVisible()) {
				fragmentTransaction.hide(messageFragment).show(myFragment);
			}
		}
		fragmentTransaction.commit();
		// This is called on every switch to this tab, so any first-time logic is left to the
		// fragment itself.
		myFragment.toXinShouZhiYin();

	}

	//附近活儿新手指引
	private void initXinShouZhiyinr() {
		// This tip targets the nearby-jobs button. Dismissing it hands the next guide step to the
		// jobs fragment and then records the flag.
		showtips0 = new ShowTipsBuilder(activity).setTarget(tv_right)
				.setTitle("附近活儿").setDescription("点这看附近的活儿")
				.setDelay(0).setBackgroundAlpha(128)
				.setCloseButtonColor(Color.RED)
				.setrecfbk(58, 36, 58, 36).setButtonText("下一步")
				.setCloseButtonTextColor(Color.WHITE)
				.setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
							@Override
							public void gotItClicked() {
								zhaoHuoFragment.toXinShouZhiYin();
								preferences2
										.edit()
										.putBoolean(
												"xinshouzhiyin_zhaohuomainactivity_fujinhuo",
												true).commit();

							}
						}).build();
		showtips0.show(activity);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onDestroy() {
		if (mLocationManager != null) {
			// Location updates may still be active if no successful fix arrived, so they are
			// removed here.
			mLocationManager.removeUpdates(myLocation);
		}
		// The static field is cleared only if it still points to this instance, because a newer
		// instance may already have replaced it.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	/**
	 * The dialog's two buttons share the activity's click listener, which tells them apart by id
	 * and dismisses the dialog through the dialog field.
	 */
	private void changeCityDialog(String strCity) {
		// 切换城市
		AlertDialog.Builder builder = new AlertDialog.Builder(ZhaohuoMainActivity.this);
		View view = LayoutInflater.from(ZhaohuoMainActivity.this).inflate(
				R.layout.baoming_zhdialog, null);
		Button bn_shaodeng = (Button) view
				.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
		Button bn_tianxie = (Button) view
				.findViewById(R.id.bn_baoming_zhdialog_tianxie);
		TextView tv_title = (TextView) view
				.findViewById(R.id.tv_baoming_zhdialog_title);
		TextView tv_content = (TextView) view
				.findViewById(R.id.tv_baoming_zhdialog_content);
		tv_title.setText("切换城市？");
		tv_content.setText("定位到您当前所在城市为" + strCity + ",是否切换城市？");
		bn_shaodeng.setText("切换");
		bn_tianxie.setText("不切");
		bn_shaodeng.setOnClickListener(onClick);
		bn_tianxie.setOnClickListener(onClick);
		builder.setView(view);
		builder.create();
		dialog = builder.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The window is resized after show() so the size applies: it spans the full display width
		// and half its height, for example 1080 by 960 on a 1080 by 1920 display.
		params.width = ZhaohuoMainActivity.this.getWindowManager().getDefaultDisplay()
				.getWidth();
		params.height = ZhaohuoMainActivity.this.getWindowManager().getDefaultDisplay()
				.getHeight() / 2;
		dialog.getWindow().setAttributes(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE_CHANGECITY) {
			if (resultCode == RESULT_OK) {
				String province = data.getStringExtra("province");
				String city = data.getStringExtra("city");
				String commitcity = preferences.getString("City", "");
				// A blank or "null" returned city falls back to the fixed default pair only when
				// no city is saved yet.
				if (city == null || city.equals("") || city.equals("null")) {
					// 当返回值为空且保存城市为空
					if (commitcity == null || commitcity.equals("") || commitcity.equals("null")) {
						province = "黑龙江省";
						city = "哈尔滨市";
					}

				}

				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("Province", province);
				editor.putString("City", city);
				editor.commit();
				tv_more.setText(city);
				// This refresh only runs when the city differs from the saved one; for example,
				// saved "A" and returned "A" skips the reload.
				if (!city.equals(commitcity)) {// 城市有变化，刷新主页
					mainFragment.loadData();
					zhaoHuoFragment.upZhaoHuo(province, city);

				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key goes to exit() instead of the superclass handler, so a single press does
		// not close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// 退出应用
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	public void exit() {
		// The first press sets the flag, shows a hint and schedules a reset in 2000 ms. A second
		// press within that window ends the whole process.
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出",
					Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);

			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			startActivity(intent);
		}
	}
}
