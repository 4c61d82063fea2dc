/*
 * Pairs an int idloc with a String imgpath. idloc starts at 0 and imgpath at null, and neither
 * setter checks its value.
 */
package com.obnonix.model;

public class XuanZeTuPianBean {

    private int idloc;
    private String imgpath;

    public int getIdloc() {
        return idloc;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setIdloc(int idloc) {
        this.idloc = idloc;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }
}
