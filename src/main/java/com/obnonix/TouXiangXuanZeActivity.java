/*
 * Lets the user pick an avatar image from a grid and returns its drawable resource id to the
 * calling activity. On start, a string extra named touxiang is matched against a fixed set of keys
 * to preview the current avatar and preselect its id. Tapping a grid cell previews that image and
 * commits at once; tapping the back image also commits, but only when an id is already chosen.
 * Both paths go through changeCommit, which reads the shared imgid field, sets RESULT_OK with the
 * id under the extra zhusertouxiang and finishes.
 */
package com.obnonix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.obnonix.adapter.TouXiangXuanZeAdapter;

public class TouXiangXuanZeActivity extends Activity{
	/**
	 * Public static so code outside this class can reach the running instance; it may be null
	 * before the first onCreate or after that instance is destroyed.
	 */
	public static TouXiangXuanZeActivity activity;
	private ImageView iv_mytemp;
	private GridView gv_touxiangxuanze;
	
	/**
	 * Drawable id of the current choice; -1 means nothing is chosen yet, and changeCommit refuses
	 * to finish while it stays -1.
	 */
	private int imgid = -1;
	private String touxiang = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_touxiangxuanze);
		// Static reference to the latest instance, cleared again when that instance is destroyed.
		activity = this;
		initView();
	}
	@Override
	protected void onDestroy() {
		// Only clear the reference if it still points at this instance, so destroying an older
		// instance after a newer one was created does not wipe the newer one.
		if(activity == this){
			activity = null;
		}
		super.onDestroy();
	}
	private void initView(){
		ImageView iv_back = (ImageView)findViewById(R.id.iv_zh_touxiangxuanze_back);
		
		iv_mytemp = (ImageView)findViewById(R.id.iv_zh_touxiangxuanze_mytemp);
		gv_touxiangxuanze = (GridView)findViewById(R.id.gv_zh_touxiangxuanze);
		TouXiangXuanZeAdapter adapter = new TouXiangXuanZeAdapter(this);
		gv_touxiangxuanze.setAdapter(adapter);
		
		MyOnClick myOnClick = new MyOnClick();
		
		iv_back.setOnClickListener(myOnClick);
		MyOnItemClick myOnItemClick = new MyOnItemClick();
		gv_touxiangxuanze.setOnItemClickListener(myOnItemClick);
		
		// Must run after iv_mytemp is looked up, since refurshUI sets its image.
		refurshUI();
	}
	/**
	 * Maps the incoming key to its drawable: for example touxiang "type_li" shows
	 * R.drawable.type_li and sets imgid to it, so pressing back returns that id unchanged. A
	 * missing extra, an empty string or an unknown key leaves the preview and imgid at -1.
	 */
	private void refurshUI(){
		// Overwrites the field with the raw extra, which can be null when the caller sent none.
		touxiang = getIntent().getStringExtra("touxiang");
		if(touxiang != null && !touxiang.equals("")){
			if(touxiang.equals("type_dian")){
				iv_mytemp.setImageResource(R.drawable.type_dian);
				imgid = R.drawable.type_dian;
			}else if(touxiang.equals("type_jie")){
				iv_mytemp.setImageResource(R.drawable.type_jie);
				imgid = R.drawable.type_jie;
			}else if(touxiang.equals("type_li")){
				iv_mytemp.setImageResource(R.drawable.type_li);
				imgid = R.drawable.type_li;
			}else if(touxiang.equals("type_mu")){
				iv_mytemp.setImageResource(R.drawable.type_mu);
				imgid = R.drawable.type_mu;
			}else if(touxiang.equals("type_neng")){
				iv_mytemp.setImageResource(R.drawable.type_neng);
				imgid = R.drawable.type_neng;
			}else if(touxiang.equals("type_shui")){
				iv_mytemp.setImageResource(R.drawable.type_shui);
				imgid = R.drawable.type_shui;
			}else if(touxiang.equals("type_wa")){
				iv_mytemp.setImageResource(R.drawable.type_wa);
				imgid = R.drawable.type_wa;
			}else if(touxiang.equals("type_you")){
				iv_mytemp.setImageResource(R.drawable.type_you);
				imgid = R.drawable.type_you;
			}else if(touxiang.equals("type_xiaoshou")){
				iv_mytemp.setImageResource(R.drawable.type_xiaoshou);
				imgid = R.drawable.type_xiaoshou;
			}else if(touxiang.equals("type_siji")){
				iv_mytemp.setImageResource(R.drawable.type_siji);
				imgid = R.drawable.type_siji;
			}else if(touxiang.equals("type_fuwuyuan")){
				iv_mytemp.setImageResource(R.drawable.type_fuwuyuan);
				imgid = R.drawable.type_fuwuyuan;
			}else if(touxiang.equals("type_jiazheng")){
				iv_mytemp.setImageResource(R.drawable.type_jiazheng);
				imgid = R.drawable.type_jiazheng;
			}else if(touxiang.equals("type_anbao")){
				iv_mytemp.setImageResource(R.drawable.type_anbao);
				imgid = R.drawable.type_anbao;
			}else if(touxiang.equals("type_wuye")){
				iv_mytemp.setImageResource(R.drawable.type_wuye);
				imgid = R.drawable.type_wuye;
			}else if(touxiang.equals("type_qita")){
				iv_mytemp.setImageResource(R.drawable.type_qita);
				imgid = R.drawable.type_qita;
			}else if(touxiang.equals("type_linghuo")){
				iv_mytemp.setImageResource(R.drawable.type_linghuo);
				imgid = R.drawable.type_linghuo;
			}else if(touxiang.equals("type_qichexiuli")){
				iv_mytemp.setImageResource(R.drawable.type_qichexiuli);
				imgid = R.drawable.type_qichexiuli;
			}else if(touxiang.equals("type_peicai")){
				iv_mytemp.setImageResource(R.drawable.type_peicai);
				imgid = R.drawable.type_peicai;
			}else if(touxiang.equals("type_pugong")){
				iv_mytemp.setImageResource(R.drawable.type_pugong);
				imgid = R.drawable.type_pugong;
			}else if(touxiang.equals("type_daogou")){
				iv_mytemp.setImageResource(R.drawable.type_daogou);
				imgid = R.drawable.type_daogou;
			}else if(touxiang.equals("type_faxingshi")){
				iv_mytemp.setImageResource(R.drawable.type_faxingshi);
				imgid = R.drawable.type_faxingshi;
			}else if(touxiang.equals("type_yingbin")){
				iv_mytemp.setImageResource(R.drawable.type_yingbin);
				imgid = R.drawable.type_yingbin;
			}else if(touxiang.equals("type_shouyinyuan")){
				iv_mytemp.setImageResource(R.drawable.type_shouyinyuan);
				imgid = R.drawable.type_shouyinyuan;
			}else if(touxiang.equals("type_yingyeyuan")){
				iv_mytemp.setImageResource(R.drawable.type_yingyeyuan);
				imgid = R.drawable.type_yingyeyuan;
			}else if(touxiang.equals("type_baomu")){
				iv_mytemp.setImageResource(R.drawable.type_baomu);
				imgid = R.drawable.type_baomu;
			}else if(touxiang.equals("type_meirongshi")){
				iv_mytemp.setImageResource(R.drawable.type_meirongshi);
				imgid = R.drawable.type_meirongshi;
			}else if(touxiang.equals("type_wenyuan")){
				iv_mytemp.setImageResource(R.drawable.type_wenyuan);
				imgid = R.drawable.type_wenyuan;
			}else if(touxiang.equals("type_zagong")){
				iv_mytemp.setImageResource(R.drawable.type_zagong);
				imgid = R.drawable.type_zagong;
			}else if(touxiang.equals("type_chushi")){
				iv_mytemp.setImageResource(R.drawable.type_chushi);
				imgid = R.drawable.type_chushi;
			}else if(touxiang.equals("type_lihuoyuan")){
				iv_mytemp.setImageResource(R.drawable.type_lihuoyuan);
				imgid = R.drawable.type_lihuoyuan;
			}else if(touxiang.equals("type_kuaidiyuan")){
				iv_mytemp.setImageResource(R.drawable.type_kuaidiyuan);
				imgid = R.drawable.type_kuaidiyuan;
			}
		}
	}
	/**
	 * Shared commit step for both listeners: with a chosen id it hands the id back via setResult
	 * and closes; otherwise it shows a short toast and the activity stays open.
	 */
	private void changeCommit(){
		if(imgid != -1){
			Intent intent = new Intent();
			// Passed as an int resource id, so the receiver reads it with getIntExtra.
			intent.putExtra("zhusertouxiang", imgid);
			setResult(Activity.RESULT_OK,intent);
			finish();
		}else{
			Toast.makeText(TouXiangXuanZeActivity.this, "请选择一个头像", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public class MyOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			// Back does not simply close: it goes through changeCommit, so with no avatar chosen
			// the user stays on this screen.
			case R.id.iv_zh_touxiangxuanze_back:
				changeCommit();
				break;
			default:
				break;
			}
			
		}
		
	}
	public class MyOnItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The grid position indexes imgs directly, so the adapter's items must follow the same
			// order as imgs and number no more than its 31 entries; a larger position throws
			// ArrayIndexOutOfBoundsException.
			iv_mytemp.setImageResource(imgs[position]);
			imgid = imgs[position];
			// Choosing a cell commits immediately, so no separate confirm step exists.
			changeCommit();
		}
		
	}
	/**
	 * Grid position to drawable table. As an instance field it is filled during construction,
	 * before onCreate, even though it is declared last.
	 */
	private int[] imgs = {
			R.drawable.type_dian,R.drawable.type_jie,R.drawable.type_li,R.drawable.type_mu,R.drawable.type_neng,
			R.drawable.type_shui,R.drawable.type_wa,R.drawable.type_you,
			R.drawable.type_xiaoshou,
			R.drawable.type_siji,R.drawable.type_fuwuyuan,R.drawable.type_jiazheng,R.drawable.type_anbao,
			R.drawable.type_wuye,R.drawable.type_qita,R.drawable.type_linghuo,R.drawable.type_qichexiuli,
			R.drawable.type_peicai,R.drawable.type_pugong,R.drawable.type_daogou,R.drawable.type_faxingshi,
			R.drawable.type_yingbin,R.drawable.type_shouyinyuan,R.drawable.type_yingyeyuan,R.drawable.type_baomu,
			R.drawable.type_meirongshi,R.drawable.type_wenyuan,R.drawable.type_zagong,R.drawable.type_chushi,
			R.drawable.type_lihuoyuan,R.drawable.type_kuaidiyuan
			};
	
}
