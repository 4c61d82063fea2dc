/*
 * Shows a read-only resume preview built entirely from Intent extras. initView reads the avatar
 * key, job intention, work experience, contact details, basic info and a counted list of ability
 * strings, then fills the views. The avatar key is matched against a fixed chain of string
 * constants to pick a drawable. The ability strings feed XuanZeTuPianAdapter for the grid. The
 * static activity field points at the live instance from onCreate until onDestroy clears it, and
 * the back button only finishes the screen.
 */
package com.obnonix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnonix.adapter.XuanZeTuPianAdapter;
import com.obnonix.view.ZiDingYiGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历预览：头像、求职意向、工作经验、联系方式、基本信息和能力展示
 */
public class ZhaohuoJianLiYuLanActivity extends Activity {
	/**
	 * Static handle to the most recently created instance; onDestroy clears it only while it still
	 * points at that instance, so destroying an older instance leaves a newer one's reference in
	 * place.
	 */
	public static ZhaohuoJianLiYuLanActivity activity;
	private ImageView iv_back;
	private ImageView iv_touxiang;
	private TextView tv_showqzyx;
	private TextView tv_showgzjy;
	private TextView tv_showlxfs;
	private TextView tv_showjbxx;

	private ZiDingYiGridView gv;
	private String strtxids = "";
	private String strqzyx = "";
	private String strgzjy = "";
	private String strlianxifangshi_wxh = "";
	private String strlianxifangshi_sjh;
	private String strname = "";
	private String strsex = "";
	private String strage = "";
	private String strjianjie = "";
	/**
	 * Number of ability extras to read; it defaults to 0 when the extra is missing, which leaves
	 * the grid list empty.
	 */
	int nlzsid = 0;

	private SharedPreferences preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_jianliyulan);
		activity = this;
		// initView must run after setContentView, because every findViewById in it resolves
		// against that layout.
		initView();
	}

	private void initView() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv_zh_jianliyulan);
		iv_back = (ImageView) findViewById(R.id.iv_zh_jianliyulan_back);
		iv_touxiang = (ImageView) findViewById(R.id.iv_zh_jianliyulan_touxiang);
		tv_showqzyx = (TextView) findViewById(R.id.tv_zh_jianliyulan_showqzyx);
		tv_showgzjy = (TextView) findViewById(R.id.tv_zh_jianliyulan_showgzjy);
		tv_showlxfs = (TextView) findViewById(R.id.tv_zh_jianliyulan_showlxfs);
		tv_showjbxx = (TextView) findViewById(R.id.tv_zh_jianliyulan_showjbxx);

		gv = (ZiDingYiGridView) findViewById(R.id.gv_zh_jianliyulan_shownlzs);

		// getStringExtra returns null for an absent key, so any of these fields can be null after
		// this block despite their empty-string initializers.
		strtxids = getIntent().getStringExtra("touxiangid");
		strqzyx = getIntent().getStringExtra("qzyx");
		strgzjy = getIntent().getStringExtra("gzjy");
		strlianxifangshi_wxh = getIntent().getStringExtra("lianxifangshi_wxsh");
		strlianxifangshi_sjh = getIntent().getStringExtra("lianxifangshi_sjh");

		strname = getIntent().getStringExtra("xingming");
		strsex = getIntent().getStringExtra("sex");
		strage = getIntent().getStringExtra("nianling");
		Log.e("我的年龄", String.valueOf(strage));
		strjianjie = getIntent().getStringExtra("jianjie");

		nlzsid = getIntent().getIntExtra("nenglizhanshiSize", 0);
		List<String> list = new ArrayList<String>();

		// Keys are formed by appending the index to "nenglizhanshi0": a size of 3 reads
		// nenglizhanshi00, nenglizhanshi01 and nenglizhanshi02, while index 10 reads
		// nenglizhanshi010. A missing key adds a null entry to the list.
		for (int i = 0; i < nlzsid; i++) {
			String ids = getIntent().getStringExtra("nenglizhanshi0" + i);
			list.add(ids);
		}

		// The null and empty checks come first so equals is never called on a null key; a key that
		// matches no branch keeps whatever image the layout sets.
		if (strtxids != null && !strtxids.equals("")) {
			if (strtxids.equals("type_dian"))
				iv_touxiang.setImageResource(R.drawable.type_dian); // 电工
			else if (strtxids.equals("type_jie"))
				iv_touxiang.setImageResource(R.drawable.type_jie);
			else if (strtxids.equals("type_li"))
				iv_touxiang.setImageResource(R.drawable.type_li);
			else if (strtxids.equals("type_mu"))
				iv_touxiang.setImageResource(R.drawable.type_mu);// 木匠
			else if (strtxids.equals("type_neng"))
				iv_touxiang.setImageResource(R.drawable.type_neng);
			else if (strtxids.equals("type_shui"))
				iv_touxiang.setImageResource(R.drawable.type_shui);// 水工
			else if (strtxids.equals("type_wa"))
				iv_touxiang.setImageResource(R.drawable.type_wa);// 瓦工
			else if (strtxids.equals("type_you"))
				iv_touxiang.setImageResource(R.drawable.type_you);// 油漆工
			else if (strtxids.equals("type_xiaoshou"))
				iv_touxiang.setImageResource(R.drawable.type_xiaoshou);// 销售
			else if (strtxids.equals("type_siji"))
				iv_touxiang.setImageResource(R.drawable.type_siji);// 司机
			else if (strtxids.equals("type_fuwuyuan"))
				iv_touxiang.setImageResource(R.drawable.type_fuwuyuan);// 服务员
			else if (strtxids.equals("type_jiazheng"))
				iv_touxiang.setImageResource(R.drawable.type_jiazheng);// 家政
			else if (strtxids.equals("type_anbao"))
				iv_touxiang.setImageResource(R.drawable.type_anbao);// 安保
			else if (strtxids.equals("type_wuye"))
				iv_touxiang.setImageResource(R.drawable.type_wuye);// 物业
			else if (strtxids.equals("type_qita"))
				iv_touxiang.setImageResource(R.drawable.type_qita);// 其他
			else if (strtxids.equals("type_linghuo"))
				iv_touxiang.setImageResource(R.drawable.type_linghuo);// 零活
			else if (strtxids.equals("type_qichexiuli"))
				iv_touxiang.setImageResource(R.drawable.type_qichexiuli);
			else if (strtxids.equals("type_peicai"))
				iv_touxiang.setImageResource(R.drawable.type_peicai);// 配菜
			else if (strtxids.equals("type_pugong"))
				iv_touxiang.setImageResource(R.drawable.type_pugong);// 普工
			else if (strtxids.equals("type_daogou"))
				iv_touxiang.setImageResource(R.drawable.type_daogou);// 导购
			else if (strtxids.equals("type_faxingshi"))
				iv_touxiang.setImageResource(R.drawable.type_faxingshi);// 发型师
			else if (strtxids.equals("type_yingbin"))
				iv_touxiang.setImageResource(R.drawable.type_yingbin);// 迎宾
			else if (strtxids.equals("type_shouyinyuan"))
				iv_touxiang.setImageResource(R.drawable.type_shouyinyuan);// 收银员
			else if (strtxids.equals("type_yingyeyuan"))
				iv_touxiang.setImageResource(R.drawable.type_yingyeyuan);// 营业员
			else if (strtxids.equals("type_baomu"))
				iv_touxiang.setImageResource(R.drawable.type_baomu);// 保姆
			else if (strtxids.equals("type_meirongshi"))
				iv_touxiang.setImageResource(R.drawable.type_meirongshi);// 美容师
			else if (strtxids.equals("type_wenyuan"))
				iv_touxiang.setImageResource(R.drawable.type_wenyuan);// 文员
			else if (strtxids.equals("type_zagong"))
				iv_touxiang.setImageResource(R.drawable.type_zagong);// 杂工
			else if (strtxids.equals("type_chushi"))
				iv_touxiang.setImageResource(R.drawable.type_chushi);// 厨师
			else if (strtxids.equals("type_lihuoyuan"))
				iv_touxiang.setImageResource(R.drawable.type_lihuoyuan);// 理货员
			else if (strtxids.equals("type_kuaidiyuan"))
				iv_touxiang.setImageResource(R.drawable.type_kuaidiyuan);// 快递员
		}

		tv_showqzyx.setText(strqzyx);
		tv_showgzjy.setText(strgzjy);

		// Name, sex, age and intro are normalized so that null, the literal text "null" or empty
		// all become "". The labels below then show nothing instead of "null", and strage is
		// guaranteed non-null for the age check.
		if(strname == null || strname.equals("null") || strname.equals("")){
			strname = "";
		}
		if(strsex == null || strsex.equals("null") || strsex.equals("")){
			strsex = "";
		}
		if(strage==null||strage.equals("null")||strage.equals("")){
			strage = "";
		}
		if(strjianjie==null||strjianjie.equals("null")||strjianjie.equals("")){
			strjianjie = "";
		}
		tv_showlxfs.setText(
				"手机号：" + strlianxifangshi_sjh + "\n" + "微信号：" + strlianxifangshi_wxh);
		// When the age string is exactly "123", the age label is shown with no value after it; any
		// other age, including "", is printed after the label.
		if(strage.equals("123")){
			tv_showjbxx.setText("姓名：" + strname + "\n" + "性别：" + strsex + "\n" + "年龄：" + "\n" + "简介："+strjianjie);
		}else{
			tv_showjbxx.setText("姓名：" + strname + "\n" + "性别：" + strsex + "\n" + "年龄："+ strage + "\n" + "简介："+strjianjie);
		}

		MyOnClick myOnClick = new MyOnClick();
		iv_back.setOnClickListener(myOnClick);

		// The adapter receives the list built from the ability extras, which may be empty or
		// contain null entries.
		XuanZeTuPianAdapter adapter = new XuanZeTuPianAdapter(ZhaohuoJianLiYuLanActivity.this, list);
		gv.setAdapter(adapter);

		// Requests a scroll back to the top of the preview once all content has been filled in.
		sv.smoothScrollTo(0, 0);
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	/**
	 * Attached only to the back image, so any click closes the preview.
	 */
	public class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}

}
