/*
 * Supplies the avatar choices, one row per entry in a fixed array of type_ drawables kept in the
 * same order as the keys MessageDetailAdapter.showImg checks.
 */
package com.obnonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obnonix.R;

/**
 *          头像列表适配器
 */
public class TouXiangXuanZeAdapter extends BaseAdapter{
	/** 定义图片数组 */
	private int [] imgs = {
			R.drawable.type_dian,R.drawable.type_jie,R.drawable.type_li,
			R.drawable.type_mu,R.drawable.type_neng,R.drawable.type_shui,
			R.drawable.type_wa,R.drawable.type_you,R.drawable.type_xiaoshou,
			R.drawable.type_siji,R.drawable.type_fuwuyuan,R.drawable.type_jiazheng,
			R.drawable.type_anbao,R.drawable.type_wuye,R.drawable.type_qita,
			R.drawable.type_linghuo,R.drawable.type_qichexiuli,R.drawable.type_peicai,
			R.drawable.type_pugong,R.drawable.type_daogou,R.drawable.type_faxingshi,
			R.drawable.type_yingbin,R.drawable.type_shouyinyuan,R.drawable.type_yingyeyuan,
			R.drawable.type_baomu,R.drawable.type_meirongshi,R.drawable.type_wenyuan,
			R.drawable.type_zagong,R.drawable.type_chushi,R.drawable.type_lihuoyuan,
			R.drawable.type_kuaidiyuan
	};
	
	private Context context;

	public TouXiangXuanZeAdapter(Context con){
		context = con;
	}
	
	@Override
	public int getCount() {
		// Always 31, the length of the drawable array.
		return imgs.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable resource id boxed as an Integer, so a caller picking an avatar gets
		// the id at that position.
		return imgs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new view on every call without reusing convertView; each row only sets its
		// one image.
		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_touxiangxuanze, null);
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_adapter_touxiangxuanze);
		iv.setImageResource(imgs[position]);
		return convertView;
	}
}
