/*
 * Runs the employer's job-management screen, where four status tabs (待审核, 在招聘, 截至报名, 未通过) switch
 * four child fragments in one container and a "more" button toggles a manage mode in whichever
 * child is showing. The children are added only when this fragment is un-hidden after its view is
 * made. On that first un-hide, a guide tip over the 在招聘 tab runs first, unless a SharedPreferences
 * flag says it was dismissed before. Tab clicks only show and hide children already added and
 * repaint the tab colors. Each tab keeps its own manage-toggle label in a field that guanLiCaoZuo
 * flips.
 */
package com.obnonix.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.R;
import com.obnonix.view.ShowTipsBuilder;
import com.obnonix.view.ShowTipsView;

/**
 * 雇主招工管理
 */
public class ZhaogongGuanLiFragment extends Fragment {
	private TextView tv_daishenhe;
	private TextView tv_zaizhaopin;
	private TextView tv_jiezhibaoming;
	private TextView tv_weitongguo;
	private TextView tv_more;

	/**
	 * Per-tab label for the manage button: "管理操作" means the next press enters manage mode, and
	 * "取消" means it leaves it. Each tab keeps its own, so switching tabs restores that tab's state
	 * in tv_more.
	 */
	private String strdaishenhe = "管理操作" ;
	private String strjizhibaoming = "管理操作" ;
	private String strzaizhaopin = "管理操作";
	private String strweitongguo = "管理操作";
	/**
	 * True from view creation until the child tabs are built, which happens either right away on
	 * un-hide or after the guide tip is dismissed.
	 */
	boolean isFrist;
	private SharedPreferences preferences;

	/**
	 * The children are created with this fragment object, not with its view, so the same instances
	 * are checked by isAdded in initFragment and reused if the view is made again.
	 */
	private ZhaoGong_gl_DaiShenHeFragment daiShenHeFragment = new ZhaoGong_gl_DaiShenHeFragment();
	private ZhaoGong_gl_JieZhiBaoMingFragment jieZhiBaoMingFragment = new ZhaoGong_gl_JieZhiBaoMingFragment();
	private ZhaoGong_gl_ZaiZhaoPinFragment zaiZhaoPinFragment = new ZhaoGong_gl_ZaiZhaoPinFragment();
	private ZhaoGong_gl_WeiTongGuo weiTongGuoFragment = new ZhaoGong_gl_WeiTongGuo();
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// The guide-tip flag lives in this preferences file; it is read in onHiddenChanged and
		// written when the tip is dismissed.
		preferences = getActivity().getSharedPreferences("XINSHOUYINDAO", getActivity().MODE_PRIVATE);
		return inflater.inflate(R.layout.fragment_zhaogongguanli, null);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		ImageView iv_back = (ImageView) view.findViewById(R.id.iv_fragment_zhaogonggl_back);
		tv_more = (TextView) view.findViewById(R.id.tv_fragment_zhaogonggl_more);
		tv_daishenhe = (TextView) view.findViewById(R.id.tv_fragment_zhaogonggl_daishenhe);
		tv_zaizhaopin = (TextView) view.findViewById(R.id.tv_fragment_zhaogonggl_zaizhaopin);
		tv_jiezhibaoming = (TextView) view.findViewById(R.id.tv_fragment_zhaogonggl_jiezhibaoming);
		tv_weitongguo = (TextView) view.findViewById(R.id.tv_fragment_zhaogonggl_weitongguo);

		tv_daishenhe.setText("待审核");
		tv_weitongguo.setText("未通过");
		tv_zaizhaopin.setText("在招聘");
		tv_jiezhibaoming.setText("截至报名");

		MyOnClick onClick = new MyOnClick();
		tv_daishenhe.setOnClickListener(onClick);
		tv_zaizhaopin.setOnClickListener(onClick);
		tv_jiezhibaoming.setOnClickListener(onClick);
		tv_weitongguo.setOnClickListener(onClick);
		iv_back.setOnClickListener(onClick);
		tv_more.setOnClickListener(onClick);

		// Each newly created view resets the flag, so the next un-hide runs the tip-or-setup path
		// again.
		isFrist = true;
		super.onViewCreated(view, savedInstanceState);
	}
	private void initXinShouZhiyin(){
		// The tip points at the 在招聘 tab because that is the tab initFragment shows after
		// dismissal.
		ShowTipsView showTips = new ShowTipsBuilder(getActivity())
				.setTarget((View) tv_zaizhaopin)
				.setTitle("在招聘")
				.setDescription("这是你正在招聘的职位。")
				.setDelay(0)
				.setBackgroundAlpha(128)
				.setButtonText("我知道了")
				.setrecfbk(0, 30 ,0, 36)
				.setCloseButtonColor(Color.RED)
				.setCloseButtonTextColor(Color.WHITE)
				.setCallback(new ShowTipsBuilder.ShowTipsViewInterface(){
					@Override
					public void gotItClicked() {
						// commit() writes synchronously, so the flag is stored before the tabs are
						// built and later first shows skip the tip.
						preferences.edit().putBoolean("xinshouzhiyin_zhaogongguanlishoufragment",true).commit();
						initFragment();
						// Cleared only here on this path; until the tip is dismissed, each un-hide
						// still sees isFrist true and builds another tip.
						isFrist = false;
					}
				})
				.build();
		showTips.show(getActivity());
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only delegates, so the label fields and isFrist are not saved with the instance state.
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Reads the current hidden state rather than the parameter; both describe the same change,
		// so this branch runs only when the fragment becomes visible.
		if(!isHidden()){
			if (isFrist){
				// A missing key reads as false, so a fresh install shows the tip before any tab is
				// added.
				boolean iszhongguoguanli = preferences.getBoolean("xinshouzhiyin_zhaogongguanlishoufragment", false);
				if (!iszhongguoguanli){
					initXinShouZhiyin();
				}else{
					initFragment();
					isFrist = false;
				}
			}
		}
		super.onHiddenChanged(hidden);
	}
	/**
	 * Adds all four tabs to one container and leaves only 在招聘 visible; tabs already added are not
	 * added again. The changeTo methods switch tabs only by show/hide, so they expect these
	 * fragments to be added here first.
	 */
	private void initFragment(){
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		// All four children are added together in one transaction, so checking 在招聘 alone tells
		// whether setup already happened and keeps a second call from adding duplicates.
		if (!zaiZhaoPinFragment.isAdded()) {
			transaction.add(R.id.fl_fragment_zhaogonggl, zaiZhaoPinFragment);
			transaction.add(R.id.fl_fragment_zhaogonggl, daiShenHeFragment);
			transaction.add(R.id.fl_fragment_zhaogonggl, jieZhiBaoMingFragment);
			transaction.add(R.id.fl_fragment_zhaogonggl, weiTongGuoFragment);
			// Showing and hiding in the same transaction as the adds means only 在招聘 is ever
			// displayed at first.
			transaction.show(zaiZhaoPinFragment).hide(daiShenHeFragment)
					.hide(jieZhiBaoMingFragment).hide(weiTongGuoFragment);
			transaction.commit();

			// Selected tab is painted white with red text and the others gray with splashintcolor
			// text; every changeTo method repeats this scheme for its own tab.
			tv_zaizhaopin.setBackgroundColor(getResources().getColor(R.color.whitecolor));;
			tv_daishenhe.setBackgroundColor(getResources().getColor(R.color.graycolor));
			tv_jiezhibaoming.setBackgroundColor(getResources().getColor(R.color.graycolor));
			tv_weitongguo.setBackgroundColor(getResources().getColor(R.color.graycolor));

			tv_zaizhaopin.setTextColor(getResources().getColor(R.color.redcolor));
			tv_daishenhe.setTextColor(getResources().getColor(R.color.splashintcolor));;
			tv_jiezhibaoming.setTextColor(getResources().getColor(R.color.splashintcolor));
			tv_weitongguo.setTextColor(getResources().getColor(R.color.splashintcolor));
		}
	}
	// 待审核
	private void changeToDaiShenHe(){
		tv_daishenhe.setBackgroundColor(getResources().getColor(R.color.whitecolor));;
		tv_zaizhaopin.setBackgroundColor(getResources().getColor(R.color.graycolor));;
		tv_jiezhibaoming.setBackgroundColor(getResources().getColor(R.color.graycolor));;

		tv_daishenhe.setTextColor(getResources().getColor(R.color.redcolor));
		tv_zaizhaopin.setTextColor(getResources().getColor(R.color.splashintcolor));;
		tv_jiezhibaoming.setTextColor(getResources().getColor(R.color.splashintcolor));;
		tv_weitongguo.setTextColor(getResources().getColor(R.color.splashintcolor));
		tv_weitongguo.setBackgroundColor(getResources().getColor(R.color.graycolor));

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// Skips the swap when the target is already showing. Otherwise it looks for whichever
		// other tab is visible and hides it. If none is visible, for example before initFragment
		// ran, the commit below carries an empty transaction and only the colors change.
		if(!daiShenHeFragment.isAdded() || !daiShenHeFragment.isVisible()){
			if (zaiZhaoPinFragment.isAdded() && zaiZhaoPinFragment.isVisible()) {
				transaction.show(daiShenHeFragment).hide(zaiZhaoPinFragment);
			}else if (jieZhiBaoMingFragment.isAdded() && jieZhiBaoMingFragment.isVisible()) {
				transaction.show(daiShenHeFragment).hide(jieZhiBaoMingFragment);
			}else if(weiTongGuoFragment.isAdded() && weiTongGuoFragment.isVisible()){
				transaction.show(daiShenHeFragment).hide(weiTongGuoFragment);
			}
		}
		transaction.commit();
	}
	// 截至报名
	private void changeToJieZhiBaoMing(){
		tv_daishenhe.setBackgroundColor(getResources().getColor(R.color.graycolor));;
		tv_zaizhaopin.setBackgroundColor(getResources().getColor(R.color.graycolor));
		tv_jiezhibaoming.setBackgroundColor(getResources().getColor(R.color.whitecolor));

		tv_daishenhe.setTextColor(getResources().getColor(R.color.splashintcolor));;
		tv_zaizhaopin.setTextColor(getResources().getColor(R.color.splashintcolor));;
		tv_jiezhibaoming.setTextColor(getResources().getColor(R.color.redcolor));
		tv_weitongguo.setBackgroundColor(getResources().getColor(R.color.graycolor));
		tv_weitongguo.setTextColor(getResources().getColor(R.color.splashintcolor));

		final FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Same swap rule as 待审核: isVisible is false for a hidden child or one without an attached
		// view, so only the tab actually on screen is hidden.
		if (!jieZhiBaoMingFragment.isAdded() || !jieZhiBaoMingFragment.isVisible()) {
			if(zaiZhaoPinFragment.isAdded() && zaiZhaoPinFragment.isVisible()) {
				transaction.show(jieZhiBaoMingFragment).hide(zaiZhaoPinFragment);
			}else if(daiShenHeFragment.isAdded() && daiShenHeFragment.isVisible()){ 
				transaction.show(jieZhiBaoMingFragment).hide(daiShenHeFragment);
			}else if(weiTongGuoFragment.isAdded() && weiTongGuoFragment.isVisible()){
				transaction.show(jieZhiBaoMingFragment).hide(weiTongGuoFragment);	
			}
		}
		transaction.commit();
	}
	//未通过
	private void changeToWeiTongGuo(){
		tv_daishenhe.setBackgroundColor(getResources().getColor(R.color.graycolor));
		tv_zaizhaopin.setBackgroundColor(getResources().getColor(R.color.graycolor));
		tv_jiezhibaoming.setBackgroundColor(getResources().getColor(R.color.graycolor));

		tv_daishenhe.setTextColor(getResources().getColor(R.color.splashintcolor));
		tv_zaizhaopin.setTextColor(getResources().getColor(R.color.splashintcolor));
		tv_jiezhibaoming.setTextColor(getResources().getColor(R.color.splashintcolor));
		tv_weitongguo.setBackgroundColor(getResources().getColor(R.color.whitecolor));
		tv_weitongguo.setTextColor(getResources().getColor(R.color.redcolor));

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// If several children were somehow visible, only the first match in this order (在招聘, 截至报名,
		// 待审核) is hidden.
		if(!weiTongGuoFragment.isAdded() || !weiTongGuoFragment.isVisible()){
			if (zaiZhaoPinFragment.isAdded() && zaiZhaoPinFragment.isVisible()) {
				transaction.show(weiTongGuoFragment).hide(zaiZhaoPinFragment);
			}else if (jieZhiBaoMingFragment.isAdded() && jieZhiBaoMingFragment.isVisible()) {
				transaction.show(weiTongGuoFragment).hide(jieZhiBaoMingFragment);
			}else if(daiShenHeFragment.isAdded() && daiShenHeFragment.isVisible()){
				transaction.show(weiTongGuoFragment).hide(daiShenHeFragment);
			}
		}
		transaction.commit();
	}
	private void changeToZaiZhaoPin(){
		tv_zaizhaopin.setBackgroundColor(getResources().getColor(R.color.whitecolor));;
		tv_daishenhe.setBackgroundColor(getResources().getColor(R.color.graycolor));
		tv_jiezhibaoming.setBackgroundColor(getResources().getColor(R.color.graycolor));

		tv_zaizhaopin.setTextColor(getResources().getColor(R.color.redcolor));
		tv_daishenhe.setTextColor(getResources().getColor(R.color.splashintcolor));;
		tv_jiezhibaoming.setTextColor(getResources().getColor(R.color.splashintcolor));
		tv_weitongguo.setBackgroundColor(getResources().getColor(R.color.graycolor));
		tv_weitongguo.setTextColor(getResources().getColor(R.color.splashintcolor));

		final FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The search order here starts with 待审核, since 在招聘 is the target.
		if (!zaiZhaoPinFragment.isAdded() || !zaiZhaoPinFragment.isVisible()) {
			if (daiShenHeFragment.isAdded() && daiShenHeFragment.isVisible()) {
				transaction.show(zaiZhaoPinFragment).hide(daiShenHeFragment);
			}else if(jieZhiBaoMingFragment.isAdded() && jieZhiBaoMingFragment.isVisible()){
				transaction.show(zaiZhaoPinFragment).hide(jieZhiBaoMingFragment);
			}else if(weiTongGuoFragment.isAdded() && weiTongGuoFragment.isVisible()){
				transaction.show(zaiZhaoPinFragment).hide(weiTongGuoFragment);
			}
		}
		transaction.commit();
	}
	public class MyOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// One listener serves every tab and the more button, choosing by view id.
			switch (v.getId()) {
			case R.id.tv_fragment_zhaogonggl_daishenhe:
				// The more button's text is set to the chosen tab's saved label before the switch,
				// so it shows that tab's manage state right away.
				tv_more.setText(strdaishenhe);
				changeToDaiShenHe();
				break;
			case R.id.tv_fragment_zhaogonggl_jiezhibaoming:
				tv_more.setText(strjizhibaoming);
				changeToJieZhiBaoMing();
				break;
			case R.id.tv_fragment_zhaogonggl_zaizhaopin:
				tv_more.setText(strzaizhaopin);
				changeToZaiZhaoPin();
				break;
			case R.id.tv_fragment_zhaogonggl_weitongguo:
				tv_more.setText(strweitongguo);
				changeToWeiTongGuo();
				break;
			case R.id.tv_fragment_zhaogonggl_more:
				// The more button acts on whichever child is showing, not on the last tab clicked.
				guanLiCaoZuo();
				break;
			}
		}
	}
	// 管理操作
    private void guanLiCaoZuo() {
    	// Tabs are checked in the order 待审核, 在招聘, 截至报名, 未通过, and only the first added, non-hidden
    	// one is toggled. Before initFragment none is added, so nothing happens. Example: label
    	// "管理操作" calls reUpdateAdapter("管理操作"), stores "取消", and shows "取消"; the next press passes
    	// "取消" and restores "管理操作".
    	if(daiShenHeFragment.isAdded() && !daiShenHeFragment.isHidden()){//待审核
    		tv_more.setText(strdaishenhe);
    		if(strdaishenhe.equals("管理操作")){
        		daiShenHeFragment.reUpdateAdapter("管理操作");
        		strdaishenhe = "取消";
        	}else if(strdaishenhe.equals("取消")){
        		daiShenHeFragment.reUpdateAdapter("取消");
        		strdaishenhe = "管理操作";
        	}
    		tv_more.setText(strdaishenhe);
    	}else if (zaiZhaoPinFragment.isAdded() && !zaiZhaoPinFragment.isHidden()) {//在招聘
    		tv_more.setText(strzaizhaopin);
    		if(strzaizhaopin.equals("管理操作")){
        		zaiZhaoPinFragment.reUpdateAdapter("管理操作");
        		strzaizhaopin = "取消";
        	}
    		else if(tv_more.getText().toString().equals("取消")){
    			zaiZhaoPinFragment.reUpdateAdapter("取消");
    			strzaizhaopin = "管理操作";
    		}
    		// The button is repainted with the label flipped above, so it always names the next
    		// action for this tab.
    		tv_more.setText(strzaizhaopin);
		}else if (jieZhiBaoMingFragment.isAdded() && !jieZhiBaoMingFragment.isHidden()) {//截至报名
			tv_more.setText(strjizhibaoming);
			if(strjizhibaoming.equals("管理操作")){
    			jieZhiBaoMingFragment.reUpdateAdapter("管理操作");
    			strjizhibaoming = "取消";
    		}else if(strjizhibaoming.equals("取消")){
    			jieZhiBaoMingFragment.reUpdateAdapter("取消");
    			strjizhibaoming = "管理操作";
    		}
			tv_more.setText(strjizhibaoming);
		}else if (weiTongGuoFragment.isAdded() && !weiTongGuoFragment.isHidden()) {//未通过
			tv_more.setText(strweitongguo);
			if(strweitongguo.equals("管理操作")){
    			weiTongGuoFragment.reUpdateAdapter("管理操作");
    			strweitongguo = "取消";
    		}else if(strweitongguo.equals("取消")){
    			weiTongGuoFragment.reUpdateAdapter("取消");
    			strweitongguo = "管理操作";
    		}
			tv_more.setText(strweitongguo);

		}
	}
}
