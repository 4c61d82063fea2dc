/*
 * Builds a province, city and district tree from SAX start-element events. It keeps the current
 * province and city so that each child attaches to the most recent parent; other element names are
 * ignored.
 */
package com.obnonix.handler;

import com.obnonix.model.AreaBean;
import com.obnonix.model.CityBean;
import com.obnonix.model.ProvinceBean;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 assets/province_data.xml：province / city / district 元素，名称在 name 属性
 */
public class XmlParserHandler extends DefaultHandler {

	private List<ProvinceBean> provinceList = new ArrayList<ProvinceBean>();
	private ProvinceBean province;
	private CityBean city;

	public List<ProvinceBean> getDataList() {
		return provinceList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		String name = attributes.getValue("name");
		if (qName.equals("province")) {
			province = new ProvinceBean();
			province.setName(name);
			provinceList.add(province);
		} else if (qName.equals("city")) {
			city = new CityBean();
			city.setName(name);
			// A city element must come after a province element, and a district after a city, or
			// the current parent is still null.
			province.getCityList().add(city);
		} else if (qName.equals("district")) {
			city.getAreaList().add(new AreaBean(name));
		}
	}
}
