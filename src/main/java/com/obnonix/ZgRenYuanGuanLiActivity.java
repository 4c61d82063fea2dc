/*
 * Hosts two fragments in one container and switches between them with two tab labels, by hiding
 * one and showing the other and recolouring both labels. initFragment either picks up fragments
 * restored by tag or adds both with the shenhe one showing. onCreate may then choose a tab from
 * the extras and call that fragment's loadData with zgid.
 */
package com.obnonix;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.fragment.ZGRenYuanGuanLi_ShenHeFragment;
import com.obnonix.fragment.ZGRenYuanGuangLi_LuYongFragment;

public class ZgRenYuanGuanLiActivity extends FragmentActivity {

	public static ZgRenYuanGuanLiActivity activity;
	/**
	 * Created eagerly, but replaced in initFragment by the restored instances when the fragment
	 * manager already holds them.
	 */
	private ZGRenYuanGuangLi_LuYongFragment luYongFragment = new ZGRenYuanGuangLi_LuYongFragment();
	private ZGRenYuanGuanLi_ShenHeFragment shenHeFragment = new ZGRenYuanGuanLi_ShenHeFragment();
	private TextView tv_shenhe,tv_luyong;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zgrenyuanguanli);
		
		activity = this;
		initView();
		initFragment();
		
		// The caller must supply isfmor, since equals is called on it directly. An empty value
		// skips both tab selection and loading.
		String isfmor = getIntent().getStringExtra("isfmor");
		if(!isfmor.equals("")){
			String zgid = getIntent().getStringExtra("zgid");
			String renyuanguanli = getIntent().getStringExtra("torenyuanguanli");
			// Null, empty, the literal "null" or "fromguanlidishenhe" select the shenhe tab, and
			// any other value selects luyong.
			if(renyuanguanli == null || renyuanguanli.equals("") || renyuanguanli.equals("null") || renyuanguanli.equals("fromguanlidishenhe")){
				//跳到审核中
				changeToShenHe();
				shenHeFragment.loadData(zgid);
			} else {
				//跳到录用中
				changeToLuYong();
				luYongFragment.loadData(zgid);
			}
		}
		
	}
	
	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
	
	private void initView() {
		ImageView iv_back = (ImageView) findViewById(R.id.iv_zgrenyuanguanli_back);
		tv_shenhe = (TextView) findViewById(R.id.tv_zgrenyuanguanli_shenhe);
		tv_luyong = (TextView) findViewById(R.id.tv_zgrenyuanguanli_luyong);
		
		MyOnClick myonclick = new MyOnClick();
		iv_back.setOnClickListener(myonclick);
		tv_shenhe.setOnClickListener(myonclick);
		tv_luyong.setOnClickListener(myonclick);
	}
	
	private void initFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// After recreation the tagged fragments already exist. Which one is hidden tells which tab
		// to re-highlight.
		if(fragmentManager.findFragmentByTag("shenhe") != null){
			shenHeFragment = (ZGRenYuanGuanLi_ShenHeFragment) fragmentManager.findFragmentByTag("shenhe");
			luYongFragment = (ZGRenYuanGuangLi_LuYongFragment) fragmentManager.findFragmentByTag("luyong");
			if(shenHeFragment.isHidden()){
				changeToLuYong();
			} else {
				changeToShenHe();
			}
		// A freshly begun transaction is always empty, so this block runs whenever no restored
		// fragments are found.
		} else if(transaction.isEmpty()){
			// Both fragments share the container, so hiding luyong leaves only shenhe visible at
			// start.
			transaction.add(R.id.fl_zgrenyuanguanli,shenHeFragment,"shenhe");
			transaction.add(R.id.fl_zgrenyuanguanli,luYongFragment,"luyong");
			transaction.show(shenHeFragment).hide(luYongFragment);
			transaction.commit();
			tv_shenhe.setBackgroundColor(getResources().getColor(R.color.whitecolor));
			tv_luyong.setBackgroundColor(getResources().getColor(R.color.graycolor));
			tv_shenhe.setTextColor(getResources().getColor(R.color.redcolor));
			tv_luyong.setTextColor(getResources().getColor(R.color.splashintcolor));
		}
	}
	
	/**
	 * Labels are recoloured every time, but the show/hide swap happens only when shenhe is not
	 * both added and visible and luyong is. The transaction is committed even when it holds no
	 * operations.
	 */
	private void changeToShenHe() {
		tv_shenhe.setBackgroundColor(getResources().getColor(R.color.whitecolor));
		tv_luyong.setBackgroundColor(getResources().getColor(R.color.graycolor));
		tv_shenhe.setTextColor(getResources().getColor(R.color.redcolor));
		tv_luyong.setTextColor(getResources().getColor(R.color.splashintcolor));
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if(!(shenHeFragment.isAdded() && shenHeFragment.isVisible())){
			if(luYongFragment.isAdded() && luYongFragment.isVisible()){
				fragmentTransaction.show(shenHeFragment).hide(luYongFragment);
			}
		}
		fragmentTransaction.commit();
	}

	/**
	 * Mirror of changeToShenHe with the roles of the two fragments and labels swapped.
	 */
	private void changeToLuYong() {
		tv_luyong.setBackgroundColor(getResources().getColor(R.color.whitecolor));
		tv_shenhe.setBackgroundColor(getResources().getColor(R.color.graycolor));
		tv_luyong.setTextColor(getResources().getColor(R.color.redcolor));
		tv_shenhe.setTextColor(getResources().getColor(R.color.splashintcolor));
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if(!(luYongFragment.isAdded() && luYongFragment.isVisible())){
			if(shenHeFragment.isAdded() && shenHeFragment.isVisible()){
				fragmentTransaction.show(luYongFragment).hide(shenHeFragment);
			}
		}
		fragmentTransaction.commit();
	}
	
	/**
	 * Back finishes the activity, and each tab label selects its own fragment.
	 */
	private class MyOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_zgrenyuanguanli_back:
				finish();
				break;
			case R.id.tv_zgrenyuanguanli_shenhe:
				changeToShenHe();
				break;
			case R.id.tv_zgrenyuanguanli_luyong:
				changeToLuYong();
				break;
			default:
				break;
			}
		}
	}
}
