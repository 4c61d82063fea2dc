/*
 * Lists the people who signed up for a job posting, each row showing an avatar picked from bundled
 * drawables by name and the person's name.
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
import com.obnonix.model.Grxx;

import java.util.List;

/**
 * 招工的报名人员：头像和姓名
 */
public class ZgBaoMingRenyuanListAdapter extends BaseAdapter {

	private Context context;
	private List<Grxx> list;

	public ZgBaoMingRenyuanListAdapter(Context con, List<Grxx> mlist) {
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
		// Rows are inflated only when no recycled view is offered; every field is then rebound, so
		// reused rows show the current person.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zgbaomingrenyuan, parent, false);
		}
		// getIdentifier resolves the stored name to a drawable id at runtime and yields 0 when the
		// package has no drawable of that name.
		Grxx grxx = list.get(position);
		// HeadPortraitUrl 是头像图片名（type_dian 等），没有时用 type_wu
		int img = context.getResources().getIdentifier(String.valueOf(grxx.getHeadPortraitUrl()),
				"drawable", context.getPackageName());
		((ImageView) convertView.findViewById(R.id.iv_adapter_zgbaomingrenyuan))
				.setImageResource(img != 0 ? img : R.drawable.type_wu);
		((TextView) convertView.findViewById(R.id.tv_adapter_zgbaomingrenyuan)).setText(grxx.getXingMing());
		return convertView;
	}
}
