/*
 * Pairs a group id with the positions of checked child items; the list stays null until setL is
 * called.
 */
package com.obnonix.model;

import java.util.List;

/**
 * 人员管理中一组（id）里勾选的子项位置
 */
public class ZGRenYuanGuanLiTempSelector {

	private int id;
	private List<Integer> l;

	public void setId(int id) {
		this.id = id;
	}

	public List<Integer> getL() {
		return l;
	}

	public void setL(List<Integer> l) {
		this.l = l;
	}
}
