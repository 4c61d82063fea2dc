/*
 * Parses a JSON object holding two arrays, Table and Table1, into lists of MessageBaoMingBean and
 * ZGHMessageBean1. It converts each element through those classes' own static factories. A missing
 * key yields an empty list rather than null, so a freshly parsed bean returns non-null lists from
 * both getters.
 */
package com.obnonix.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报名详细的实体类
 */
public class MessageBaoMingXiangXiBean {

	private List<MessageBaoMingBean> Table;  //报名的详细信息
	private List<ZGHMessageBean1> Table1; //点击的当前的，详细信息

	public List<MessageBaoMingBean> getTable() {
		return Table;
	}

	public void setTable(List<MessageBaoMingBean> table) {
		Table = table;
	}

	public List<ZGHMessageBean1> getTable1() {
		return Table1;
	}

	public void setTable1(List<ZGHMessageBean1> table1) {
		Table1 = table1;
	}

	public static MessageBaoMingXiangXiBean getBaoMingXiangXiBean(String strjson) throws JSONException {
		MessageBaoMingXiangXiBean bean = new MessageBaoMingXiangXiBean();
		List<MessageBaoMingBean> temptb = new ArrayList<>();
		List<ZGHMessageBean1> temptb1 = new ArrayList<>();
		JSONObject jsoObject = new JSONObject(strjson);

		if (jsoObject.has("Table")) {
			// Each element must be a JSON object, or getJSONObject throws JSONException and the
			// whole parse fails. Elements keep their array order in the list.
			JSONArray array = new JSONArray(jsoObject.getString("Table"));
			for (int i = 0; i < array.length(); i++) {
				temptb.add(MessageBaoMingBean.getBaoMingBean(array.getJSONObject(i)));
			}
		}
		if (jsoObject.has("Table1")) {
			JSONArray array1 = new JSONArray(jsoObject.getString("Table1"));
			for (int i = 0; i < array1.length(); i++) {
				temptb1.add(ZGHMessageBean1.getZGHMessageBean1(array1.getJSONObject(i)));
			}
		}

		bean.setTable(temptb);
		bean.setTable1(temptb1);
		return bean;
	}
}
