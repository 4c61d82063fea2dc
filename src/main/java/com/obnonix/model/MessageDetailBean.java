/*
 * Holds message records as plain String fields and builds them from JSON text. The three static
 * parsers share one pattern: for each JSON object they create a new bean and copy a fixed set of
 * keys into it. A key is copied only when present, so a missing key leaves that field null instead
 * of throwing. getMessagezxList reads a bare JSON array. The String overload of
 * getMessageDetailBean reads the array under "Table" and also blanks eight extra fields, while the
 * JSONObject overload converts a single object. Because the parsers copy different key sets, the
 * same data can give beans with different null fields depending on the entry point.
 */
package com.obnonix.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailBean {
    /**
     * Id through parentId on this line are copied by all three parsers. JieShouRen is copied only
     * by the two list parsers, so beans from the single-object overload always hold null there.
     */
    private String Id,Message_T,MessageType,JieShouDuiXiang,FaSongRen,FaSongShiJian,XiaoXiZhuangTai,parentId,JieShouRen;
    /**
     * No parser reads these from JSON. They stay null unless set through their setters, except
     * that the "Table" parser sets both to the empty string.
     */
    private String ZhaoGongId,ZhaoGongRenId;
    /**
     * JieShou and FaSong are copied only by the two list parsers. The other six here are never
     * read from JSON: they stay null after getMessagezxList and the single-object overload, and
     * become "" after the "Table" parser.
     */
    private String ZiXunNeiRong,HuiFuNeiRong,ZiXunShiJian,HuiFuShiJian,JieShou,FaSong,NeiRong,ZiXunRenId;

    /**
     * Accessors do no validation: a setter stores whatever reference it gets, null included, and
     * the getter returns it as stored.
     */
    public String getNeiRong() {
        return NeiRong;
    }

    public void setNeiRong(String neiRong) {
        NeiRong = neiRong;
    }

    public String getJieShou() {
        return JieShou;
    }

    public void setJieShou(String jieShou) {
        JieShou = jieShou;
    }

    public String getFaSong() {
        return FaSong;
    }

    public void setFaSong(String faSong) {
        FaSong = faSong;
    }

    public String getZhaoGongId() {
        return ZhaoGongId;
    }

    public void setZhaoGongId(String zhaoGongId) {
        ZhaoGongId = zhaoGongId;
    }

    public String getZhaoGongRenId() {
        return ZhaoGongRenId;
    }

    public void setZhaoGongRenId(String zhaoGongRenId) {
        ZhaoGongRenId = zhaoGongRenId;
    }

    public String getZiXunRenId() {
        return ZiXunRenId;
    }

    public void setZiXunRenId(String ziXunRenId) {
        ZiXunRenId = ziXunRenId;
    }

    public String getZiXunNeiRong() {
        return ZiXunNeiRong;
    }

    public void setZiXunNeiRong(String ziXunNeiRong) {
        ZiXunNeiRong = ziXunNeiRong;
    }

    public String getHuiFuNeiRong() {
        return HuiFuNeiRong;
    }

    public void setHuiFuNeiRong(String huiFuNeiRong) {
        HuiFuNeiRong = huiFuNeiRong;
    }

    public String getZiXunShiJian() {
        return ZiXunShiJian;
    }

    public void setZiXunShiJian(String ziXunShiJian) {
        ZiXunShiJian = ziXunShiJian;
    }

    public String getHuiFuShiJian() {
        return HuiFuShiJian;
    }

    public void setHuiFuShiJian(String huiFuShiJian) {
        HuiFuShiJian = huiFuShiJian;
    }

    public String getJieShouRen() {
        return JieShouRen;
    }

    public void setJieShouRen(String jieShouRen) {
        JieShouRen = jieShouRen;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMessage_T() {
        return Message_T;
    }

    public void setMessage_T(String message_T) {
        Message_T = message_T;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public String getJieShouDuiXiang() {
        return JieShouDuiXiang;
    }

    public void setJieShouDuiXiang(String jieShouDuiXiang) {
        JieShouDuiXiang = jieShouDuiXiang;
    }

    public String getFaSongRen() {
        return FaSongRen;
    }

    public void setFaSongRen(String faSongRen) {
        FaSongRen = faSongRen;
    }

    public String getFaSongShiJian() {
        return FaSongShiJian;
    }

    public void setFaSongShiJian(String faSongShiJian) {
        FaSongShiJian = faSongShiJian;
    }

    public String getXiaoXiZhuangTai() {
        return XiaoXiZhuangTai;
    }

    public void setXiaoXiZhuangTai(String xiaoXiZhuangTai) {
        XiaoXiZhuangTai = xiaoXiZhuangTai;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Expects ss to be JSON text whose top level is an array, otherwise new JSONArray throws
     * JSONException. getJSONObject throws if any element is not an object, so one bad element
     * aborts the whole call and no partial list is returned. The result holds one bean per element
     * in array order, and an empty array gives an empty list. Example: [{"Id":"5","FaSong":"a"}]
     * yields one bean with Id "5", FaSong "a" and every other field null.
     */
    public static List<MessageDetailBean> getMessagezxList(String ss) throws JSONException {
        List<MessageDetailBean> list=new ArrayList<>();
        JSONArray strJsons=new JSONArray(ss);
        for(int i=0;i<strJsons.length();i++){
            JSONObject strJson=strJsons.getJSONObject(i);
            MessageDetailBean detailBean=new MessageDetailBean();
                // Each has check lets an object omit any key: the setter is skipped and the field
                // keeps its default null.
                if(strJson.has("Id")){
                    detailBean.setId(strJson.getString("Id"));
                }
                if(strJson.has("Message_T")){
                    detailBean.setMessage_T(strJson.getString("Message_T"));
                }
                if(strJson.has("MessageType")){
                    detailBean.setMessageType(strJson.getString("MessageType"));
                }
                if(strJson.has("JieShouDuiXiang")){
                    detailBean.setJieShouDuiXiang(strJson.getString("JieShouDuiXiang"));
                }
                if(strJson.has("FaSongRen")){
                    detailBean.setFaSongRen(strJson.getString("FaSongRen"));
                }
                if(strJson.has("FaSongShiJian")){
                    detailBean.setFaSongShiJian(strJson.getString("FaSongShiJian"));
                }
                if(strJson.has("XiaoXiZhuangTai")){
                    detailBean.setXiaoXiZhuangTai(strJson.getString("XiaoXiZhuangTai"));
                }
                if(strJson.has("parentId")){
                    detailBean.setParentId(strJson.getString("parentId"));
                }
                if(strJson.has("JieShouRen")){
                    detailBean.setJieShouRen(strJson.getString("JieShouRen"));
                }
                if(strJson.has("JieShou")){
                    detailBean.setJieShou(strJson.getString("JieShou"));
                }
                if(strJson.has("FaSong")){
                    detailBean.setFaSong(strJson.getString("FaSong"));
                }
               list.add(detailBean);
        }
        return list;
    }
    /**
     * Uses the same per-element copying as getMessagezxList, but ss must be a JSON object with an
     * array under "Table"; getJSONArray throws JSONException if that key is missing or not an
     * array. Example: {"Table":[{"Id":"9"}]} yields one bean with Id "9", the other copied fields
     * null, and the eight fields set below equal to "".
     */
    public static List<MessageDetailBean> getMessageDetailBean(String ss) throws JSONException {
        List<MessageDetailBean> list=new ArrayList<>();
        JSONObject object=new JSONObject(ss);
        JSONArray strJsons=object.getJSONArray("Table");
        for(int i=0;i<strJsons.length();i++){
            JSONObject strJson=strJsons.getJSONObject(i);
            MessageDetailBean detailBean=new MessageDetailBean();
            if(strJson.has("Id")){
                detailBean.setId(strJson.getString("Id"));
            }
            if(strJson.has("Message_T")){
                detailBean.setMessage_T(strJson.getString("Message_T"));
            }
            if(strJson.has("MessageType")){
                detailBean.setMessageType(strJson.getString("MessageType"));
            }
            if(strJson.has("JieShouDuiXiang")){
                detailBean.setJieShouDuiXiang(strJson.getString("JieShouDuiXiang"));
            }
            if(strJson.has("FaSongRen")){
                detailBean.setFaSongRen(strJson.getString("FaSongRen"));
            }
            if(strJson.has("FaSongShiJian")){
                detailBean.setFaSongShiJian(strJson.getString("FaSongShiJian"));
            }
            if(strJson.has("XiaoXiZhuangTai")){
                detailBean.setXiaoXiZhuangTai(strJson.getString("XiaoXiZhuangTai"));
            }
            if(strJson.has("parentId")){
                detailBean.setParentId(strJson.getString("parentId"));
            }
            if(strJson.has("JieShouRen")){
                detailBean.setJieShouRen(strJson.getString("JieShouRen"));
            }
            if(strJson.has("JieShou")){
                detailBean.setJieShou(strJson.getString("JieShou"));
            }
            if(strJson.has("FaSong")){
                detailBean.setFaSong(strJson.getString("FaSong"));
            }
            // These eight fields are not read from the input. Setting them to "" means beans from
            // this parser return empty strings rather than null from those getters, unlike beans
            // from getMessagezxList.
            detailBean.setNeiRong("");
            detailBean.setZhaoGongId("");
            detailBean.setZhaoGongRenId("");
            detailBean.setZiXunRenId("");
            detailBean.setZiXunNeiRong("");
            detailBean.setHuiFuNeiRong("");
            detailBean.setZiXunShiJian("");
            detailBean.setHuiFuShiJian("");
            list.add(detailBean);
        }
        return list;
    }

    /**
     * Converts one already-parsed object, so it does no text parsing of its own. It copies only
     * the eight keys Id through parentId: JieShouRen, JieShou and FaSong are ignored even if
     * present. Nothing is blanked to "", so every field it does not copy stays null.
     */
    public static MessageDetailBean getMessageDetailBean(JSONObject strJson) throws JSONException {
        MessageDetailBean detailBean=new MessageDetailBean();
        if(strJson.has("Id")){
            detailBean.setId(strJson.getString("Id"));
        }
        if(strJson.has("Message_T")){
            detailBean.setMessage_T(strJson.getString("Message_T"));
        }
        if(strJson.has("MessageType")){
            detailBean.setMessageType(strJson.getString("MessageType"));
        }
        if(strJson.has("JieShouDuiXiang")){
            detailBean.setJieShouDuiXiang(strJson.getString("JieShouDuiXiang"));
        }
        if(strJson.has("FaSongRen")){
            detailBean.setFaSongRen(strJson.getString("FaSongRen"));
        }
        if(strJson.has("FaSongShiJian")){
            detailBean.setFaSongShiJian(strJson.getString("FaSongShiJian"));
        }
        if(strJson.has("XiaoXiZhuangTai")){
            detailBean.setXiaoXiZhuangTai(strJson.getString("XiaoXiZhuangTai"));
        }
        if(strJson.has("parentId")){
            detailBean.setParentId(strJson.getString("parentId"));
        }

        return detailBean;
    }
}
