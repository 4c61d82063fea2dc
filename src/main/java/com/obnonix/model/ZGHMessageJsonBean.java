/*
 * Turns JSON text into lists of ZGHMessageBean and ZGHMessageBean1. getZghMessageJsonBean reads an
 * object whose optional Table and Table1 arrays fill both lists. getMessageJsonBeanss reads a bare
 * array into Table only. Both pass the user id string unchanged to ZGHMessageBean's factory.
 */
package com.obnonix.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZGHMessageJsonBean {

    private List<ZGHMessageBean> Table;
    private List<ZGHMessageBean1> Table1;

    public List<ZGHMessageBean> getTable() {
        return Table;
    }

    public void setTable(List<ZGHMessageBean> table) {
        Table = table;
    }

    public List<ZGHMessageBean1> getTable1() {
        return Table1;
    }

    public void setTable1(List<ZGHMessageBean1> table1) {
        Table1 = table1;
    }


    public static ZGHMessageJsonBean getZghMessageJsonBean(String strjson,String userids) throws JSONException {
        ZGHMessageJsonBean jsonBean = new ZGHMessageJsonBean();

        List<ZGHMessageBean> temptb = new ArrayList<ZGHMessageBean>();
        List<ZGHMessageBean1> temptb1 = new ArrayList<ZGHMessageBean1>();
        JSONObject jsoObject = new JSONObject(strjson);
        // Table and Table1 are each optional. When a key is absent its loop is skipped and the
        // list stays empty, so callers get two non-null lists either way.
        if (jsoObject.has("Table")) {
            // The value is read as a string and parsed a second time into a new JSONArray before
            // the rows are walked.
            JSONArray array = new JSONArray(jsoObject.getString("Table"));
            for (int i = 0; i < array.length(); i++) {
                temptb.add(ZGHMessageBean.getZGHMessageBean(array.getJSONObject(i), userids));
            }
        }

        if (jsoObject.has("Table1")) {
            JSONArray array1 = new JSONArray(jsoObject.getString("Table1"));
            for (int i = 0; i < array1.length(); i++) {
                temptb1.add(ZGHMessageBean1.getZGHMessageBean1(array1.getJSONObject(i)));
            }
        }

        jsonBean.setTable(temptb);
        jsonBean.setTable1(temptb1);
        return jsonBean;
    }

    public static ZGHMessageJsonBean getMessageJsonBeanss(String s, String userId) throws JSONException {
        ZGHMessageJsonBean jsonBean = new ZGHMessageJsonBean();

        List<ZGHMessageBean> temptb = new ArrayList<ZGHMessageBean>();

        // The input must be a top-level array; an object throws JSONException. Table1 is never set
        // here, so getTable1 returns null on the result.
        JSONArray array = new JSONArray(s);
        for (int i=0;i<array.length();i++){

            temptb.add(ZGHMessageBean.getZghMessageBean(array.getJSONObject(i),userId));

        }

        jsonBean.setTable(temptb);
        return jsonBean;
    }
}
