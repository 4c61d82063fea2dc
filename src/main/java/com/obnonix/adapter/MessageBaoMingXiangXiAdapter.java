/*
 * Turns a list of MessageBaoMingBean sign-up records into rows built from the
 * adapter_messagebaomingxiangxi layout, one row per entry. The list comes from the constructor or
 * re and feeds getCount, getItem and getView alike. For each row, getView trims the stored sign-up
 * timestamp, parses it with dateFormat and writes it back out through format. It then shows the
 * recruitment title, or a placeholder when that title reads "null", adds a fixed label before the
 * applicant's name and maps the avatar key to a drawable. Rows are recycled through a ViewHolder
 * kept in the view's tag, so each text or image set here replaces what an earlier record left in
 * that row.
 */
package com.obnonix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.R;
import com.obnonix.model.MessageBaoMingBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageBaoMingXiangXiAdapter extends BaseAdapter {
	/**
	 * Stores the caller's list reference as given, not a copy.
	 */
	List<MessageBaoMingBean> list = new ArrayList<MessageBaoMingBean>();
	/**
	 * Reads the trimmed timestamp: date and time separated by a literal T, then milliseconds, then
	 * a numeric zone offset such as +0800.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	/**
	 * Writes the parsed instant in the device's default time zone, so the shown time can differ
	 * from the clock time in the raw string.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Context context;

	public MessageBaoMingXiangXiAdapter(Context context,List<MessageBaoMingBean> list) {
		this.list = list;
		this.context = context;
	}
	
	/**
	 * Replaces the list and calls notifyDataSetChanged. Calling it again with the same list after
	 * editing that list is how in-place changes reach the screen.
	 */
	public void re(List<MessageBaoMingBean> list) {
		this.list = list;
		notifyDataSetChanged();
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
		// The position serves as the id, so ids follow slots, not records.
		return position;
	}

	/**
	 * Caches the child views so they are looked up only once per inflated row.
	 */
	class ViewHolder {
		TextView tv_title;
		TextView tv_time;
		TextView tv_xm;
		ImageView iv_tx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// With no recycled row, inflate one and tag it with a fresh holder; otherwise reuse the
		// holder found on the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_messagebaomingxiangxi, null);
			
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_adapter_messagebaomingxiangxi_title);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_adapter_messagebaomingxiangxi_time);
			holder.tv_xm = (TextView) convertView
					.findViewById(R.id.tv_adapter_messagebaomingxiangxi_xm);
			holder.iv_tx = (ImageView) convertView
					.findViewById(R.id.iv_adapter_messagebaomingxiangxi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each field passes through toString, so a null getter result throws before the row is
		// filled.
		if (list.size() > 0) {
			String bmsj = list.get(position)
					.getZGBaoMingMessage_BaoMingTime().toString();
			// Logs the raw timestamp at error level on every bind, which shows the exact input
			// when the parse below fails.
			Log.e("TAG", "err==" + bmsj);
			// Keeps the text up to two digits past the last "." and adds everything from the first
			// "+" onward. For a value ending in "30.1234567+0800", lastIndexOf(".")+3 keeps
			// "30.12" and then "+0800" is added, giving "30.12+0800". The value must contain a
			// "+": otherwise indexOf returns -1 and substring throws.
			String temp =(bmsj.substring(0,bmsj.lastIndexOf(".")+3)) + bmsj.substring(bmsj.indexOf("+"), bmsj.length());
			try {
				// When parsing fails, the stack trace is printed and tv_time is left unset for
				// this row, so it shows whatever text it held before.
				String sj = format.format(dateFormat.parse(temp));
				holder.tv_time.setText(sj);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String zgtitle = list.get(position)
					.getZGMessage_ZhaoGongBiaoTi().toString();
			String bmrxm = list.get(position).getOtherUser_XingMing().toString();
			String HeadPortraitUrl = list.get(position).getOtherUser_HeadPortraitUrl().toString();
			
			// A title equal to the text "null" shows a fixed placeholder in its place; any other
			// value is shown as is.
			if(zgtitle.equals("null")){
				 holder.tv_title.setText("该条招工信息已删除");
			}else{
				 holder.tv_title.setText(zgtitle);
			}
			
			 // The fixed label is always added, so a name equal to "null" shows up as that text
			 // after it.
			 holder.tv_xm.setText("报名人姓名：" + bmrxm);

			 // The avatar field holds a drawable key. Empty text or the literal text "null" clears
			 // the image, so a recycled row does not keep another applicant's avatar.
			 if(!HeadPortraitUrl.equals("")&&HeadPortraitUrl != null&& !HeadPortraitUrl.equals("null")){
	             	// Each known type_ key selects the drawable with the same name. The
	             	// comparisons run in order and stop at the first match.
	             	if(HeadPortraitUrl.equals("type_dian")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_dian);
	             	}else if(HeadPortraitUrl.equals("type_jie")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_jie);
	             	}else if(HeadPortraitUrl.equals("type_li")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_li);
	             	}else if(HeadPortraitUrl.equals("type_mu")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_mu);
	             	}else if(HeadPortraitUrl.equals("type_neng")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_neng);
	             	}else if(HeadPortraitUrl.equals("type_shui")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_shui);
	             	}else if(HeadPortraitUrl.equals("type_wa")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_wa);
	             	}else if(HeadPortraitUrl.equals("type_you")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_you);
	             	}else if(HeadPortraitUrl.equals("type_xiaoshou")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_xiaoshou);
	             	}else if(HeadPortraitUrl.equals("type_siji")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_siji);
	             	}else if(HeadPortraitUrl.equals("type_fuwuyuan")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_fuwuyuan);
	             	}else if(HeadPortraitUrl.equals("type_jiazheng")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_jiazheng);
	             	}else if(HeadPortraitUrl.equals("type_anbao")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_anbao);
	             	}else if(HeadPortraitUrl.equals("type_wuye")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_wuye);
	             	}else if(HeadPortraitUrl.equals("type_qita")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_qita);
	             	}else if(HeadPortraitUrl.equals("type_linghuo")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_linghuo);
	             	}else if(HeadPortraitUrl.equals("type_qichexiuli")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_qichexiuli);
	             	}else if(HeadPortraitUrl.equals("type_peicai")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_peicai);
	             	}else if(HeadPortraitUrl.equals("type_pugong")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_pugong);
	             	}else if(HeadPortraitUrl.equals("type_daogou")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_daogou);
	             	}else if(HeadPortraitUrl.equals("type_faxingshi")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_faxingshi);
	             	}else if(HeadPortraitUrl.equals("type_yingbin")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_yingbin);
	             	}else if(HeadPortraitUrl.equals("type_shouyinyuan")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_shouyinyuan);
	             	}else if(HeadPortraitUrl.equals("type_yingyeyuan")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_yingyeyuan);
	             	}else if(HeadPortraitUrl.equals("type_baomu")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_baomu);
	             	}else if(HeadPortraitUrl.equals("type_meirongshi")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_meirongshi);
	             	}else if(HeadPortraitUrl.equals("type_wenyuan")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_wenyuan);
	             	}else if(HeadPortraitUrl.equals("type_zagong")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_zagong);
	             	}else if(HeadPortraitUrl.equals("type_chushi")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_chushi);
	             	}else if(HeadPortraitUrl.equals("type_lihuoyuan")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_lihuoyuan);
	             	}else if(HeadPortraitUrl.equals("type_kuaidiyuan")){
	             		 holder.iv_tx.setImageResource(R.drawable.type_kuaidiyuan);
	             	}else{
	             		 // Any non-empty key not listed, for example "type_abc", falls back to the
	             		 // type_wu drawable.
	             		 holder.iv_tx.setImageResource(R.drawable.type_wu);
	             	}
	             }else{
	             	holder.iv_tx.setImageDrawable(null);
	             }
		}
		// Returns the filled row with its holder still attached as the tag for reuse.
		return convertView;
	}

}
