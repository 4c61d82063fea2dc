/*
 * Pairs one id string with a list of entries; the list starts empty, so getList returns null only
 * after setList(null).
 */
package com.obnonix.model;

import java.util.ArrayList;
import java.util.List;

public class ZGRenYuanGuanLiGroup {

	private String ZGRenYuanZGId;
	private List<ZGRenYuanGuanLiBean> list = new ArrayList<ZGRenYuanGuanLiBean>();

	

	public String getZGRenYuanZGId() {
		return ZGRenYuanZGId;
	}

	public void setZGRenYuanZGId(String ZGRenYuanZGId) {
		this.ZGRenYuanZGId = ZGRenYuanZGId;
	}

	public List<ZGRenYuanGuanLiBean> getList() {
		return list;
	}

	public void setList(List<ZGRenYuanGuanLiBean> list) {
		this.list = list;
	}
	
}
