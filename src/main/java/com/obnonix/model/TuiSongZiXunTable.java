/*
 * Holds one LeiXing string, built from a JSON row by the static factory.
 */
package com.obnonix.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiSongZiXunTable {

    private String LeiXing;

    public String getLeiXing() {
        return LeiXing;
    }

    public void setLeiXing(String leiXing) {
        LeiXing = leiXing;
    }

    public static TuiSongZiXunTable getTuiSongZiXunTables(JSONObject jsonObject) throws JSONException {

        TuiSongZiXunTable tuiSongZiXunTable = new TuiSongZiXunTable();

        // getString throws JSONException if LeiXing is absent, which aborts the caller's whole
        // parse.
        tuiSongZiXunTable.setLeiXing(jsonObject.getString("LeiXing"));

        return tuiSongZiXunTable;
    }
}
