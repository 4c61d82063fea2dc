/*
 * District or county name, fixed at construction with no setter.
 */
package com.obnonix.model;

/**
 * 区/县
 */
public class AreaBean {

	private String name;

	public AreaBean(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
