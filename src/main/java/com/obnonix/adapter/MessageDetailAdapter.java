/*
 * Renders a two-sided chat history in which each row inflates one layout holding a right-hand and
 * a left-hand message block, fills one block with the message text, a formatted time and an
 * avatar, and hides the other. getView reads the signed-in user's Id from the USER_INFO
 * preferences and compares it with the row's PlatformUser_Id; that comparison, together with the
 * record's fasong or jieshou type, picks the side. Times are parsed from the server string and
 * shown as time of day, or with month and day when older than a day. showImg turns an avatar key
 * into one of the bundled type_ drawables.
 */
package com.obnonix.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnonix.R;
import com.obnonix.model.ZGHMessageBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 *         消息详情
 */
public class MessageDetailAdapter extends BaseAdapter{
	/**
	 * Used to inflate every row and to open the preferences that hold the user's Id.
	 */
	private Context context;
	/**
	 * Replaced wholesale by the constructor and reFrush; the caller's list object is stored by
	 * reference, so later changes to it show up here.
	 */
	private List<ZGHMessageBean> list = new ArrayList<ZGHMessageBean>();
	/**
	 * These view fields are reassigned in every getView call and only point at the row built last;
	 * they carry nothing from one row to the next.
	 */
	private RelativeLayout rl_right;
	private RelativeLayout rl_left;
    private ImageView iv_righttx,iv_lefttx,iv_lefttp,iv_righttp;
    private TextView tv_rightcontent,tv_leftcontent,tv_lefttime,tv_righttime;
	/**
	 * Scratch values for the row being built; fasongren holds the sender id that is compared with
	 * the stored user Id.
	 */
	private String fasongren="",HeadPortraitUrl;
	
    /**
     * Z expects an offset such as +0800 with no colon; getView trims the fraction to three digits
     * first, because extra digits would be read as more milliseconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");//时间格式化
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");//时间格式化
    /**
     * Used for messages more than a day old. Shows month, day and time to the second.
     */
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("MM-dd HH:mm:ss");//时间格式化
    /**
     * Captured once when the adapter is created, so the one-day age test compares each message
     * with that moment, not with the time the row is drawn.
     */
    private long dangqianshijian=System.currentTimeMillis();
	
	/**
	 * Swaps in the new list as given and asks the attached list view to redraw.
	 */
	public void reFrush(List<ZGHMessageBean> mList){
		this.list = mList;
		notifyDataSetChanged();
	}
	
	public MessageDetailAdapter(Context context,List<ZGHMessageBean> mlist){
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent){
		// A fresh row is inflated on every call and convertView is not reused, so each row starts
		// from the layout's defaults with both sides visible; the GONE calls below rely on that.
		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zhaohuozixunliebiao, null);
		iv_righttx = (ImageView) convertView.findViewById(R.id.iv_adapter_zhzixunliebiao_right);
		tv_rightcontent = (TextView) convertView.findViewById(R.id.tv_adapter_zhzixunliebiao_right_content);
		tv_righttime = (TextView) convertView.findViewById(R.id.tv_adapter_zhzixunliebiao_right);
		iv_righttp = (ImageView) convertView.findViewById(R.id.iv_adapter_zhzixunliebiao_right_content_tp);
		rl_right = (RelativeLayout) convertView.findViewById(R.id.rl_adapter_zhzixunliebiao_right);
		
		iv_lefttx = (ImageView) convertView.findViewById(R.id.iv_adapter_zhzixunliebiao_left);
		tv_leftcontent = (TextView) convertView.findViewById(R.id.tv_adapter_zhzixunliebiao_left_content);
		tv_lefttime = (TextView) convertView.findViewById(R.id.tv_adapter_zhzixunliebiao_left);
		iv_lefttp = (ImageView) convertView.findViewById(R.id.iv_adapter_zhzixunliebiao_left_content_tp);
		rl_left = (RelativeLayout) convertView.findViewById(R.id.rl_adapter_zhzixunliebiao_left);
		
		// Avatars are shown and the picture views hidden, so each row carries text only.
		iv_righttx.setVisibility(View.VISIBLE);
		iv_lefttx.setVisibility(View.VISIBLE);
		iv_lefttp.setVisibility(View.GONE);
		iv_righttp.setVisibility(View.GONE);
		
	    //获取ID
		SharedPreferences pre = context.getSharedPreferences("USER_INFO", 0);
		// Defaults to an empty string, so when no Id is stored only a record whose PlatformUser_Id
		// is also empty counts as the user's own.
		String usersid = pre.getString("Id", "");
		
		
		if (list.size()>0) {
			String fmessage = list.get(position).getMessage_Message().toString();
			String shijian = list.get(position).getMessage_CreateTime().toString();
			try {
				// The regex keeps the first three fraction digits and drops the rest, e.g.
				// ".1234567" becomes ".123". If parsing still fails, shijian keeps the raw server
				// string and that is what is shown.
				Date date = dateFormat.parse(shijian.replaceFirst("(\\.\\d{3})\\d+", "$1"));
				long longsj = date.getTime();
				// 24*60*60*1000 is 86,400,000 ms; a message created 30 hours before the adapter
				// gets MM-dd HH:mm:ss, one from 2 hours before gets only HH:mm:ss.
				if(dangqianshijian-longsj>(24*60*60*1000)){
					shijian = dateFormat3.format(date);
				}else{
					shijian = dateFormat2.format(date);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Lower-cased so the type matches regardless of case; a type other than fasong or
			// jieshou runs neither branch and leaves both halves as inflated.
			String jieshouleixing = list.get(position).getMessageRecord_LeiXing().toLowerCase().toString();
		    fasongren = list.get(position).getPlatformUser_Id();
		    // For fasong, the current user as sender goes on the right with the platform user's
		    // avatar and anyone else on the left with the other user's avatar; jieshou mirrors
		    // this.
		    if (jieshouleixing.equals("fasong")) {
		    	if (fasongren.equals(usersid)) {
		    		rl_left.setVisibility(View.GONE);
				    tv_rightcontent.setText(fmessage);
				    // The time view is written only for a usable value; otherwise it keeps the
				    // layout's text.
				    if (shijian!=null && !shijian.equals("") && !shijian.equals("null")) {
				    	tv_righttime.setText(shijian);
					}
				    HeadPortraitUrl = list.get(position).getPlatformUser_HeadPortraitUrl().toString();
				    showImg(HeadPortraitUrl,iv_righttx);
				} else {
					tv_leftcontent.setText(fmessage);
					if (shijian!=null && !shijian.equals("") && !shijian.equals("null")) {
				    	tv_lefttime.setText(shijian);
					}
					rl_right.setVisibility(View.GONE);
				    HeadPortraitUrl = list.get(position).getOtherUser_HeadPortraitUrl().toString();
				    showImg(HeadPortraitUrl,iv_lefttx);
				}
			} else if(jieshouleixing.equals("jieshou")){
				if (fasongren.equals(usersid)) {
					tv_leftcontent.setText(fmessage);
					if (shijian!=null && !shijian.equals("") && !shijian.equals("null")) {
				    	tv_lefttime.setText(shijian);
					}
					rl_right.setVisibility(View.GONE);
				    HeadPortraitUrl = list.get(position).getOtherUser_HeadPortraitUrl().toString();
				    showImg(HeadPortraitUrl,iv_lefttx);
				} else {
					tv_rightcontent.setText(fmessage);
				    if (shijian!=null && !shijian.equals("") && !shijian.equals("null")) {
				    	tv_righttime.setText(shijian);
					}
				    rl_left.setVisibility(View.GONE);
				    HeadPortraitUrl = list.get(position).getPlatformUser_HeadPortraitUrl().toString();
				    showImg(HeadPortraitUrl,iv_righttx);
				}
			}	
		}
		return convertView;
	}
	
	/**
	 * Keys are compared exactly, including case; null, empty, the text "null" and any key not
	 * listed all give type_wu.
	 */
	private void showImg(String HeadPortraitUrl, ImageView iv) {
		if (HeadPortraitUrl!=null&&!HeadPortraitUrl.equals("")&&!HeadPortraitUrl.equals("null")) {
			
			if (HeadPortraitUrl.equals("type_dian")) {
				 iv.setImageResource(R.drawable.type_dian);
			} else if(HeadPortraitUrl.equals("type_jie")){
				iv.setImageResource(R.drawable.type_jie);
			} else if(HeadPortraitUrl.equals("type_li")){
				iv.setImageResource(R.drawable.type_li);
			} else if(HeadPortraitUrl.equals("type_mu")){
				iv.setImageResource(R.drawable.type_mu);
			} else if(HeadPortraitUrl.equals("type_neng")){
				iv.setImageResource(R.drawable.type_neng);
			} else if(HeadPortraitUrl.equals("type_shui")){
				iv.setImageResource(R.drawable.type_shui);
			} else if(HeadPortraitUrl.equals("type_wa")){
				iv.setImageResource(R.drawable.type_wa);
			} else if(HeadPortraitUrl.equals("type_you")){
				iv.setImageResource(R.drawable.type_you);
			} else if(HeadPortraitUrl.equals("type_xiaoshou")){
				iv.setImageResource(R.drawable.type_xiaoshou);
			} else if(HeadPortraitUrl.equals("type_siji")){
				iv.setImageResource(R.drawable.type_siji);
			} else if(HeadPortraitUrl.equals("type_fuwuyuan")){
				iv.setImageResource(R.drawable.type_fuwuyuan);
			} else if(HeadPortraitUrl.equals("type_jiazheng")){
				iv.setImageResource(R.drawable.type_jiazheng);
			} else if(HeadPortraitUrl.equals("type_anbao")){
				iv.setImageResource(R.drawable.type_anbao);
			} else if(HeadPortraitUrl.equals("type_wuye")){
				iv.setImageResource(R.drawable.type_wuye);
			} else if(HeadPortraitUrl.equals("type_qita")){
				iv.setImageResource(R.drawable.type_qita);
			} else if(HeadPortraitUrl.equals("type_linghuo")){
				iv.setImageResource(R.drawable.type_linghuo);
			} else if(HeadPortraitUrl.equals("type_qichexiuli")){
				iv.setImageResource(R.drawable.type_qichexiuli);
			} else if(HeadPortraitUrl.equals("type_peicai")){
				iv.setImageResource(R.drawable.type_peicai);
			} else if(HeadPortraitUrl.equals("type_pugong")){
				iv.setImageResource(R.drawable.type_pugong);
			} else if(HeadPortraitUrl.equals("type_daogou")){
				iv.setImageResource(R.drawable.type_daogou);
			} else if(HeadPortraitUrl.equals("type_faxingshi")){
				iv.setImageResource(R.drawable.type_faxingshi);
			} else if(HeadPortraitUrl.equals("type_yingbin")){
				iv.setImageResource(R.drawable.type_yingbin);
			} else if(HeadPortraitUrl.equals("type_shouyinyuan")){
				iv.setImageResource(R.drawable.type_shouyinyuan);
			} else if(HeadPortraitUrl.equals("type_yingyeyuan")){
				iv.setImageResource(R.drawable.type_yingyeyuan);
			} else if(HeadPortraitUrl.equals("type_baomu")){
				iv.setImageResource(R.drawable.type_baomu);
			} else if(HeadPortraitUrl.equals("type_meirongshi")){
				iv.setImageResource(R.drawable.type_meirongshi);
			} else if(HeadPortraitUrl.equals("type_wenyuan")){
				iv.setImageResource(R.drawable.type_wenyuan);
			} else if(HeadPortraitUrl.equals("type_zagong")){
				iv.setImageResource(R.drawable.type_zagong);
			} else if(HeadPortraitUrl.equals("type_chushi")){
				iv.setImageResource(R.drawable.type_chushi);
			} else if(HeadPortraitUrl.equals("type_lihuoyuan")){
				iv.setImageResource(R.drawable.type_lihuoyuan);
			} else if(HeadPortraitUrl.equals("type_kuaidiyuan")){
				iv.setImageResource(R.drawable.type_kuaidiyuan);
			} else {
				iv.setImageResource(R.drawable.type_wu);
			}
		}else {
			iv.setImageResource(R.drawable.type_wu);
		}
	}
	
}
