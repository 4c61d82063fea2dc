/*
 * Binds city entries to rows showing the city name, with the letter header visible only on the
 * first row of each letter group. Grouping relies on the list already being ordered by letter, and
 * getView finds each group's first row through getPositionForSection.
 */
package com.obnonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnonix.R;
import com.obnonix.model.ChoseCityBean;

import java.util.List;

/**
 * 选择城市：按首字母排好序的城市，每个字母的第一行显示字母
 */
public class ChoseCityAdapter extends BaseAdapter {

	private Context context;
	private List<ChoseCityBean> list;

	public ChoseCityAdapter(Context con, List<ChoseCityBean> mlist) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_chosecity, parent, false);
		}
		String letter = list.get(position).getLtersort();
		TextView tv_letter = (TextView) convertView.findViewById(R.id.tv_adapter_chosecity_letter);
		tv_letter.setText(letter);
		// Visibility is set every time because recycled rows keep their previous state; with
		// letters A, A, B, position 1 hides its header (the first A is at 0) and position 2 shows
		// its header.
		tv_letter.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.tv_adapter_chosecity_city)).setText(list.get(position).getCity());
		return convertView;
	}

	/**
	 * 首字母为 section 的第一行，没有则返回 -1
	 */
	public int getPositionForSection(int section) {
		// Linear scan comparing only each entry's first letter character, so every entry must have
		// a non-empty letter.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getLtersort().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
