/*
 * Binds a list of ZhaoHuoListBean records to ListView rows through the BaseAdapter callbacks, one
 * row per record, reusing the same row layout and view ids as the main list adapter. getView
 * inflates a row only when it gets no view to recycle and keeps the child views in a ViewHolder
 * stored as the tag. It fills the row from the record at that position: an icon picked from a
 * fixed id table, the title, the amount or the text 面议 for zero, the unit, and a subtitle.
 * Creation times arrive as full timestamps, which two date formats turn into a slash-separated day
 * before they are joined with the address parts.
 */
package com.obnonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.R;
import com.obnonix.model.ZhaoHuoListBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentZhaoHuoWoDeShenQing_LvAdapter extends BaseAdapter {

	Context context;
	/**
	 * The constructor replaces this initial ArrayList with the caller's List object, so later
	 * changes to that list are what getCount and getView see.
	 */
	List<ZhaoHuoListBean> list = new ArrayList<ZhaoHuoListBean>();
	/**
	 * The pattern prints exactly two decimals and no required integer digit: 1500 becomes 1500.00
	 * and 0.5 becomes .50.
	 */
	DecimalFormat df = new DecimalFormat(".00");

	/**
	 * Parsing pattern for timestamps made of a date, a literal T, time with milliseconds and a
	 * numeric zone offset such as +0800.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	/**
	 * Output pattern for the list; it keeps only the day, formatted in the device's default time
	 * zone. A timestamp at 23:30 with offset +0000 therefore shows the next day on a device set to
	 * +0800.
	 */
	SimpleDateFormat dateFormt = new SimpleDateFormat("yyyy/MM/dd");

	/**
	 * Stores the context and the list reference as given; a null list makes getCount throw on
	 * first use.
	 */
	public FragmentZhaoHuoWoDeShenQing_LvAdapter(Context context,
			List<ZhaoHuoListBean> list) {
		this.context = context;
		this.list = list;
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
		// Returns the position itself, so an id names a slot rather than a record and shifts when
		// records before it are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so a row is inflated and its five
		// children are looked up once; otherwise the ViewHolder kept in the tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_fragment_zhmian_listview, null);
			holder.iv = (ImageView) convertView
					.findViewById(R.id.iv_adapter_fragment_zhmain);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_adapter_fragment_zhmain_title);
			holder.tv_subtitle = (TextView) convertView
					.findViewById(R.id.tv_adapter_fragment_zhmain_subtitle);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_adapter_fragment_zhmain_price);
			holder.tv_danwei = (TextView) convertView
					.findViewById(R.id.tv_adapter_fragment_zhmain_danwei);
			// The else branch casts this tag back, so it relies on recycled rows having been built
			// by this branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With an empty list nothing is filled in and the row is returned unchanged.
		if (list.size() > 0) {
			// only the first of several "&"-joined demand type ids picks the icon
			String strqxlx;
			// For a value such as A&B, split keeps A; a value without & is used whole.
			if (list.get(position).getXuQiuLeiXing().toString().contains("&")) {
				strqxlx = list.get(position).getXuQiuLeiXing().toString()
						.split("&")[0];
			} else {
				strqxlx = list.get(position).getXuQiuLeiXing();
			}

			// Ids are checked in this order with exact, case-sensitive equality, and the first
			// match sets the icon; any id not listed falls through to type_wu.
			if (strqxlx.equals("2B812FB4-0BD4-4777-AB9E-CD46F3AD7046")) {
				holder.iv.setImageResource(R.drawable.type_dian);
			} else if (strqxlx.equals("6F18E17A-6FF4-4FC7-A994-068FCC781DE7")) {
				holder.iv.setImageResource(R.drawable.type_jie);
			} else if (strqxlx.equals("531E59C2-773D-4EC5-A249-00A0D402CC53")) {
				holder.iv.setImageResource(R.drawable.type_li);
			} else if (strqxlx.equals("1C46E93A-A1AC-4C66-9297-6E1C450D4D0D")) {
				holder.iv.setImageResource(R.drawable.type_mu);
			} else if (strqxlx.equals("82831460-05DD-4C92-9E0D-5B4A710BF0E9")) {
				holder.iv.setImageResource(R.drawable.type_neng);
			} else if (strqxlx.equals("E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB")) {
				holder.iv.setImageResource(R.drawable.type_shui);
			} else if (strqxlx.equals("07B130AC-76B8-4179-925A-B4035B9CD942")) {
				holder.iv.setImageResource(R.drawable.type_wa);
			} else if (strqxlx.equals("2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E")) {
				holder.iv.setImageResource(R.drawable.type_you);
			} else if (strqxlx.equals("02611114-F7CF-4550-994F-0A299644EBD2")) {
				holder.iv.setImageResource(R.drawable.type_xiaoshou);
			} else if (strqxlx.equals("6AA26921-C7D6-4905-A21D-6F3E4004487E")) {
				holder.iv.setImageResource(R.drawable.type_siji);
			} else if (strqxlx.equals("6328B0CF-9193-4A8E-BBD9-0907EB466896")) {
				holder.iv.setImageResource(R.drawable.type_fuwuyuan);
			} else if (strqxlx.equals("8A7DCF47-2FBD-4E6D-8F86-F9B91C016343")) {
				holder.iv.setImageResource(R.drawable.type_jiazheng);
			} else if (strqxlx.equals("70FDF75A-C682-41B5-A64E-2180A355912E")) {
				holder.iv.setImageResource(R.drawable.type_anbao);
			} else if (strqxlx.equals("C53E94CA-8B24-4E23-96DB-CAFFE612D1E4")) {
				holder.iv.setImageResource(R.drawable.type_wuye);
			} else if (strqxlx.equals("50EC87EC-0D83-4295-B757-3A99651E46CA")) {
				holder.iv.setImageResource(R.drawable.type_qita);
			} else if (strqxlx.equals("70909C20-9EEE-43D6-9E6C-5C6A308A3C25")) {
				holder.iv.setImageResource(R.drawable.type_qichexiuli);
			} else if (strqxlx.equals("7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9")) {
				holder.iv.setImageResource(R.drawable.type_peicai);
			} else if (strqxlx.equals("1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA")) {
				holder.iv.setImageResource(R.drawable.type_pugong);
			} else if (strqxlx.equals("AA889049-5BC5-4717-8A51-23B7350952E2")) {
				holder.iv.setImageResource(R.drawable.type_daogou);
			} else if (strqxlx.equals("E780E815-3D82-4CC0-92E5-2CD87DFB06DE")) {
				holder.iv.setImageResource(R.drawable.type_faxingshi);
			} else if (strqxlx.equals("FFC4B6C3-0C22-4CC0-85F6-20330897A7E8")) {
				holder.iv.setImageResource(R.drawable.type_yingbin);
			} else if (strqxlx.equals("6072A202-3B6C-43EA-8E0B-291C4387E234")) {
				holder.iv.setImageResource(R.drawable.type_shouyinyuan);
			} else if (strqxlx.equals("C1567BE9-AA29-47AB-B1FA-DE71D5FE6729")) {
				holder.iv.setImageResource(R.drawable.type_yingyeyuan);
			} else if (strqxlx.equals("796F7085-4059-413E-9BD4-CB4B5C933E84")) {
				holder.iv.setImageResource(R.drawable.type_baomu);
			} else if (strqxlx.equals("CB6D9C9D-04C4-4620-8C15-928980C29D7D")) {
				holder.iv.setImageResource(R.drawable.type_meirongshi);
			} else if (strqxlx.equals("60690D5F-80AF-4C18-A622-5C85C6A1C150")) {
				holder.iv.setImageResource(R.drawable.type_wenyuan);
			} else if (strqxlx.equals("077DDAFA-8EC2-4695-89AF-C80A4A6CC62A")) {
				holder.iv.setImageResource(R.drawable.type_zagong);
			} else if (strqxlx.equals("CBEBDE89-1E7A-4E61-B336-B2295476353D")) {
				holder.iv.setImageResource(R.drawable.type_chushi);
			} else if (strqxlx.equals("68664B48-5C60-4234-B235-F46899DE663C")) {
				holder.iv.setImageResource(R.drawable.type_lihuoyuan);
			} else if (strqxlx.equals("6D78CB79-238D-4CFC-864B-EAEF7809983C")) {
				holder.iv.setImageResource(R.drawable.type_kuaidiyuan);
			} else if (strqxlx.equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) {
				holder.iv.setImageResource(R.drawable.type_linghuo);
			} else {
				holder.iv.setImageResource(R.drawable.type_wu);
			}

			holder.tv_title.setText(list.get(position).getZhaoGongBiaoTi()
					.toString());
			// Text that is not a number makes parseDouble throw NumberFormatException, which is
			// not caught here, so a bad amount stops the row from being built.
			double daiyu = Double.parseDouble(list.get(position).getDaiYu()
					.toString());
			// Only exactly zero shows 面议; any other value, negatives included, is printed through
			// df, so 2500 shows as 2500.00.
			if (daiyu == 0) {
				holder.tv_price.setText("面议");
			} else {
				holder.tv_price.setText(df.format(daiyu));
			}
			// The unit is shown as its own text next to the amount, with no conversion applied.
			holder.tv_danwei.setText(list.get(position).getDaiYuDanWei()
					.toString());
			String createTime = "";
			try {
				// The string is parsed with dateFormat and printed with dateFormt. Swapping the
				// two would make parsing fail on every timestamp. On ParseException only the stack
				// trace is printed, createTime stays empty, and the subtitle is still set.
				createTime = dateFormt.format(dateFormat.parse(list.get(
						position).getCreateTime().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The subtitle is the date, three spaces, then province, city, area and work place
			// joined with no separator between them.
			holder.tv_subtitle.setText(createTime + "   "
					+ list.get(position).getZGAddressProvince()
					+ list.get(position).getZGAddressCity()
					+ list.get(position).getZGAddressArea()
					+ list.get(position).getGongZuoDiDian().toString());
		}
		return convertView;
	}

	/**
	 * Caches one row's child views; it is built once per inflated row and read back from the view
	 * tag on reuse.
	 */
	class ViewHolder {
		ImageView iv;
		TextView tv_title;
		TextView tv_subtitle;
		TextView tv_price;
		TextView tv_danwei;
	}

}
