/*
 * Parses one JSON object holding three arrays, Table, Table1 and Table2, into three typed lists.
 * Each Table row goes through TuiSongZiXunTable.getTuiSongZiXunTables, each Table1 row through
 * MessageDetailBean.getMessageDetailBean and each Table2 row through Grxx.getGrxx. The static
 * factory does all the work and returns a fully populated bean; the setters only replace whole
 * lists.
 */
package com.obnonix.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuiSongZiXunXinXiBean {

    private List<TuiSongZiXunTable> Table;
    private List<MessageDetailBean> Table1;
    private List<Grxx> Table2;

    public List<TuiSongZiXunTable> getTable() {
        return Table;
    }

    public void setTable(List<TuiSongZiXunTable> table) {
        Table = table;
    }

    public List<MessageDetailBean> getTable1() {
        return Table1;
    }

    public void setTable1(List<MessageDetailBean> table1) {
        Table1 = table1;
    }

    public List<Grxx> getTable2() {
        return Table2;
    }

    public void setTable2(List<Grxx> table2) {
        Table2 = table2;
    }

    public static TuiSongZiXunXinXiBean getTuiSongZiXunXinXiBeans(String json) throws JSONException {

        TuiSongZiXunXinXiBean tuiSongZiXunXinXiBean = new TuiSongZiXunXinXiBean();

        List<TuiSongZiXunTable> tuiSongZiXunTables1 = new ArrayList<TuiSongZiXunTable>();
        List<MessageDetailBean> tuiSongZiXunTables2 = new ArrayList<MessageDetailBean>();
        List<Grxx> tuiSongZiXunTables3 = new ArrayList<Grxx>();

        JSONObject jsonObject = new JSONObject(json);

        // getJSONArray throws JSONException if a key is missing or not an array, so all three keys
        // are required. An empty array gives an empty list instead.
        JSONArray tablearray = jsonObject.getJSONArray("Table");

        JSONArray table1array = jsonObject.getJSONArray("Table1");

        JSONArray table2array = jsonObject.getJSONArray("Table2");


        // Rows are converted in array order, so list index i matches element i of the source
        // array. A row that fails to parse throws, and no partial bean is returned.
        for (int i = 0; i < tablearray.length(); i++) {
            TuiSongZiXunTable tuiSongZiXunTable = TuiSongZiXunTable.getTuiSongZiXunTables(tablearray.getJSONObject(i));
            tuiSongZiXunTables1.add(tuiSongZiXunTable);
        }

        for (int i = 0; i < table1array.length(); i++) {
            MessageDetailBean messageDetailBean = MessageDetailBean.getMessageDetailBean(table1array.getJSONObject(i));
            tuiSongZiXunTables2.add(messageDetailBean);
        }

        for (int i = 0; i < table2array.length(); i++) {
            Grxx grxx = Grxx.getGrxx(table2array.getJSONObject(i));
            tuiSongZiXunTables3.add(grxx);
        }

        tuiSongZiXunXinXiBean.setTable(tuiSongZiXunTables1);
        tuiSongZiXunXinXiBean.setTable1(tuiSongZiXunTables2);
        tuiSongZiXunXinXiBean.setTable2(tuiSongZiXunTables3);

        return tuiSongZiXunXinXiBean;
    }
}
