/*
 * Parses a JSON object holding Count and Items into this record. Each element of Items is built by
 * ZGHMessageBean.getZGHMessageBean, with strid passed through unchanged.
 */
package com.obnonix.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiTongXiaoXiTuiMessageRecord {

    private int Count;

    public List<ZGHMessageBean> getItems() {
        return Items;
    }

    public void setItems(List<ZGHMessageBean> items) {
        Items = items;
    }

    private List<ZGHMessageBean> Items;


    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public static XiTongXiaoXiTuiMessageRecord getMessageRecord(String strjson, String strid) throws JSONException {
        XiTongXiaoXiTuiMessageRecord jsonBean = new XiTongXiaoXiTuiMessageRecord();
        JSONObject jsoObject = new JSONObject(strjson);
        JSONArray array = jsoObject.getJSONArray("Items");
        List<ZGHMessageBean> zgm = new ArrayList<ZGHMessageBean>();
        for (int i = 0; i < array.length(); i++) {

            zgm.add(ZGHMessageBean.getZGHMessageBean(array.getJSONObject(i), strid));
        }
        // Count is read from the JSON, not derived from the list, so it can differ from the item
        // count, for example Count 40 with 10 entries in Items. getInt throws JSONException if
        // Count is absent.
        jsonBean.setCount(jsoObject.getInt("Count"));
        jsonBean.setItems(zgm);
        return jsonBean;
    }
}
