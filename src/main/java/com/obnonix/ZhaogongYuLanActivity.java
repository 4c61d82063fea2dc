/*
 * Shows a read-only preview of a job posting, built entirely from Intent extras. onCreate
 * publishes the instance in the static field, then initView binds the views and the image grid's
 * adapter before initData reads the extras into them; initData depends on that order. Image paths
 * are appended to the list the adapter already holds, and the adapter is then told to redraw. The
 * back icon finishes the screen.
 */
package com.obnonix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obnonix.adapter.XuanZeTuPianAdapter;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ZiDingYiGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 招工信息预览
 */
public class ZhaogongYuLanActivity extends Activity {

	private ImageView iv_back;					//返回键
	private TextView tv_zgtitle;				//招工标题
	private TextView tv_xqlx;					//需求类型
	private TextView tv_zgrs;					//招工人数
	private TextView tv_xbyq;					//性别要求
	private TextView tv_kgsj;					//开工时间
	private TextView tv_qzsj;					//起止时间
	private TextView tv_daiyu;					//工作待遇
	private TextView tv_zgdd;					//工作地点
	private TextView tv_zgms;					//工作描述
	private TextView tv_lxr;					//联系人
	private TextView tv_lxdh;					//联系电话
	private ToggleButton tn_bmzx;				//报名咨询
	private ZiDingYiGridView gv;				//招工图片
	/**
	 * Set in onCreate and read by the click listener to finish the screen; onDestroy clears it
	 * only while it still points at this instance, so a newer instance's reference survives an
	 * older one's teardown.
	 */
	public static ZhaogongYuLanActivity activity;
	/**
	 * The same list object is handed to the adapter in initView, so entries added in initData
	 * reach the grid without creating a new adapter.
	 */
	private List<String> imglist = new ArrayList<String>();
	private XuanZeTuPianAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaogongyulan);
		activity = this;
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		
		iv_back = (ImageView) findViewById(R.id.iv_zhaogongyulan_back);
		tv_zgtitle = (TextView) findViewById(R.id.tv_zhaogongyulan_zhaogongtitle);
		tv_xqlx = (TextView) findViewById(R.id.tv_zhaogongyulan_xqlx);
		tv_zgrs = (TextView) findViewById(R.id.tv_zhaogongyulan_zgrs);
		tv_xbyq = (TextView) findViewById(R.id.tv_zhaogongyulan_xbyq);
		tv_kgsj = (TextView) findViewById(R.id.tv_zhaogongyulan_kgsj);
		tv_qzsj = (TextView) findViewById(R.id.tv_zhaogongyulan_qzsj);
		tv_daiyu = (TextView) findViewById(R.id.tv_zhaogongyulan_daiyu);
		tv_zgdd = (TextView) findViewById(R.id.tv_zhaogongyulan_gzdd);
		tv_zgms = (TextView) findViewById(R.id.tv_zhaogongyulan_zgms);
		tv_lxr = (TextView) findViewById(R.id.tv_zhaogongyulan_lxr);
		tv_lxdh = (TextView) findViewById(R.id.tv_zhaogongyulan_lxdh);
		tn_bmzx = (ToggleButton) findViewById(R.id.tn_zhaogongyulan_bmzx);
		gv = (ZiDingYiGridView) findViewById(R.id.gv_zhaogongyulan);
		adapter = new XuanZeTuPianAdapter(this, imglist);
		// One image per row, with rows 4 px apart.
		gv.setVerticalSpacing(4);
		gv.setNumColumns(1);
		gv.setAdapter(adapter);
		MyOnClick myOnClick = new MyOnClick();
		iv_back.setOnClickListener(myOnClick);
		
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		
		//获取招工信息
		String strtitle = getIntent().getStringExtra("zgtitle");
		String strxqlx = getIntent().getStringExtra("zgxqlx");
		String strzgrs = getIntent().getStringExtra("zgzgrs");
		
		String strzgxbyq = getIntent().getStringExtra("zgxbyq");
		String strzgkgsj = getIntent().getStringExtra("zgkgsj");
		String strzgqzsj = getIntent().getStringExtra("zgqzsj");
		String strzgdaiyu = getIntent().getStringExtra("zgdaiyu");
		String strzgzgdd = getIntent().getStringExtra("zgzgdd");
		String strzgzgms = getIntent().getStringExtra("zgzgms");
		String strzgzgdw = getIntent().getStringExtra("zgdydw");
		String strzglxr = getIntent().getStringExtra("zglxr");
		String strzglxdh = getIntent().getStringExtra("zglxdh");
		String strzgbmzx = getIntent().getStringExtra("zgbmzx");
		
		
		// The -1 default makes the loop below run zero times when the count extra is absent.
		int tpcount = getIntent().getIntExtra("tpcount", -1);
		
		for(int i=0;i<tpcount;i++){
			// Keys are the prefix plus a 1-based index appended after a literal 0: with tpcount 3
			// the keys read are zgtupianzhanshi01, zgtupianzhanshi02 and zgtupianzhanshi03.
			imglist.add(getIntent().getStringExtra("zgtupianzhanshi0"+(i+1)));
		}
		
		tv_zgtitle.setText("招工标题："+strtitle);
		
		tv_xqlx.setText("需求类型:"+strxqlx);
		
		tv_zgrs.setText("招工人数:"+strzgrs+"人");
		
		tv_xbyq.setText("性别要求："+strzgxbyq);
		tv_kgsj.setText("开工时间："+strzgkgsj);
		tv_qzsj.setText("起止时间："+strzgqzsj);
		// When CheckUtil.isJinE accepts the text and it parses to zero, for example "0" or "0.00",
		// the pay shows as 面议. Any other value, including an empty one, is shown as the raw text
		// followed by the unit from zgdydw, so "200" becomes "200" plus that unit.
		if(!strzgdaiyu.equals("")){
			if(CheckUtil.isJinE(strzgdaiyu)){
				if(Double.parseDouble(strzgdaiyu)==0){
					tv_daiyu.setText("工作待遇：面议");
				}else{
					tv_daiyu.setText("工作待遇："+strzgdaiyu+strzgzgdw);
				}
			}else{
				tv_daiyu.setText("工作待遇："+strzgdaiyu+strzgzgdw);
			}
		}else{
			tv_daiyu.setText("工作待遇："+strzgdaiyu+strzgzgdw);
		}
		// Any location containing the text "null" anywhere is shown as an empty value after the
		// label.
		if(!strzgzgdd.contains("null")){
			tv_zgdd.setText("工作地点："+strzgzgdd);
		}else{
			tv_zgdd.setText("工作地点："+"");
		}
		tv_zgms.setText("工作描述："+strzgzgms);
		
		tv_lxr.setText("联系人："+strzglxr);
		tv_lxdh.setText("联系电话："+strzglxdh);
		
		// Any non-empty zgbmzx value turns the toggle on, and only an empty one turns it off.
		if(strzgbmzx.equals("")){
			tn_bmzx.setChecked(false);
		}else{
			tn_bmzx.setChecked(true);
		}
		
		// The items were added after the adapter was attached, so this call is what makes the grid
		// show them.
		adapter.notifyDataSetChanged();
		
	}
	
	public class MyOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.iv_zhaogongyulan_back:
					activity.finish();
					break;
			}
		}
	}

}
