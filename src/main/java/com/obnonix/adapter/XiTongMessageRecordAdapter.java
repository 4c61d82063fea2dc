/*
 * Lists system notices, each row showing a title, a time of day and a text chosen by the record's
 * Message_LeiXing. Broadcasts, sign-up review results, posting review results and removal notices
 * each get their own fixed Chinese title and wording. Rows are recycled through a ViewHolder
 * stored in the view's tag.
 */
package com.obnonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnonix.R;
import com.obnonix.model.ZGHMessageBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 *       系统消息
 */
public class XiTongMessageRecordAdapter extends BaseAdapter{
	
	/**
	 * Replaced by the constructor and re; the caller's list is stored by reference.
	 */
	List<ZGHMessageBean> list = new ArrayList<ZGHMessageBean>();
	Context context;
	/**
	 * Parses server times with a three-digit fraction and an offset such as +0800; the string is
	 * parsed exactly as received.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	/**
	 * Only the time of day is shown, whatever the notice's age.
	 */
	SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
	
	/**
	 * Swaps in the new list and asks the attached list view to redraw.
	 */
	public void re(List<ZGHMessageBean> mlist){
		this.list = mlist;
		notifyDataSetChanged();
	}
	
	public XiTongMessageRecordAdapter(Context con,List<ZGHMessageBean> mlist){
		this.list = mlist;
		this.context = con;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A view is inflated only when none is recycled; its three TextViews are cached in the tag
		// so later calls skip findViewById.
		if(null==convertView){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_xitongmessagerecord, null);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_adapter_xitongmessagerecord_title);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_adapter_xitongmessagerecord_sj);
			viewHolder.tv_txt = (TextView) convertView.findViewById(R.id.tv_adapter_xitongmessagerecord_txt);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (list.size()>0) {
			String bmsj = list.get(position).getMessage_CreateTime().toString();
			try {
				String sj = format.format(dateFormat.parse(bmsj));
				viewHolder.tv_time.setText(sj);
			} catch (ParseException e) {
				// On a parse failure the time view is cleared, so a reused row does not keep the
				// time it showed before.
				viewHolder.tv_time.setText("");
				e.printStackTrace();
			}
			// equals is called on the type itself, so each record needs a non-null
			// Message_LeiXing.
			if (list.get(position).getMessage_LeiXing().equals("guangbo")) {
				viewHolder.tv_title.setText("广播");
				String zgtitle = list.get(position).getMessage_Message().toString();
				// Broadcast text is the other user's name, a colon, then the message body.
				viewHolder.tv_txt.setText(list.get(position).getOtherUser_XingMing()+":"+zgtitle);
			} else {
				String zgtitle;
				if (list.get(position).getMessage_LeiXing().equals("zhaogongbaomingshenhe")) {
					viewHolder.tv_title.setText("招工报名审核");
					zgtitle = list.get(position).getZGMessage_ZhaoGongBiaoTi().toString();
					// The review result picks between the pass wording and the reject wording with
					// its reason appended.
					boolean ischeck = list.get(position).getZgbmShenHe_IsResult();
					if (ischeck) {
						viewHolder.tv_txt.setText(zgtitle+"已通过审核");
					} else {
						viewHolder.tv_txt.setText(zgtitle+"未通过审核,驳回原因："+list.get(position).getZgbmShenHe_YuanYin().toString());
					}
				} else if (list.get(position).getMessage_LeiXing().equals("zhaogongshenhe")) {
					viewHolder.tv_title.setText("招工审核");
					zgtitle = list.get(position).getZGMessage_ZhaoGongBiaoTi().toString();
					boolean ischeck2 = list.get(position).getZgShenHe_IsResult();
					if (ischeck2) {
						viewHolder.tv_txt.setText(zgtitle+"已通过审核");
					} else {
						// If building the rejection text throws, the text is shown without the
						// rejection reason.
						try {
							viewHolder.tv_txt.setText(zgtitle+"未通过审核,驳回原因："+list.get(position).getZgShenHe_YuanYin().toString());
						} catch (Exception e) {
							viewHolder.tv_txt.setText(zgtitle+"未通过审核");
						}
					}
				} else if (list.get(position).getMessage_LeiXing().equals("zhaogongshanchu")) {
					viewHolder.tv_title.setText("招工删除");
					// For removals the message body carries the removal reason, which is appended
					// to a fixed notice.
					zgtitle = list.get(position).getMessage_Message().toString();
					viewHolder.tv_txt.setText("您有某条招工信息已被管理员删除，删除原因："+zgtitle);
				}
			}
		}
		return convertView;
	}

	/**
	 * Holds one row's views between recycles.
	 */
	class ViewHolder{
		TextView tv_title,tv_time,tv_txt; 
	}
}
