/*
 * City name with its districts; the list starts empty so the XML parser can append districts
 * directly without a setter call.
 */
package com.obnonix.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 市，及其下的区/县
 */
public class CityBean {

	private String name;
	private List<AreaBean> areaList = new ArrayList<AreaBean>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<AreaBean> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<AreaBean> areaList) {
		this.areaList = areaList;
	}
}
