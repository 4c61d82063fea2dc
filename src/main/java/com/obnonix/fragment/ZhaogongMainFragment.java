/*
 * Fragment for a home screen that labels the user verified or unverified from profile fields in
 * the "USER_INFO" preferences, routes taps to ZhaogongRenZhengActivity,
 * Zhaogong_FaBuZhaoGongActivity or an outgoing broadcast, and runs a first-use tip sequence. The
 * lifecycle sets the order: onAttach stores the activity, onCreateView opens both preference
 * files, and onActivityCreated finds the views and registers a receiver for "com.gyw.zgupdate".
 * That receiver and onResume both re-run reFrushUI, and onDestroy unregisters the receiver.
 */
package com.obnonix.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnonix.R;
import com.obnonix.ZhaogongRenZhengActivity;
import com.obnonix.Zhaogong_FaBuZhaoGongActivity;
import com.obnonix.view.ShowTipsBuilder;
import com.obnonix.view.ShowTipsView;

public class ZhaogongMainFragment extends Fragment {
	private ImageView iv_back;
	private RelativeLayout rl_renzheng, rl_zgmessage;
	private TextView tv_messagenew, tv_zhaogong, bn_renzhengwenzi;
	private Activity activity;
	/**
	 * preferences is the "USER_INFO" file with the profile fields, and preferences2 is
	 * "XINSHOUYINDAO", which holds only the tip-sequence flag. Both are null until onCreateView
	 * runs.
	 */
	private SharedPreferences preferences, preferences2;
	/**
	 * Holds the prompt last shown by intentZgRenZheng. Its button listeners dismiss it through
	 * this field, which show() assigns before the user can tap anything.
	 */
	private AlertDialog dialog;

	private void initView() {

		// 注册广播
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("com.gyw.zgupdate");
		// The receiver is registered on the activity, not the fragment, so it stays active until
		// onDestroy unregisters it from that same activity.
		activity.registerReceiver(broadcastReceiver, intentfilter);

		// Views are looked up through the activity rather than the fragment's root. This relies on
		// the inflated layout being in the activity's view tree by the time onActivityCreated
		// runs.
		tv_zhaogong = (TextView) activity
				.findViewById(R.id.tv_fragment_zgmain_zhaogong);
		bn_renzhengwenzi = (TextView) activity
				.findViewById(R.id.bn_fragment_zgmain_renzhengwenzi);
		rl_renzheng = (RelativeLayout) activity
				.findViewById(R.id.rl_fragment_zgmain_renzheng);
		rl_zgmessage = (RelativeLayout) activity
				.findViewById(R.id.rl_fragment_zgmain_zgmessage);
		tv_messagenew = (TextView) activity
				.findViewById(R.id.tv_fragment_zgmain_zgmessagenew);
		iv_back = (ImageView) activity.findViewById(R.id.iv_fragment_zgmain_back);
		TextView tv_title = (TextView) activity.findViewById(R.id.tv_fragment_zgmain_title);
		MyOnClick onClick = new MyOnClick();
		iv_back.setOnClickListener(onClick);
		rl_renzheng.setOnClickListener(onClick);
		rl_zgmessage.setOnClickListener(onClick);
		tv_zhaogong.setOnClickListener(onClick);
		tv_title.setText("主页");
		// Sets the label right away instead of waiting for onResume.
		reFrushUI();
		// 新手指引
		boolean zhuyeyindao = preferences2.getBoolean(
				"xinshouzhiyin_zhaogongduanshouye", false);
		// The flag stays false until the last tip is shown, so leaving during the first two tips
		// replays the sequence next time.
		if (!zhuyeyindao) {
			initXinShouZhiyin();
		}
	}
	
	
	/**
	 * Shows "verified" only when name, gender, contact and WeChat are non-empty and the joined
	 * address is not blank.
	 */
	private void reFrushUI() {
		String xm = preferences.getString("XingMing", "");
		String sex = preferences.getString("XingBie", "");
		String lxfs = preferences.getString("LianXiFangShi", "");
		String wxh = preferences.getString("WeiXinHao", "");

		preferences.getString("ShenFenZhengHao", "");

		String AddressCountry = preferences.getString("AddressCountry", "");
		String AddressProvince = preferences.getString("AddressProvince", "");
		String AddressCity = preferences.getString("AddressCity", "");
		String AddressDistrict = preferences.getString("AddressDistrict", "");
		String AddressDetail = preferences.getString("AddressDetail", "");

		String strAddress = "";
		// An address part is appended unless it is the literal text "null". For example, "null",
		// "P", "C", "" and "R1" join to "PCR1". All parts "null" or "" give "", which means
		// unverified.
		if (AddressCountry != null && !AddressCountry.equals("null")) {
			strAddress += AddressCountry;
		}
		if (AddressProvince != null && !AddressProvince.equals("null")) {
			strAddress += AddressProvince;
		}
		if (AddressCity != null && !AddressCity.equals("null")) {
			strAddress += AddressCity;
		}
		if (AddressDistrict != null && !AddressDistrict.equals("null")) {
			strAddress += AddressDistrict;
		}
		if (AddressDetail != null && !AddressDetail.equals("null")) {
			strAddress += AddressDetail;
		}
		
		// Unlike the address parts, these four fields are compared only with "", so a stored
		// "null" string counts as filled in.
		if (xm.equals("") || sex.equals("") || lxfs.equals("") || wxh.equals("") || strAddress.trim().equals("")) {
			// 未认证
			bn_renzhengwenzi.setText("(未认证)");
		} else {
			// 认证过
			bn_renzhengwenzi.setText("(已认证)");
		}
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Every "com.gyw.zgupdate" broadcast re-reads the preferences and updates the label.
			reFrushUI();
		}
	};

	private class MyOnClick implements View.OnClickListener {
		@Override
		public void onClick(View paramView) {
			Intent intent = new Intent();
			switch (paramView.getId()) {
			case R.id.iv_fragment_zgmain_back:
				activity.finish();
				break;
			case R.id.rl_fragment_zgmain_renzheng:
				// The static instance, if one exists, is finished first, so the old screen closes
				// before a new one starts.
				if (ZhaogongRenZhengActivity.activity != null) {
					ZhaogongRenZhengActivity.activity.finish();
				}
				intent.setClass(activity, ZhaogongRenZhengActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_fragment_zgmain_zhaogong:
				// This check is stricter than reFrushUI's. Only AddressDetail counts as the
				// address, and each field must be neither "" nor "null". So if only the city is
				// set, the label says verified but this branch opens the prompt.
				String address = preferences.getString("AddressDetail", "");
				String xingming = preferences.getString("XingMing", "");
				String xingbie = preferences.getString("XingBie", "");
				String wechatid = preferences.getString("WeiXinHao", "");
				String phone = preferences.getString("LianXiFangShi", "");

				if (address != null && !address.equals("")
						&& !address.equals("null")
						&& xingming != null && !xingming.equals("")
						&& !xingming.equals("null") && xingbie != null
						&& !xingbie.equals("") && !xingbie.equals("null")
						&& wechatid != null && !wechatid.equals("")
						&& !wechatid.equals("null") && phone != null
						&& !phone.equals("") && !phone.equals("null")) {
					if(Zhaogong_FaBuZhaoGongActivity.activity != null) {
						Zhaogong_FaBuZhaoGongActivity.activity.finish();
					}
					intent.setClass(activity, Zhaogong_FaBuZhaoGongActivity.class);
					intent.putExtra("isfro", "");
					startActivity(intent);
				} else {
					intentZgRenZheng();
				}
				break;
				
			case R.id.rl_fragment_zgmain_zgmessage:
				// Broadcasts the action instead of starting a screen, then hides the new-message
				// marker.
				intent.setAction("zhaogongduantiaozhuanxiaxi");
				activity.sendBroadcast(intent);
				tv_messagenew.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds a two-button prompt from baoming_zhdialog. The first button starts
	 * ZhaogongRenZhengActivity after finishing any open instance of it. The second only dismisses
	 * the prompt.
	 */
	public void intentZgRenZheng() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				activity);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.baoming_zhdialog, null);
		Button bn_shaodeng = (Button) view
				.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
		Button bn_tianxie = (Button) view
				.findViewById(R.id.bn_baoming_zhdialog_tianxie);
		TextView tv_title = (TextView) view
				.findViewById(R.id.tv_baoming_zhdialog_title);
		TextView tv_content = (TextView) view
				.findViewById(R.id.tv_baoming_zhdialog_content);
		tv_title.setText("认证信息？");
		tv_content.setText("你当前没有认证个人信息无法发布招工，是否前去认证？");
		bn_shaodeng.setText("去认证");
		bn_tianxie.setText("先不去");
		bn_shaodeng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (ZhaogongRenZhengActivity.activity != null) {
					ZhaogongRenZhengActivity.activity.finish();
				}
				Intent intent = new Intent(activity, ZhaogongRenZhengActivity.class);
				startActivity(intent);
			}
		});
		bn_tianxie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		builder.setView(view);
		// The dialog that is kept is the one returned by show(), not this create() result.
		builder.create();
		dialog = builder.show();
		// 设置大小
		WindowManager.LayoutParams layoutParams = dialog.getWindow()
				.getAttributes();
		// The window is resized after showing it: full display width and half its height. For
		// example, a 1080×1920 display gives 1080×960.
		layoutParams.width = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		layoutParams.height = activity.getWindowManager().getDefaultDisplay()
				.getHeight() / 2;
		dialog.getWindow().setAttributes(layoutParams);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle arg2) {
		// Runs before super, which works because onAttach has already set activity and
		// onCreateView has already opened the preference files.
		initView();
		super.onActivityCreated(arg2);
	}

	@Override
	public void onAttach(Activity paramActivity) {
		activity = paramActivity;
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		// Refreshes on every resume, so the label reflects edits made on another screen.
		reFrushUI();
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		preferences = activity.getSharedPreferences("USER_INFO",
				Context.MODE_PRIVATE);
		preferences2 = activity.getSharedPreferences("XINSHOUYINDAO",
				Context.MODE_PRIVATE);

		// Inflated with a null parent, so the root's layout attributes are not resolved against
		// the container.
		return inflater.inflate(R.layout.fragment_zhaogongmain, null);
	}

	@Override
	public void onDestroy() {
		if (broadcastReceiver != null) {
			activity.unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Chains three tips in order: tv_zhaogong, rl_renzheng, then rl_zgmessage. Each tip's button
	 * callback builds and shows the next tip.
	 */
	private void initXinShouZhiyin() {
		final ShowTipsView showtips0 = new ShowTipsBuilder(activity)
		.setTarget(tv_zhaogong)
		.setTitle("招工")
		.setDescription("点这来招工")
		.setDelay(0)
		.setBackgroundAlpha(128)
		.setCloseButtonColor(Color.RED)
		.setCloseButtonTextColor(Color.WHITE)
		.setButtonText("下一步")
		.setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
			@Override
			public void gotItClicked() {
				final ShowTipsView showtips0 = new ShowTipsBuilder(activity)
				.setTarget(rl_renzheng)
				.setTitle("个人信息")
				.setDescription(
						"只有认证之后才能发布招工信息哦")
				.setDelay(0)
				.setBackgroundAlpha(128)
				.setButtonText("下一步")
				.setCloseButtonColor(Color.RED)
				.setCloseButtonTextColor(Color.WHITE).
				setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
							@Override
							public void gotItClicked() {
								final ShowTipsView showtips0 = new ShowTipsBuilder(activity)
										.setTarget(rl_zgmessage).setTitle("最新信息")
										.setDescription("点这能快速沟通工人哟")
										.setDelay(0).setButtonText("我知道了")
										.setBackgroundAlpha(128)
										.setCloseButtonColor(Color.RED)
										.setCloseButtonTextColor(Color.WHITE)
										.build();
								
								showtips0.show(activity);
								// The flag is saved as soon as the third tip is shown, not when it
								// is closed. commit() writes synchronously on the calling thread.
								preferences2.edit().putBoolean("xinshouzhiyin_zhaogongduanshouye", true).commit();
							}
						}).build();
				showtips0.show(activity);
			}
		})
		.build();
		showtips0.show(activity);
	}
}
