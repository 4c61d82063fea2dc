/*
 * Province name with its cities; the list starts empty so the XML parser can append cities
 * straight onto it.
 */
package com.obnonix.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 省，及其下的市
 */
public class ProvinceBean {

	private String name;
	private List<CityBean> cityList = new ArrayList<CityBean>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityBean> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityBean> cityList) {
		this.cityList = cityList;
	}
}
