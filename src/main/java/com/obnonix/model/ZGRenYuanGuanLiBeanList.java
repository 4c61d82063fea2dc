/*
 * Turns a JSON text holding a Count and an Items array into one list object, building each item
 * through ZGRenYuanGuanLiBean.getZgRenYuanGuanLiBean.
 */
package com.obnonix.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZGRenYuanGuanLiBeanList {
	 private int Count;
	 private List<ZGRenYuanGuanLiBean> Items;
	
	public int getCount() {
		return Count;
	}


	public void setCount(int count) {
		Count = count;
	}


	public List<ZGRenYuanGuanLiBean> getItems() {
		return Items;
	}


	public void setItems(List<ZGRenYuanGuanLiBean> items) {
		Items = items;
	}


	public static ZGRenYuanGuanLiBeanList getZGRenYuanGuanLiBeanList(String json) throws JSONException{
		ZGRenYuanGuanLiBeanList zgRenYuanGuanLiBeanList = new ZGRenYuanGuanLiBeanList();
		JSONObject jsonObject = new JSONObject(json);
		List<ZGRenYuanGuanLiBean> Items = new ArrayList<ZGRenYuanGuanLiBean>();
		// The cast only succeeds when Count was parsed as an integer, and a missing key makes get
		// throw JSONException.
		int Count= (Integer) jsonObject.get("Count");
		// Items is read as a string and parsed again, so it must be present, and an empty array
		// gives an empty list.
		JSONArray jsonArray = new JSONArray(jsonObject.getString("Items"));
		for (int i = 0; i < jsonArray.length(); i++) {
			Items.add(ZGRenYuanGuanLiBean.getZgRenYuanGuanLiBean(jsonArray.getJSONObject(i)));
		}
		zgRenYuanGuanLiBeanList.setCount(Count);
		zgRenYuanGuanLiBeanList.setItems(Items);
		return zgRenYuanGuanLiBeanList;
	}
}
