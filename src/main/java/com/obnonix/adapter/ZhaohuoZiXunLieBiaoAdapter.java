/*
 * Shows a consultation thread where each entry holds a question and its reply, each with a time.
 * The question goes in the right-hand block and the reply in the left-hand block of the same
 * layout MessageDetailAdapter inflates, and a block is hidden when its text is missing. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.obnonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnonix.R;
import com.obnonix.model.ZiXunWangFanNeiRong;

import java.util.ArrayList;
import java.util.List;

public class ZhaohuoZiXunLieBiaoAdapter extends BaseAdapter{
	/**
	 * Set only by the constructor; no method here replaces it or calls notifyDataSetChanged.
	 */
	List<ZiXunWangFanNeiRong> list = new ArrayList<ZiXunWangFanNeiRong>();
	Context context;
	
	public ZhaohuoZiXunLieBiaoAdapter(Context con,List<ZiXunWangFanNeiRong> mlist){
		this.context = con;
		this.list = mlist;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// Views are looked up once per new row and taken from the tag on later binds.
		if(null==view){
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.adapter_zhaohuozixunliebiao, null);
			viewHolder.iv_righttx = (TextView) view.findViewById(R.id.iv_adapter_zhzixunliebiao_right);
			viewHolder.tv_rightcontent = (TextView) view.findViewById(R.id.tv_adapter_zhzixunliebiao_right_content);
			viewHolder.tv_righttime = (TextView) view.findViewById(R.id.tv_adapter_zhzixunliebiao_right);
			viewHolder.iv_righttp = (ImageView) view.findViewById(R.id.iv_adapter_zhzixunliebiao_right_content_tp);
			viewHolder.rl_right = (RelativeLayout) view.findViewById(R.id.rl_adapter_zhzixunliebiao_right);
			
			viewHolder.iv_lefttx = (TextView) view.findViewById(R.id.iv_adapter_zhzixunliebiao_left);
			viewHolder.tv_leftcontent = (TextView) view.findViewById(R.id.tv_adapter_zhzixunliebiao_left_content);
			viewHolder.tv_lefttime = (TextView) view.findViewById(R.id.tv_adapter_zhzixunliebiao_left);
			viewHolder.iv_lefttp = (ImageView) view.findViewById(R.id.iv_adapter_zhzixunliebiao_left_content_tp);
			viewHolder.rl_left = (RelativeLayout) view.findViewById(R.id.rl_adapter_zhzixunliebiao_left);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		// Avatar and picture views are hidden on every bind, so only the two text blocks can show,
		// whatever the recycled row held before.
		viewHolder.iv_righttx.setVisibility(View.GONE);
		viewHolder.iv_lefttx.setVisibility(View.GONE);
		viewHolder.iv_lefttp.setVisibility(View.GONE);
		viewHolder.iv_righttp.setVisibility(View.GONE);
		
		if(list.size()>0){
		    String huifuneirong = list.get(position).getHuiFuNeiRong();
		    String huifushijian = list.get(position).getHuiFuShiJian();
		    String zixunneirong = list.get(position).getZiXunNeiRong();
		    String zixunshijian = list.get(position).getZiXunShiJian();
		    // Text counts as missing when null, empty or the literal "null"; the block is then
		    // hidden, which also hides what a recycled row last showed there.
		    if (zixunneirong!=null && !zixunneirong.equals("") && !zixunneirong.equals("null")) {
		    	viewHolder.rl_right.setVisibility(View.VISIBLE);
		    	viewHolder.tv_rightcontent.setText(zixunneirong);
		    	// Times are shown exactly as stored, with no parsing or formatting.
		    	viewHolder.tv_righttime.setText(zixunshijian);
			} else {
				viewHolder.rl_right.setVisibility(View.GONE);
			}
		
		    if (huifuneirong!=null && !huifuneirong.equals("") && !huifuneirong.equals("null")) {
		    	viewHolder.rl_left.setVisibility(View.VISIBLE);
		    	viewHolder.tv_leftcontent.setText(huifuneirong);
		    	viewHolder.tv_lefttime.setText(huifushijian);
			} else {
				viewHolder.rl_left.setVisibility(View.GONE);
			}
		}
		return view;
	}
	
	/**
	 * Cached views for one row; the two avatar slots are typed as TextView, matching the casts
	 * above.
	 */
	class ViewHolder{
		TextView tv_rightcontent,tv_leftcontent,tv_lefttime,tv_righttime,iv_lefttx,iv_righttx; 
		ImageView iv_righttp,iv_lefttp;
		RelativeLayout rl_right,rl_left;
	}
}
